/*
 * Tests RegisterActivity's form against the stub server. fill builds a fresh activity and sets the
 * phone, the code, the channel code and the agreement box, and each test then clicks register. The
 * local checks run in order and stop at the first failure with a toast. Only a form that passes
 * all of them reaches the server, which the test confirms by looking for the register request in
 * the console log. A separate helper checks the agreement text's spans on both the register and
 * login screens.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.model.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class RegisterActivityTest extends BackendTestBase {

    /**
     * Each call builds a new activity, so one test can try several forms without leftover state.
     */
    private RegisterActivity fill(String phone, String code, String channel, boolean agree) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_channel_code)).setText(channel);
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(agree);
        return activity;
    }

    @Test
    public void registeredUserCanLogIn() {
        RegisterActivity activity = fill("13700000001", "", "QD2001", true);
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(awaitSmsCode("13700000001", "50"));
        activity.findViewById(R.id.tv_register).performClick();
        waitUntil(activity::isFinishing);

        // The stub stores the channel code on the new user's vendor. The new account logs in by
        // code with no password set, shown as "0".
        State.User user = server.state().userByLogin("13700000001");
        assertEquals("QD2001", server.state().vendor(user.vendorId).channelCode);
        LoginResponse login = loginWithCode("13700000001");
        assertEquals(user.userId, login.getUserInfo().getUserId());
        assertEquals("0", login.getUserInfo().getPassword());
    }

    @Test
    public void eachCheckStopsWithItsToast() {
        // Console length taken before the checks, so only log text written afterward is searched
        // for the register call.
        int consoleBefore = consoleText().length();
        // Ten digits fail the phone check before anything else is looked at.
        fill("1370000000", "1234", "QD2001", true).findViewById(R.id.tv_register).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill("13700000002", "", "QD2001", true).findViewById(R.id.tv_register).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill("13700000002", "1234", "", true).findViewById(R.id.tv_register).performClick();
        assertEquals("渠道码不能为空", ShadowToast.getTextOfLatestToast());
        fill("13700000002", "1234", "QD2001", false).findViewById(R.id.tv_register).performClick();
        assertEquals("请阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        // Gives any queued work a turn before the console is read.
        waitUntil(() -> true);
        assertFalse(consoleText().substring(consoleBefore).contains("register.do"));

        // the stub knows only the seeded channel codes
        RegisterActivity unknown = fill("13700000002", "1234", "QD9999", true);
        unknown.findViewById(R.id.tv_register).performClick();
        // An unknown channel code passes every local check and is refused by the server, leaving
        // the form open and creating no user.
        waitUntil(() -> "渠道码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
        assertNull(server.state().userByLogin("13700000002"));
    }

    /** Both titles of the agreement text, with their book-title marks, are links in the link colour. */
    private void assertAgreementLinks(Activity activity, String privacyUrl) {
        // The second clickable span and the second colour span belong to the privacy agreement.
        // The colour span must run to the very end of the text, so the closing book-title mark is
        // coloured too.
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_protocol)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("《凤蚁收银个人信息保护协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        assertEquals(text.length(), text.getSpanEnd(colours[1]));
        // Clicking the span directly starts CommonWebViewActivity with the privacy url as its
        // extra.
        links[1].onClick(activity.findViewById(R.id.tv_protocol));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(privacyUrl, web.getStringExtra("url"));
    }

    @Test
    public void agreementLinksCoverWholeTitles() {
        assertAgreementLinks(Robolectric.buildActivity(RegisterActivity.class).setup().get(),
                "https://www.merchant-portal.example/app/#/privacy");
        // LoginActivity is built after the stub's update vercode is set to "3", and the test
        // expects it to link a different privacy url from the register screen.
        server.state().update.vercode = "3";
        assertAgreementLinks(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "https://www.vendor.example/fengyi/#/privacy");
    }
}
