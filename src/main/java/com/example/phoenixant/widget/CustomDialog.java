/*
 * Message dialog built on the shared message layout with the title hidden. Button taps go to a
 * listener set after construction. Neither button dismisses the dialog itself, so the listener has
 * to close it.
 */
package com.example.phoenixant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * 内容 + 取消/确定按钮的提示框。showSubmit 为 false 或确定文字为空时只有取消按钮
 */
public class CustomDialog extends Dialog {
    private OnButtonClickListener onButtonClickListener;

    public CustomDialog(Context context, String message, String submitText, boolean showSubmit) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The shared layout has a title view that this dialog never uses.
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_content)).setText(message);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvSubmit = findViewById(R.id.tv_submit);
        if (showSubmit && !TextUtils.isEmpty(submitText)) {
            tvSubmit.setText(submitText);
        } else {
            // Hiding the divider along with the submit button leaves the cancel button alone with
            // no stray separator.
            tvSubmit.setVisibility(View.GONE);
            findViewById(R.id.v_divider).setVisibility(View.GONE);
        }
        // The listener is read at click time, so setListener can be called after construction,
        // even after show.
        tvSubmit.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onSubmit();
            }
        });
        // Until setListener is called, taps do nothing and the dialog stays open.
        tvCancel.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancel();
            }
        });
    }

    public void setListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onSubmit();

        void onCancel();
    }
}
