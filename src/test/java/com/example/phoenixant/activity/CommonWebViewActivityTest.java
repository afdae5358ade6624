/*
 * Checks that the web screen loads its url extra and that its back button first steps back through
 * WebView history, finishing the activity only once no history is left. It uses
 * RobolectricTestRunner directly and needs no backend, and it toggles ShadowWebView's canGoBack
 * flag to choose the branch.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.phoenixant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void loadsUrlAndBackLeavesHistoryFirst() {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                        .putExtra("url", "https://www.shop-backend.example/fengyi/#/privacy")).setup().get();
        // ShadowWebView records loadUrl calls and goBack counts, since Robolectric renders no
        // page.
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertEquals("https://www.shop-backend.example/fengyi/#/privacy", web.getLastLoadedUrl());

        web.setCanGoBack(true);
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, the same back click must finish the activity.
        web.setCanGoBack(false);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
