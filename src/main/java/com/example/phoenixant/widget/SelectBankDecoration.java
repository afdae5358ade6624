package com.example.phoenixant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;
import com.example.phoenixant.util.DensityUtils;

/**
 * 银行列表分割线,两端各缩进 15dp
 */
public class SelectBankDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int dividerSize = 1;
    private final int inset;

    public SelectBankDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.inset = DensityUtils.dp2px(context, 15);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBg));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight() - inset, top + dividerSize, paint);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + inset, left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - inset, paint);
            }
        }
    }
}
