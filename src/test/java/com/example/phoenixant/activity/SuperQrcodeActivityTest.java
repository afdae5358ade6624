/*
 * Exercises the super QR code screen with the stub backend. The first test checks the store name,
 * the default plan and the code image. It then picks a six-instalment plan from the sheet that the
 * plan label opens, and checks that the server stored it. Finally the server records a payment and
 * the test waits for it in the trade list. The second test logs in an account whose vendor has no
 * plans and expects a toast when the label is tapped.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayApi;
import stubserver.State;

public class SuperQrcodeActivityTest extends BackendTestBase {

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(SuperQrcodeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h720dp") // 默认屏高放不下码下方的交易列表
    public void showsStoreCodeSwitchesPlanAndListsTrades() {
        loginAs("13800000001");
        SuperQrcodeActivity activity = Robolectric.buildActivity(SuperQrcodeActivity.class).setup().get();
        assertEquals("一号店", text(activity, R.id.tv_store_name));
        waitUntil(() -> "不分期".equals(text(activity, R.id.tv_fq_info)));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_super_qrcode)).getDrawable());

        activity.findViewById(R.id.tv_fq_info).performClick();
        // A one-element array lets the polling lambda keep the dialog it found for the click
        // below.
        Dialog[] sheet = new Dialog[1];
        waitUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && viewWithText(sheet[0].getWindow().getDecorView(), "6期分期") != null);
        viewWithText(sheet[0].getWindow().getDecorView(), "6期分期").performClick();
        waitUntil(() -> "6期分期".equals(text(activity, R.id.tv_fq_info)));
        // get() throws if the server has no super code for store 101.
        State.SuperCode code = server.state().superCodes.stream().filter(c -> c.storeId == 101).findFirst().get();
        assertEquals("6", code.fqId);

        PayApi.paySuperCode(server.state(), code.uuidKey, 1234, "138****5678");
        View list = activity.findViewById(R.id.rv_order);
        // The 1234 paid shows as 12.34 after the currency sign, so the amount is handled in
        // hundredths.
        waitUntil(() -> hasText(list, "\uffe5 12.34") && hasText(list, "138****5678"));
    }

    @Test
    public void vendorWithoutPlansGetsItsToast() {
        loginWithCode("13800000004");
        SuperQrcodeActivity activity = Robolectric.buildActivity(SuperQrcodeActivity.class).setup().get();
        waitUntil(() -> "不分期".equals(text(activity, R.id.tv_fq_info)));

        activity.findViewById(R.id.tv_fq_info).performClick();
        waitUntil(() -> "商家没有金融产品,请联系客服".equals(ShadowToast.getTextOfLatestToast()));
    }
}
