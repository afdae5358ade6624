/*
 * Sets status bar color and icon style, and adjusts layout when content draws under the status
 * bar. setLightStatusBarWithFullScreen sets the LAYOUT_FULLSCREEN flag that adapteToolbar checks,
 * so it must run first for the toolbar to be padded. adapteEditText registers a global layout
 * listener that scrolls the content view so a given view stays above the soft keyboard.
 */
package com.example.phoenixant.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 状态栏相关
 */
public class UIUtil {

    /**
     * 状态栏深色图标(6.0 及以上)
     */
    public static void setLightStatusBar(Activity activity) {
        // The light-status-bar flag exists only from API 23; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps any visibility flags that are already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        Window window = activity.getWindow();
        // A translucent status flag would override the custom color, and drawing system bar
        // backgrounds is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 透明状态栏,内容延伸到状态栏下面,深色图标
     */
    public static void setLightStatusBarWithFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar while the bar stays visible.
        // LAYOUT_STABLE keeps the insets fixed as the bars show or hide.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 内容延伸到状态栏下时,给标题栏加上状态栏的高度;否则不处理
     */
    public static void adapteToolbar(View toolbar) {
        // Checks the root view's flags, so nothing is changed unless fullscreen layout was
        // requested beforehand.
        if ((toolbar.getRootView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(toolbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed positive height is grown: 56px plus a 24px bar gives 80px. MATCH_PARENT and
        // WRAP_CONTENT are negative and are left alone, so the extra top padding alone pushes the
        // content down.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * 全屏时软键盘弹出,把内容上移,使 bottomView 露在键盘上方;键盘收起后复原
     */
    public static void adapteEditText(Activity activity, View bottomView) {
        View decor = activity.getWindow().getDecorView();
        View content = activity.findViewById(android.R.id.content);
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decor.getWindowVisibleDisplayFrame(rect);
            int rootHeight = decor.getHeight();
            // Treats more than a quarter of the window hidden below the visible frame as the
            // keyboard being open. With a height of 2000 and a visible bottom of 1200, 800 is more
            // than 500.
            if (rootHeight - rect.bottom > rootHeight / 4) {
                int[] location = new int[2];
                bottomView.getLocationInWindow(location);
                // The current scroll plus how far bottomView's bottom edge sits below the visible
                // frame gives the total scroll needed. A bottom edge at 1300 with the frame ending
                // at 1200 and no scroll gives 100.
                int scrollY = content.getScrollY() + location[1] + bottomView.getHeight() - rect.bottom;
                // Clamped at 0, so the content is never scrolled downwards when the view is
                // already visible.
                content.scrollTo(0, Math.max(scrollY, 0));
            } else if (content.getScrollY() != 0) {
                content.scrollTo(0, 0);
            }
        });
    }

    private static int getStatusBarHeight(View view) {
        // Reads the framework's status bar height dimension; returns 0 when that resource is not
        // found.
        int resId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
    }
}
