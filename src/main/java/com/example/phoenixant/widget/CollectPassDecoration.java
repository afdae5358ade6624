/*
 * Plain divider decoration using the platform's default divider for the given orientation.
 */
package com.example.phoenixant.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线
 */
public class CollectPassDecoration extends DividerItemDecoration {
    public CollectPassDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
