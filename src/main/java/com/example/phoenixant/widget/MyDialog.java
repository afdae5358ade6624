/*
 * Dialog with a title, content and two buttons on the shared message layout. initButton hides or
 * greys out each button, and the divider is hidden when either button is hidden. Button taps go to
 * a listener set after construction, and the buttons do not dismiss the dialog themselves.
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

import androidx.core.content.ContextCompat;

import com.example.phoenixant.R;

/**
 * 标题 + 内容 + 两个按钮的提示框。按钮文字为空时隐藏该按钮,不可用时置灰
 */
public class MyDialog extends Dialog {
    private OnButtonClickListener onButtonClickListener;

    public MyDialog(Context context, String title, String content, String submitText, String cancelText,
                    boolean submitEnable, boolean cancelEnable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty title removes the title view entirely.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(content);

        TextView tvSubmit = findViewById(R.id.tv_submit);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        initButton(tvSubmit, submitText, submitEnable);
        initButton(tvCancel, cancelText, cancelEnable);
        // The divider sits between the two buttons, so it is kept only when both buttons remain.
        if (tvSubmit.getVisibility() == View.GONE || tvCancel.getVisibility() == View.GONE) {
            findViewById(R.id.v_divider).setVisibility(View.GONE);
        }
        tvSubmit.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onSubmit();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancel();
            }
        });
    }

    /**
     * Empty text hides the button. A disabled button stays visible but cannot be clicked and is
     * greyed out.
     */
    private void initButton(TextView button, String text, boolean enable) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        // A disabled view receives no clicks, so a disabled button never reaches the listener.
        button.setEnabled(enable);
        if (!enable) {
            // Only disabled buttons get a color here; enabled ones keep the color from the layout.
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextSecondary));
        }
    }

    public void setListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onSubmit();

        void onCancel();
    }
}
