/*
 * Opens HomeActivity on its mine tab and checks what it shows for a logged-in user and for a
 * guest. The tests also cover the voice switch persisting across an activity restart, and a
 * confirmed logout clearing the stored login and returning to LoginActivity. openMineTab builds
 * the activity, switches tabs and waits until the profile views are shown, so each test starts
 * from the same screen.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.util.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends BackendTestBase {

    private HomeActivity openMineTab(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        home.findViewById(R.id.rb_nav_mine).performClick();
        // The tab's views exist before they are shown, so the wait checks isShown, not just
        // presence.
        waitUntil(() -> home.findViewById(R.id.tv_user_name).isShown());
        return home;
    }

    private String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsProfileFromLoginAndIsGuest() {
        loginAs("13800000001");
        HomeActivity home = openMineTab(Robolectric.buildActivity(HomeActivity.class));

        assertEquals("13800000001", text(home, R.id.tv_phone));
        assertEquals("店长", text(home, R.id.tv_role));
        assertEquals("V1.2.1", text(home, R.id.tv_version));
        // Phone, role and version are already filled, but the user name arrives later and must be
        // waited for.
        waitUntil(() -> "张三".equals(text(home, R.id.tv_user_name)));
    }

    @Test
    public void guestIsShownAsGuest() {
        // A login with an SMS code gives a user that the tab names "游客".
        loginWithCode("13800000004");
        HomeActivity home = openMineTab(Robolectric.buildActivity(HomeActivity.class));

        waitUntil(() -> "游客".equals(text(home, R.id.tv_user_name)));
    }

    @Test
    public void voiceSwitchKeepsItsStateAcrossRestarts() {
        loginAs("13800000001");
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class);
        Switch voice = openMineTab(first).findViewById(R.id.switch_voice);
        assertTrue(voice.isChecked());
        voice.performClick();
        // The first activity is fully destroyed before the second is built, so the switch state
        // has to come from storage, not from the live view.
        first.pause().stop().destroy();

        HomeActivity again = openMineTab(Robolectric.buildActivity(HomeActivity.class));
        assertFalse(((Switch) again.findViewById(R.id.switch_voice)).isChecked());
    }

    @Test
    public void confirmedLogoutClearsLoginAndOpensLogin() {
        loginAs("13800000001");
        HomeActivity home = openMineTab(Robolectric.buildActivity(HomeActivity.class));

        home.findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs one waitUntil pass so the work started by the confirm button can take effect before
        // the checks below.
        waitUntil(() -> true);

        assertNull(UserUtils.getLoginInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
