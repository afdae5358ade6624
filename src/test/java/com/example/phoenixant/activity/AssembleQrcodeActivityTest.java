/*
 * Creates a real QR-code order through the Retrofit service, then opens AssembleQrcodeActivity
 * with that order and the formatted amount. A payment is recorded in the stub server state, and
 * the test expects the screen to notice it, finish, and open PayResultActivity with the order
 * attached. The result screen is then built from that intent and must show the amount, the
 * channel, the store, the remark and the trade number.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.CreateQrcodeRequest;
import com.example.phoenixant.model.CreateQrcodeResponse;
import com.example.phoenixant.model.OrderDetailResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.PayApi;

public class AssembleQrcodeActivityTest extends BackendTestBase {

    @Test
    public void codePaidByCustomerOpensPayResultWhichShowsTheOrder() {
        // The order request needs a logged-in store, so the login comes first.
        loginAs("13800000001");
        // 与扫码页"顾客扫我"相同的下单请求
        CreateQrcodeResponse qrcode = RxRetrofit.getInstance().getService()
                .createQrcodeOrder(new CreateQrcodeRequest("1250", "凑单")).blockingFirst().getData();
        // The amount goes in twice: "1250" in the order request and "12.50" as the display extra;
        // the order detail later reports 1250, so 1250 in the request matches 12.50 on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssembleQrcodeActivity.class)
                .putExtra("ASSEMBLE_QRCODE", qrcode).putExtra("INTENT_ASSEMBLE_AMOUNT", "12.50");
        AssembleQrcodeActivity assemble = Robolectric.buildActivity(AssembleQrcodeActivity.class, intent).setup().get();

        assertEquals("\uffe5 12.50", ((TextView) assemble.findViewById(R.id.tv_amount)).getText().toString());
        assertNotNull(((ImageView) assemble.findViewById(R.id.iv_qrcode)).getDrawable());
        // 微信已开通(不可点),云闪付已停用(可点,进支付通道)
        waitUntil(() -> !assemble.findViewById(R.id.iv_super_wx).isClickable());
        assertTrue(assemble.findViewById(R.id.iv_super_ysf).isClickable());
        assemble.findViewById(R.id.iv_super_ysf).performClick();
        assertEquals(PassageActivity.class.getName(), shadowOf(assemble).getNextStartedActivity().getComponent().getClassName());

        // Marks the trade as paid through channel "wx" directly in server state, as if a customer
        // had paid.
        PayApi.pay(server.state(), qrcode.getTradeNo(), "wx", 0);
        // The screen finishes only after it learns of the payment, so the wait covers its polling.
        waitUntil(assemble::isFinishing);
        Intent result = shadowOf(assemble).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("CASH_PAY_SUCCESS", result.getStringExtra("FROM"));
        OrderDetailResponse order = result.getParcelableExtra("ORDER_DETAIL");
        assertEquals(1250, order.getAmount());

        PayResultActivity payResult = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        for (String text : new String[]{"\uffe5 12.50", "微信", "一号店", "凑单", qrcode.getTradeNo()}) {
            // The text is the assertion message, so a failure names the missing value.
            assertTrue(text, hasText(payResult.getWindow().getDecorView(), text));
        }
        // Done must close the result screen directly.
        payResult.findViewById(R.id.tv_done).performClick();
        assertTrue(payResult.isFinishing());
    }
}
