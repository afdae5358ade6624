/*
 * Numeric edit text limited to four characters that reports the code as soon as typing fills it.
 */
package com.example.phoenixant.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框,输满 4 位数字时回调 onComplete
 */
public class AuthCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 4;
    private OnCompleteListener onCompleteListener;

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at four characters, which lets the completion check test
        // for an exact length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 只在输入(而非删除)使长度达到 4 位时回调
        if (onCompleteListener != null && lengthAfter > 0 && text.length() == CODE_LENGTH) {
            // Fires when typing or pasting reaches four digits, and again when one digit of a full
            // code is replaced. Deleting from four digits to three does not fire.
            onCompleteListener.onComplete(text.toString());
        }
    }

    public interface OnCompleteListener {
        void onComplete(String content);
    }
}
