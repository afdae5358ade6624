package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.fragment_mine (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class FragmentMineBinding {
    private final View rootView;
    public final LinearLayout llHelp;

    private FragmentMineBinding(View rootView) {
        this.rootView = rootView;
        llHelp = rootView.findViewById(R.id.ll_help);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, parent, attachToParent));
    }
}
