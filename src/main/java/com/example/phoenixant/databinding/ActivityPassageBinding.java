package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_passage (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityPassageBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final RecyclerView rvPassage;

    private ActivityPassageBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        rvPassage = rootView.findViewById(R.id.rv_passage);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityPassageBinding inflate(LayoutInflater inflater) {
        return new ActivityPassageBinding(inflater.inflate(R.layout.activity_passage, null, false));
    }
}
