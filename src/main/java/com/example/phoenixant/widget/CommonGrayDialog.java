/*
 * Creates and shows a loading dialog that cannot be cancelled, and closes it later if it is still
 * showing. Callers keep the returned Dialog to pass to closeDialog.
 */
package com.example.phoenixant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * 灰色加载框
 */
public class CommonGrayDialog {

    /**
     * 创建并显示加载框,默认不可取消;msg 为空时只显示转圈
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        // GONE removes the message view from the layout instead of leaving an empty gap.
        if (TextUtils.isEmpty(msg)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(msg);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the dim flag keeps the screen behind at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Back press cannot dismiss it, so closeDialog has to be called on every outcome, success
        // or error.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 关闭加载框,可为 null,可重复调用
     */
    public static void closeDialog(Dialog dialog) {
        // The isShowing check makes a repeated call, or a call on a dialog that is not showing, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
