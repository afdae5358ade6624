package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_common_web_view (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityCommonWebViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final WebView webView;

    private ActivityCommonWebViewBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        webView = rootView.findViewById(R.id.web_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityCommonWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityCommonWebViewBinding(inflater.inflate(R.layout.activity_common_web_view, null, false));
    }
}
