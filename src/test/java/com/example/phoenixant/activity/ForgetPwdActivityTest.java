/*
 * Resets the password of 13800000002 through the forgot-password screen, using the SMS code the
 * backend issues. It then logs in directly through the Retrofit service to confirm that the new
 * password works and the old one does not.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.LoginRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPwdActivityTest extends BackendTestBase {

    /**
     * Returns only the response code, so both password attempts can be compared as plain strings.
     */
    private static String loginCode(String phone, String password) {
        return RxRetrofit.getInstance().getService().login(new LoginRequest(phone, password, LoginRequest.LOGIN_TYPE_PWD)).blockingFirst().getCode();
    }

    @Test
    public void resetPasswordLogsInAndOldOneNoLonger() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000002");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(awaitSmsCode("13800000002", "9"));
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("abc789");
        activity.findViewById(R.id.tv_complete).performClick();
        waitUntil(activity::isFinishing);

        // The new password returns "0000"; the old one, "123456", now returns "1001".
        assertEquals("0000", loginCode("13800000002", "abc789"));
        assertEquals("1001", loginCode("13800000002", "123456"));
    }
}
