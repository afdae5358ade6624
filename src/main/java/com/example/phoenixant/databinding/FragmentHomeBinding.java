package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.fragment_home (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class FragmentHomeBinding {
    private final View rootView;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
