/*
 * Covers store creation: a first-time user is sent from login to AddStoreActivity with
 * FIRST_ADD_STORE set, adds a store, lands on HomeActivity, and on a later launch WelcomeActivity
 * goes straight home. pickRegion must wait until the region list has loaded before it can turn the
 * two picker wheels. The welcome delay is driven by a TestScheduler installed through
 * RxJavaPlugins, and the @After hook removes it again. The second test checks that missing input
 * stops the form before any request is sent.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.phoenixant.BackendTestBase;
import com.example.phoenixant.R;
import com.example.phoenixant.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.State;

public class AddStoreActivityTest extends BackendTestBase {

    @After
    public void resetClock() {
        // The last test installs a TestScheduler as the computation scheduler; without this reset,
        // later tests would run on that frozen clock.
        RxJavaPlugins.reset();
    }

    private static Intent waitForStarted(Activity activity) {
        // A one-element array lets the lambda hand back the intent it popped, since captured
        // locals must be effectively final.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the region picker once the regions have arrived, turns its wheels to the rows and confirms. */
    private static void pickRegion(AddStoreActivity activity, int province, int city) {
        NumberPicker[] first = new NumberPicker[1];
        // Each try opens the picker; while the first wheel has maxValue 0, the regions have not
        // arrived, so the dialog is dismissed and opened again.
        waitUntil(() -> {
            activity.findViewById(R.id.tv_region).performClick();
            first[0] = (NumberPicker) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
            if (first[0].getMaxValue() > 0) {
                return true;
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        first[0].setValue(province);
        // NumberPicker.setValue does not notify the listener, so it is called by hand to refill
        // the city wheel for the chosen province.
        shadowOf(first[0]).getOnValueChangeListener().onValueChange(first[0], 0, province);
        ((NumberPicker) ((ViewGroup) first[0].getParent()).getChildAt(1)).setValue(city);
        findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @Test
    public void newUserAddsStoreLandsOnHomeAndNextLaunchGoesHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        Intent toAddStore = waitForStarted(login);
        assertEquals(AddStoreActivity.class.getName(), toAddStore.getComponent().getClassName());
        // User 13800000002 has no store yet, so login sends them to AddStoreActivity with
        // FIRST_ADD_STORE set to true.
        assertTrue(toAddStore.getBooleanExtra("FIRST_ADD_STORE", false));

        AddStoreActivity addStore = Robolectric.buildActivity(AddStoreActivity.class, toAddStore).setup().get();
        ((EditText) addStore.findViewById(R.id.et_store_name)).setText("李四小店");
        ((EditText) addStore.findViewById(R.id.et_address)).setText("中山路8号");
        // Province row 1 and city row 1 give the region text "浙江省宁波市", whose city part, "宁波市", is
        // what the server stores.
        pickRegion(addStore, 1, 1);
        assertEquals("浙江省宁波市", ((TextView) addStore.findViewById(R.id.tv_region)).getText().toString());
        addStore.findViewById(R.id.tv_submit).performClick();

        assertEquals(HomeActivity.class.getName(), waitForStarted(addStore).getComponent().getClassName());
        assertTrue(addStore.isFinishing());
        // On a first add, landing on home also closes the login screen left behind it.
        assertTrue(login.isFinishing());
        State.Store store = server.state().storesOf(1000000003L).get(0);
        assertEquals("李四小店", store.storeName);
        assertEquals("宁波市", store.cityName);
        assertEquals("中山路8号", store.storeAddress);
        // The saved login info now points at the new store, which is what lets the next launch go
        // home.
        assertEquals(store.storeId, UserUtils.getLoginInfo().getUserAtStore().getStoreId());

        TestScheduler clock = new TestScheduler();
        // The handler must be set before WelcomeActivity is built so that its timer is scheduled
        // on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moving the clock 2 seconds ahead fires the welcome timer at once, without real waiting.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameOrNoRegionStopsWithToast() {
        loginAs("13800000002");
        // Only console output written after this point is searched, so requests from loginAs do
        // not count.
        int consoleBefore = consoleText().length();
        AddStoreActivity activity = Robolectric.buildActivity(AddStoreActivity.class,
                new Intent().putExtra("FIRST_ADD_STORE", true)).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_store_name)).setText("李四小店");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // No addStore request may appear, which shows that both checks stop before the network
        // call.
        assertFalse(consoleText().substring(consoleBefore).contains("/app/wx/vendor/addStore"));
    }
}
