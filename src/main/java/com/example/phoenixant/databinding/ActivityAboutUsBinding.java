/*
 * Inflates activity_about_us and looks up each named child view once by id, exposing them as
 * public final fields alongside the root view returned by getRoot. The only way to get an instance
 * is inflate, which returns a layout not yet attached to any parent.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_about_us (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityAboutUsBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvVersion;
    public final RelativeLayout rlComment;
    public final RelativeLayout rlUpdate;
    public final TextView tvProtocol;
    public final TextView tvPrivacy;

    private ActivityAboutUsBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with this id, so a field can be
        // null if the XML and the ids drift apart.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvVersion = rootView.findViewById(R.id.tv_version);
        rlComment = rootView.findViewById(R.id.rl_comment);
        rlUpdate = rootView.findViewById(R.id.rl_update);
        tvProtocol = rootView.findViewById(R.id.tv_protocol);
        tvPrivacy = rootView.findViewById(R.id.tv_privacy);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return new ActivityAboutUsBinding(inflater.inflate(R.layout.activity_about_us, null, false));
    }
}
