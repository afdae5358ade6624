/*
 * Drives the mine tab of HomeActivity through Robolectric against the stub backend, following each
 * account action from its click to the activity it starts and then to what the server accepts.
 * Each test logs in, opens the tab with openMineTab and clicks an entry. It then uses nextStarted
 * and open to build the launched activity by hand, because Robolectric only records started
 * intents. Results are checked on the stored login info in UserUtils and by logging in afresh
 * through loginCode, so a change counts only if the backend honours it.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.LoginRequest;
import com.example.phoenixant.util.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Account actions of the mine tab (HomeActivity), each behind HomeFragment.vendorStatus. */
public class MineAccountActionsTest extends BackendTestBase {

    /**
     * Builds HomeActivity, switches to the mine tab and waits until the user name view is shown.
     * That is taken as the sign that the tab's data has arrived before any entry is clicked.
     */
    private HomeActivity openMineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_nav_mine).performClick();
        waitUntil(() -> home.findViewById(R.id.tv_user_name).isShown());
        return home;
    }

    /**
     * Polls the activity's shadow for the next started intent, and the one-element array lets the
     * lambda keep what it found. getNextStartedActivity consumes the intent, so a second call
     * returns the one after it.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Checks that the intent targets the expected class before building that activity from it, so
     * a wrong destination fails here with a clear message rather than later on a missing view.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in straight through the Retrofit service, bypassing the UI, and blocks for the response
     * code. The tests treat "0000" as success and "1001" as a refused password.
     */
    private static String loginCode(String phone, String password) {
        return RxRetrofit.getInstance().getService().login(new LoginRequest(phone, password, LoginRequest.LOGIN_TYPE_PWD)).blockingFirst().getCode();
    }

    @Test
    public void accountWithoutPasswordSetsOne() {
        loginWithCode("13800000004");
        HomeActivity home = openMineTab();
        // An account without a password shows the set label on the password entry, and its click
        // leads to SetupPwdActivity rather than UpdatePwdActivity.
        assertEquals("设置", ((TextView) home.findViewById(R.id.tv_update_pwd)).getText().toString());
        home.findViewById(R.id.tv_update_pwd).performClick();
        SetupPwdActivity setup = open(SetupPwdActivity.class, nextStarted(home));
        type(setup, R.id.et_new_pwd, "abc123");
        type(setup, R.id.et_confirm_pwd, "abc123");
        setup.findViewById(R.id.tv_submit).performClick();
        waitUntil(setup::isFinishing);

        // After setup the stored user info marks the password as set with "1", while a freshly
        // registered user shows "0".
        assertEquals("1", UserUtils.getLoginInfo().getUserInfo().getPassword());
        assertEquals("0000", loginCode("13800000004", "abc123"));
    }

    @Test
    public void changedPasswordIsTheOneThatWorks() {
        loginAs("13800000002");
        HomeActivity home = openMineTab();
        home.findViewById(R.id.tv_update_pwd).performClick();
        UpdatePwdActivity update = open(UpdatePwdActivity.class, nextStarted(home));
        type(update, R.id.et_old_pwd, "123456");
        type(update, R.id.et_new_pwd, "654321");
        type(update, R.id.et_confirm_pwd, "654321");
        update.findViewById(R.id.tv_submit).performClick();

        Intent login = nextStarted(update);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Changing the password logs the user out: LoginActivity is started with clear-task plus
        // new-task flags, and the stored login info is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertNull(UserUtils.getLoginInfo());
        assertEquals("0000", loginCode("13800000002", "654321"));
        assertEquals("1001", loginCode("13800000002", "123456"));
    }

    @Test
    public void changedPhoneIsStoredAndLogsIn() {
        String userId = loginAs("13800000001").getUserInfo().getUserId();
        HomeActivity home = openMineTab();
        home.findViewById(R.id.tv_update_phone).performClick();
        UpdatePhoneVerifyActivity verify = open(UpdatePhoneVerifyActivity.class, nextStarted(home));
        // The verify screen asks for a code for the current phone when it opens, without any
        // click, so the test only waits for that code.
        assertEquals("验证码已发送至13800000001", ((TextView) verify.findViewById(R.id.tv_auth_code_sended)).getText().toString());
        type(verify, R.id.et_auth_code, awaitSmsCode("13800000001", "22"));

        // Typing the code is enough to move on, because the confirm screen is started without a
        // submit click.
        UpdatePhoneConfirmActivity confirm = open(UpdatePhoneConfirmActivity.class, nextStarted(verify));
        type(confirm, R.id.et_new_phone, "13900000001");
        confirm.findViewById(R.id.tv_get_auth_code).performClick();
        type(confirm, R.id.et_auth_code, awaitSmsCode("13900000001", "23"));
        confirm.findViewById(R.id.tv_submit).performClick();
        waitUntil(confirm::isFinishing);

        // Finishing the confirm step also finishes the verify screen left beneath it.
        assertTrue(verify.isFinishing());
        assertEquals("13900000001", UserUtils.getLoginInfo().getUserInfo().getPhone());
        assertEquals("13900000001", UserUtils.getLoginInfo().getUserInfo().getLoginName());
        // Logging in with the new phone reaches the same user id, and the old phone no longer logs
        // in.
        assertEquals(userId, loginAs("13900000001").getUserInfo().getUserId());
        assertEquals("1001", loginCode("13800000001", "123456"));
    }

    @Test
    public void stoppedVendorGetsDialogAndNothingRuns() {
        loginAs("13800000003");
        HomeActivity home = openMineTab();
        home.findViewById(R.id.tv_update_pwd).performClick();
        // For a stopped vendor the click shows a dialog instead of starting the password screen.
        // The test waits for the dialog's message text and then asserts that nothing was started.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商户已停止营业"));
        assertNull(shadowOf(home).getNextStartedActivity());

        Dialog stopped = ShadowDialog.getLatestDialog();
        assertEquals("去申诉", ((TextView) stopped.findViewById(R.id.tv_submit)).getText().toString());
        // The dialog's button starts CommonWebViewActivity with a type extra and a complaint url
        // that carries the vendor id and the login user id.
        stopped.findViewById(R.id.tv_submit).performClick();
        Intent complain = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(63993, complain.getIntExtra("type", 0));
        assertEquals("https://www.vendor.example/complain/#/?vendorId=1000000004&loginUserId=20003", complain.getStringExtra("url"));

        // paused trading (status 2) lets the action run
        server.state().vendor(1000000004L).status = 2;
        home.findViewById(R.id.tv_update_pwd).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Puts status 3 back on the stub vendor once the paused case has been checked.
        server.state().vendor(1000000004L).status = 3;
    }

    @Test
    public void helpEntryOpensTheAppsHelpPage() {
        loginWithCode("13800000002");
        HomeActivity home = openMineTab();
        home.findViewById(R.id.ll_help).performClick();
        CommonWebViewActivity web = open(CommonWebViewActivity.class, nextStarted(home));
        // The help url reaches the WebView itself, which is checked through the shadow's last
        // loaded url.
        assertEquals("https://pda.shop-web.example/#/help", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
