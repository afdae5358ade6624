/*
 * Checks where the splash screen routes after its two-second delay: to login when there is no
 * stored session, and to home after a login. The RxJava computation scheduler is swapped for a
 * TestScheduler, so the delay only passes when the test moves the clock.
 */
package com.example.phoenixant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.phoenixant.BackendTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class WelcomeActivityTest extends BackendTestBase {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetClock() {
        // Removes the scheduler hook so that later tests get real schedulers.
        RxJavaPlugins.reset();
    }

    private Intent routeAfterTwoSeconds() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1900 ms is just short of the delay, so nothing may have started yet; the next 100 ms
        // reach 2000 ms and the route must fire.
        clock.advanceTimeBy(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), routeAfterTwoSeconds().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginAndStoreOpensHome() {
        loginAs("13800000001");
        assertEquals(HomeActivity.class.getName(), routeAfterTwoSeconds().getComponent().getClassName());
    }
}
