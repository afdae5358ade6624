/*
 * Tests RefundActivity against the stub server. paidOrder creates a QR order through the real
 * Retrofit service, pays it inside the stub with PayApi and fetches the order detail, and open
 * passes that detail to the activity as the ORDER_DETAIL extra. A refund needs an SMS code sent to
 * the boss's phone, which fillCode requests and types. Results are checked on the stub's refunds
 * and redPacketReturns lists, counted before each action so that only entries added by the test
 * are compared.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.CreateQrcodeRequest;
import com.example.phoenixant.model.OrderDetailRequest;
import com.example.phoenixant.model.OrderDetailResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayApi;
import stubserver.State;

public class RefundActivityTest extends BackendTestBase {
    /**
     * Login of the account whose masked phone is shown as the boss phone and which receives the
     * refund code.
     */
    private static final String BOSS = "13800000001";

    /** An order of fen, paid by a customer who got a red packet of redPacket fen with it. */
    private static OrderDetailResponse paidOrder(String fen, int redPacket) {
        // Order amounts are strings of fen. The returned trade number is the key for the stub's
        // pay call and for the detail request.
        String no = RxRetrofit.getInstance().getService().createQrcodeOrder(new CreateQrcodeRequest(fen, null))
                .blockingFirst().getData().getTradeNo();
        PayApi.pay(server.state(), no, "alipay", redPacket);
        return RxRetrofit.getInstance().getService().orderDetail(new OrderDetailRequest(no)).blockingFirst().getData();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive pause and resume later.
     */
    private static ActivityController<RefundActivity> open(OrderDetailResponse order) {
        return Robolectric.buildActivity(RefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("ORDER_DETAIL", order)).setup();
    }

    /** Asks for the code on the boss's phone and types it with the reason. */
    private static void fillCode(RefundActivity activity, String reason) {
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(awaitSmsCode(BOSS, "refund"));
        ((EditText) activity.findViewById(R.id.et_refund_reason)).setText(reason);
    }

    @Test
    public void refundWithBossCodeAndReason() {
        loginAs(BOSS);
        OrderDetailResponse order = paidOrder("1250", 0);
        RefundActivity activity = open(order).get();
        // 1250 fen shows as 12.50, and the boss phone keeps its first three and last four digits
        // with the middle masked.
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_boss_phone)).getText().toString());

        fillCode(activity, "顾客不要了");
        activity.findViewById(R.id.tv_submit).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest refund in the stub's list is the one just made, and its amount is in fen,
        // matching the 1250 ordered.
        State.Refund refund = server.state().refunds.get(server.state().refunds.size() - 1);
        assertEquals(order.getBillId(), refund.billId);
        assertEquals(1250, refund.fqAmount);
        assertEquals("顾客不要了", refund.reason);
    }

    @Test
    public void emptyOrWrongCodeRefundsNothing() {
        loginAs(BOSS);
        RefundActivity activity = open(paidOrder("800", 0)).get();
        // Counted before submitting, so the final check shows that neither attempt added a refund.
        int refunds = server.state().refunds.size();

        // An empty code is refused locally with a toast. A wrong code goes to the server and comes
        // back with its error text.
        activity.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "验证码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("12345");
        activity.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals(refunds, server.state().refunds.size());
    }

    @Test
    public void redPacketIsReturnedFirstThenRefundFinishesOnResume() {
        loginAs(BOSS);
        ActivityController<RefundActivity> controller = open(paidOrder("2000", 188));
        RefundActivity activity = controller.get();
        int refunds = server.state().refunds.size();
        fillCode(activity, "");
        activity.findViewById(R.id.tv_submit).performClick();

        // With a red packet on the order, submitting shows a confirm dialog first. Its positive
        // button records a red packet return in the stub and starts an app link carrying a QR
        // code, and no refund is made yet.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trade number of the return order, used below to pay it inside the stub.
        String back = server.state().redPacketReturns.get(server.state().redPacketReturns.size() - 1).outTradeNo;
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp?saId=10000007&qrcode="));
        assertEquals(refunds, server.state().refunds.size());

        // 未返还时回到页面:提示后留在本页
        controller.pause().resume();
        // Resuming before the return is paid shows the not-returned toast and keeps the page open.
        waitUntil(() -> "红包尚未返还,请先返还红包".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Paying the return order in the stub, with no channel and no red packet, lets the next
        // resume finish the refund of the full 2000 fen.
        PayApi.pay(server.state(), back, null, 0);
        controller.pause().resume();
        waitUntil(activity::isFinishing);
        assertEquals("红包已返还", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, server.state().refunds.get(refunds).fqAmount);
    }
}
