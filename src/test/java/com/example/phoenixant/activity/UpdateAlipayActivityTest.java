/*
 * Changes the Alipay account through the screen. The test asks for an SMS code, enters it with a
 * new name and account, and confirms. It then checks that the activity finishes with RESULT_OK,
 * that the stored login info holds the new values, and that a fresh login returns the new account.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.util.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdateAlipayActivityTest extends BackendTestBase {

    @Test
    public void newAlipayAccountIsStoredAndServedAtNextLogin() {
        loginAs("13800000001");
        UpdateAlipayActivity activity = Robolectric.buildActivity(UpdateAlipayActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(awaitSmsCode("13800000001", "4"));
        ((EditText) activity.findViewById(R.id.et_alipay_name)).setText("张三丰");
        ((EditText) activity.findViewById(R.id.et_alipay_account)).setText("13912345678");
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13912345678", UserUtils.getLoginInfo().getThirdacntinfo().getAlipayAccount());
        assertEquals("张三丰", UserUtils.getLoginInfo().getThirdacntinfo().getAlipayName());
        // A new login reads from the server, so this shows the change was saved there and not only
        // on the device.
        assertEquals("13912345678", loginAs("13800000001").getThirdacntinfo().getAlipayAccount());
    }
}
