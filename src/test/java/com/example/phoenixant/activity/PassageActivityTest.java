/*
 * Logs in as a seeded vendor, opens PassageActivity and waits for the first channel name to
 * appear. It then checks that the other channel names and both state labels are on screen, passing
 * each text as the assertion message.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.phoenixant.BackendTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PassageActivityTest extends BackendTestBase {

    @Test
    public void listsTheVendorsChannelsWithTheirState() {
        loginAs("13800000001");
        View root = Robolectric.buildActivity(PassageActivity.class).setup().get().getWindow().getDecorView();

        waitUntil(() -> hasText(root, "云闪付"));
        for (String text : new String[]{"支付宝", "微信", "已开通", "已停用"}) {
            assertTrue(text, hasText(root, text));
        }
    }
}
