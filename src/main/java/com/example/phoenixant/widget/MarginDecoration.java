/*
 * Gives every list item a 10dp top offset, converted to pixels once when the decoration is
 * created.
 */
package com.example.phoenixant.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.util.DensityUtils;

/**
 * 每项上方留 10dp 间距
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(Context context) {
        margin = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first item gets the offset as well, so the list also starts 10dp below its top edge.
        outRect.set(0, margin, 0, 0);
    }
}
