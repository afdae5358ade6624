/*
 * Schedules activity.finish on the main thread after 300000 ms (5 × 60 × 1000). onActivity and
 * onResume restart the full countdown, while onPause and shutdown cancel it.
 */
package com.example.phoenixant.base.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页面 5 分钟没有扫到东西就关闭;页面不在前台时不计时
 */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        finisher = activity::finish;
    }

    public void onActivity() {
        // Removing the callback first keeps at most one pending finish, so repeated calls push the
        // deadline back instead of stacking.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finisher);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
