/*
 * Builds a dialog anchored to the bottom of the screen from a layout, then adds tappable text rows
 * to its container. builder() must be called first, because it creates the Dialog and finds the
 * container that setCancelable, addSheetItem and show all use. Each row gets an index from a
 * counter, and every row after the first is preceded by a one-pixel divider. Tapping a row or the
 * cancel text dismisses the dialog.
 */
package com.example.phoenixant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.example.phoenixant.R;
import com.example.phoenixant.util.DensityUtils;

/**
 * 底部弹出的选项列表。包装一个 Dialog,方法可链式调用:
 * new ActionSheetDialog(context).builder().setCancelable(true).addSheetItem(...).show()
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    /**
     * Number of rows added so far, which is also the index the next row receives.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_sheet);
        llContent = dialog.findViewById(R.id.ll_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show. Bottom gravity
        // with full width makes the sheet span the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Outside-tap dismissal follows the same flag as back-press cancellation.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 添加一项,点击后关闭并回调 which(从 0 开始的序号)
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Captured once per row, so each click lambda reports its own index: the third call
        // reports 2.
        int which = itemCount++;
        // Dividers go only between rows, never above the first one.
        if (which > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBg));
            llContent.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(ContextCompat.getColor(context, color.colorRes));
        item.setOnClickListener(v -> {
            // Dismisses before the callback, so a listener that opens another dialog is not
            // stacked on this one.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        // Every row is a fixed 50dp tall.
        llContent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each value carries a color resource id that addSheetItem resolves when it builds the row.
     */
    public enum SheetItemColor {
        Black(R.color.colorText);

        @ColorRes
        private final int colorRes;

        SheetItemColor(@ColorRes int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
