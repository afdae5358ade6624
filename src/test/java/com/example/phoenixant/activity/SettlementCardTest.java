/*
 * Tests the settlement card change flow and its pickers against the stub. JdInfoActivity leads to
 * ChangeCardAuthActivity, which checks an SMS code and starts ChangeCardActivity. That form's
 * submit starts ChangeCardSuccessActivity and closes both form screens. Bank and branch are chosen
 * by replaying picker results into the form with pickBank and pickBranch, without running the
 * pickers. The pickers are tested on their own, including a case that holds RxJava IO work so that
 * searches can be answered out of order, and resetSchedulers undoes that after every test.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.model.ChangeCardRequest;
import com.example.phoenixant.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class SettlementCardTest extends BackendTestBase {

    /**
     * Every test starts logged in as the boss account, and one test switches user afterward.
     */
    @Before
    public void login() {
        loginAs("13800000001");
    }

    @Test
    public void changedCardIsShownByJdInfo() {
        JdInfoActivity jd = Robolectric.buildActivity(JdInfoActivity.class).setup().get();
        waitUntil(() -> "杭州张三餐饮有限公司".equals(text(jd, R.id.tv_vendor_name)));
        jd.findViewById(R.id.tv_change_card).performClick();
        // Kept so the form's result can be delivered back to JdInfoActivity for this same request
        // at the end.
        Intent toAuth = shadowOf(jd).getNextStartedActivity();

        ChangeCardAuthActivity auth = Robolectric.buildActivity(ChangeCardAuthActivity.class, toAuth).setup().get();
        assertEquals("138****0001", text(auth, R.id.tv_boss_phone));
        auth.findViewById(R.id.tv_get_auth_code).performClick();
        type(auth, R.id.et_auth_code, awaitSmsCode("13800000001", "157"));
        auth.findViewById(R.id.tv_confirm).performClick();

        // For this vendor the card form titles the number field as an account licence number and
        // fills the company name as the account name.
        ChangeCardActivity card = Robolectric.buildActivity(ChangeCardActivity.class, nextStarted(auth)).setup().get();
        assertEquals("开户许可证号", text(card, R.id.tv_title_bank_number));
        assertEquals("杭州张三餐饮有限公司", text(card, R.id.tv_account_name));
        // The spaces typed here are absent from the account number shown later.
        type(card, R.id.et_bank_card_no, "6227 0000 1111 2222");
        pickBank(card, 2, "中国建设银行");
        pickBranch(card, 201, "中国建设银行北京朝阳支行");
        type(card, R.id.et_bank_phone, "13900000009");
        card.findViewById(R.id.tv_submit).performClick();

        // Submitting starts the success screen, finishes the form and ends the auth screen with
        // RESULT_OK.
        Intent toSuccess = nextStarted(card);
        assertEquals(ChangeCardSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertTrue(card.isFinishing());
        waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Activity success = Robolectric.buildActivity(ChangeCardSuccessActivity.class, toSuccess).setup().get();
        success.findViewById(R.id.tv_iknow).performClick();
        assertTrue(success.isFinishing());

        // Handing JdInfoActivity the OK result for its original request makes it show the new
        // card, bank, branch and phone.
        shadowOf(jd).receiveResult(toAuth, Activity.RESULT_OK, null);
        waitUntil(() -> "6227000011112222".equals(text(jd, R.id.tv_bank_account)));
        assertEquals("中国建设银行", text(jd, R.id.tv_bank_name));
        assertEquals("中国建设银行北京朝阳支行", text(jd, R.id.tv_sub_bank));
        assertEquals("13900000009", text(jd, R.id.tv_bank_phone));
    }

    @Test
    public void selectBankSearchesAsYouTypeAndReturnsTappedBank() {
        SelectBankActivity bank = Robolectric.buildActivity(SelectBankActivity.class).setup().get();
        RecyclerView banks = bank.findViewById(R.id.rv_bank);
        // All three banks load before any search.
        waitUntil(() -> banks.getAdapter().getItemCount() == 3);

        // Typing searches without a button. One bank matches the keyword, and row 0 returns its
        // name and id.
        type(bank, R.id.et_search_content, "建设");
        waitUntil(() -> banks.getAdapter().getItemCount() == 1);
        clickRow(banks, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        assertEquals("中国建设银行", shadowOf(bank).getResultIntent().getStringExtra("INTENT_BANK_NAME"));
        assertEquals(2, shadowOf(bank).getResultIntent().getIntExtra("INTENT_BANK_ID", 0));
        assertTrue(bank.isFinishing());
    }

    @Test
    public void selectSubBankSearchesInChosenRegionAndReturnsTappedBranch() {
        SelectSubBankActivity sub = Robolectric.buildActivity(SelectSubBankActivity.class,
                new Intent().putExtra("INTENT_BANK_ID", 1)).setup().get();
        RecyclerView branches = sub.findViewById(R.id.rv_sub_bank);
        type(sub, R.id.et_search_content, "支行");
        waitUntil(() -> branches.getAdapter().getItemCount() == 3);

        // 省市数据到了才能选地区;选择器默认第一项:北京市 北京市
        waitUntil(() -> !"".equals(SharedPreferencesUtils.get(sub, "PROVINCE_DATA", "")));
        sub.findViewById(R.id.tv_sub_bank_region).performClick();
        // The region dialog's confirm button is found by its text in the dialog's view tree.
        // Confirming narrows the branch search to that region, leaving one of the three branches.
        findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("北京市北京市", text(sub, R.id.tv_sub_bank_region));
        waitUntil(() -> branches.getAdapter().getItemCount() == 1);
        clickRow(branches, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        assertEquals("中国工商银行北京西单支行", shadowOf(sub).getResultIntent().getStringExtra("INTENT_SUB_BANK_NAME"));
        assertEquals(101, shadowOf(sub).getResultIntent().getIntExtra("INTENT_SUB_BANK_ID", 0));
    }

    @Test
    public void authCodeIsRequiredAndCheckedByServer() {
        ChangeCardAuthActivity auth = Robolectric.buildActivity(ChangeCardAuthActivity.class).setup().get();
        auth.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        auth.findViewById(R.id.tv_get_auth_code).performClick();
        // Chooses a code certain to differ from the one that was sent, whatever the stub
        // generated.
        String wrong = "0000".equals(awaitSmsCode("13800000001", "157")) ? "1111" : "0000";
        type(auth, R.id.et_auth_code, wrong);
        auth.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts nothing.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void changeCardChecksStopWithTheirToasts() {
        // Built straight from an intent carrying a mostly empty ChangeCardRequest, the form titles
        // the number field for a new bank card.
        ChangeCardActivity card = Robolectric.buildActivity(ChangeCardActivity.class, new Intent()
                .putExtra("CHANGE_CARD_REQUEST", new ChangeCardRequest("", "杭州张三餐饮有限公司", "", ""))).setup().get();
        assertEquals("新银行卡号", text(card, R.id.tv_title_bank_number));
        // The checks run in form order and each one stops at its toast: card number, then bank,
        // branch and phone.
        card.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_bank_card_no, "12345");
        card.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // The branch entry refuses to open its picker before a bank is chosen.
        card.findViewById(R.id.tv_sub_bank_name).performClick();
        assertEquals("请先选择银行", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());

        pickBank(card, 1, "中国工商银行");
        card.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择支行", ShadowToast.getTextOfLatestToast());
        pickBranch(card, 101, "中国工商银行北京西单支行");
        type(card, R.id.et_bank_phone, "1390000");
        card.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        // 服务端拒绝:提示其消息,表单留着
        type(card, R.id.et_bank_phone, "13900000009");
        card.findViewById(R.id.tv_submit).performClick();
        // A five-digit card number passes the local checks, so the toast shown here is the stub's
        // own message.
        waitUntil(() -> "卡号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());

        // another bank drops the branch picked for the first one
        pickBank(card, 2, "中国建设银行");
        assertEquals("", text(card, R.id.tv_sub_bank_name));
        card.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择支行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeButtonDoesNothingWithoutRegistrationData() {
        // This account has no registration data, so JdInfoActivity toasts that none was found and
        // its change entry starts nothing.
        loginAs("13800000002");
        JdInfoActivity jd = Robolectric.buildActivity(JdInfoActivity.class).setup().get();
        waitUntil(() -> "未查询到进件信息".equals(ShadowToast.getTextOfLatestToast()));
        jd.findViewById(R.id.tv_change_card).performClick();
        assertNull(shadowOf(jd).getNextStartedActivity());
    }

    @Test
    public void lateSearchAnswersForOlderKeywordsAreDropped() {
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // Each task sent to RxJava's IO scheduler is added to held instead of running, so the test
        // decides when and in what order the server's answers come back.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        SelectBankActivity bank = Robolectric.buildActivity(SelectBankActivity.class).setup().get();
        RecyclerView banks = bank.findViewById(R.id.rv_bank);
        waitUntil(() -> held.size() == 2); // the first load, and the search box's initial text
        search(bank, held, "工商");
        search(bank, held, "建设");
        // The older keyword's answer arrives last, yet the list must still show the single match
        // for the newer keyword.
        answerNewestFirst(held);
        assertEquals(1, banks.getAdapter().getItemCount());
        clickRow(banks, 0);
        assertEquals("中国建设银行", shadowOf(bank).getResultIntent().getStringExtra("INTENT_BANK_NAME"));

        held.clear();
        SelectSubBankActivity sub = Robolectric.buildActivity(SelectSubBankActivity.class,
                new Intent().putExtra("INTENT_BANK_ID", 1)).setup().get();
        RecyclerView branches = sub.findViewById(R.id.rv_sub_bank);
        search(sub, held, "支行");
        search(sub, held, "西单");
        // Only the two searches typed here are answered, and earlier held tasks from opening the
        // branch picker stay unrun.
        answerNewestFirst(held.subList(held.size() - 2, held.size()));
        assertEquals(1, branches.getAdapter().getItemCount());
    }

    @After
    public void resetSchedulers() {
        // Restores RxJava's default schedulers, so the held IO scheduler does not carry over into
        // later tests.
        RxJavaPlugins.reset();
    }

    /** Taps bank on the form and hands it the picker's answer for this row. */
    private static void pickBank(ChangeCardActivity card, int id, String name) {
        card.findViewById(R.id.tv_bank_name).performClick();
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("INTENT_BANK_NAME", name).putExtra("INTENT_BANK_ID", id));
    }

    /** Taps branch on the form and hands it the picker's answer for this row. */
    private static void pickBranch(ChangeCardActivity card, int id, String name) {
        card.findViewById(R.id.tv_sub_bank_name).performClick();
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("INTENT_SUB_BANK_NAME", name).putExtra("INTENT_SUB_BANK_ID", id));
    }

    /** Types a keyword into the search box and waits until its search is held. */
    private static void search(Activity activity, List<Runnable> held, String keyword) {
        // Count taken before typing, so the wait ends only when the new keyword's task has been
        // added.
        int before = held.size();
        type(activity, R.id.et_search_content, keyword);
        waitUntil(() -> held.size() > before);
    }

    /** Sends the held searches newest first, so the older keywords are answered last. */
    private static void answerNewestFirst(List<Runnable> held) {
        for (int i = held.size() - 1; i >= 0; i--) {
            held.get(i).run();
        }
        // Runs the main-looper work that the answered tasks posted, so the adapter is updated
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the next started intent and consumes it, so repeated calls see successive intents.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Measures and lays out the list at a fixed size so its view holders exist before the row is
     * clicked.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
