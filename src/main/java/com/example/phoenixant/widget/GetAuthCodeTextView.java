/*
 * Verification-code button whose text, clickability and color all follow setState.
 */
package com.example.phoenixant.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.example.phoenixant.R;

/**
 * 获取验证码按钮:NORMAL 可点击;SENDING 发送中;SENDED 60 秒倒计时,结束后回到 NORMAL
 */
public class GetAuthCodeTextView extends AppCompatTextView {
    private static final int COUNT_DOWN_SECONDS = 60;
    private CountDownTimer timer;

    public GetAuthCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(State.NORMAL);
    }

    public void setState(State state) {
        // Cancels any running countdown first, so a state change, including a repeated SENDED,
        // never leaves two timers writing the text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        switch (state) {
            case NORMAL:
                setText("获取验证码");
                break;
            case SENDING:
                setText("发送中...");
                break;
            case SENDED:
                setText(COUNT_DOWN_SECONDS + "s后重新获取");
                // Ticks once a second over 60 seconds.
                timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: 59001 ms left shows 60s, and 58999 ms shows
                        // 59s.
                        setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
                    }

                    @Override
                    public void onFinish() {
                        // Going back to NORMAL also re-enables the button and restores the primary
                        // color.
                        setState(State.NORMAL);
                    }
                };
                timer.start();
                break;
        }
        // Only NORMAL is clickable; SENDING and SENDED disable the view, so no repeat request can
        // be sent.
        boolean enable = state == State.NORMAL;
        setEnabled(enable);
        setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.colorPrimary : R.color.colorTextSecondary));
    }

    public enum State {
        NORMAL, SENDING, SENDED
    }
}
