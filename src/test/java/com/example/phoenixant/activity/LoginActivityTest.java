/*
 * Exercises LoginActivity against the stub backend: password login, SMS-code login, client-side
 * validation, a stopped vendor, and the update dialog shown when the screen opens. The @Before
 * method sets vercode "3" before the screen is built, so the open-time update check shows no
 * dialog. fill sets phone, secret and agreement together, so each step of a test starts from a
 * known form.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTestBase {
    private LoginActivity activity;

    @Before
    public void openLogin() {
        // With "3", the update check ends in the up-to-date toast, so no dialog covers the login
        // flow.
        server.state().update.vercode = "3";
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void fill(String phone, String secret, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(secret);
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(agree);
    }

    /**
     * Popping into a one-element array lets the lambda both test for an intent and return it.
     */
    private Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void passwordLoginStoresLoginAndOpensHome() {
        fill("13800000001", "123456", true);
        activity.findViewById(R.id.tv_login).performClick();

        assertEquals(HomeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("13800000001", UserUtils.getLoginInfo().getUserInfo().getPhone());
        // Login stores the user's store, 101 for 13800000001, alongside the user info.
        assertEquals(101, UserUtils.getLoginInfo().getUserAtStore().getStoreId());
    }

    @Test
    public void smsCodeLoginWithCodeFromGetCode() {
        ((CheckBox) activity.findViewById(R.id.cb_login_type)).setChecked(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_get_auth_code).getVisibility());
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800000001");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        fill("13800000001", awaitSmsCode("13800000001", "1"), true);
        activity.findViewById(R.id.tv_login).performClick();

        assertEquals(HomeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertNotNull(UserUtils.getLoginInfo());
    }

    @Test
    public void invalidInputStopsWithToastAndSendsNothing() {
        // Only console output after this snapshot is searched for the login path.
        int consoleBefore = consoleText().length();
        // The phone has ten digits, so the phone check fails first even though the password and
        // agreement are valid.
        fill("1380000000", "123456", true);
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        fill("13800000001", "", true);
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("密码或验证码不能为空", ShadowToast.getTextOfLatestToast());

        // Valid phone and password with the agreement unchecked isolate the last check.
        fill("13800000001", "123456", false);
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserUtils.getLoginInfo());
        assertFalse(consoleText().substring(consoleBefore).contains("/app/bssuser/login.do"));
    }

    @Test
    public void stoppedVendorGetsDialogAndStays() {
        // 13800000003 is a vendor that the server reports as stopped; login must show the dialog
        // and store nothing.
        fill("13800000003", "123456", true);
        activity.findViewById(R.id.tv_login).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商户已停止营业"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserUtils.getLoginInfo());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateCheckShowsRemarkLinesAndOptionalUpdateCancels() {
        server.state().update.vercode = "4";
        server.state().update.beforce = "0";
        // The leading space and the one inside the text are removed, and "##" becomes a line
        // break, giving "1.修复已知问题\n2.优化收款体验".
        server.state().update.remark = " 1.修复 已知问题 ##2.优化收款体验";
        LoginActivity fresh = Robolectric.buildActivity(LoginActivity.class).setup().get();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化收款体验", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        View cancel = dialog.findViewById(R.id.tv_cancel);
        // With beforce "0", the cancel button is visible; clicking it only closes the dialog and
        // leaves the login screen open.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(fresh.isFinishing());
    }
}
