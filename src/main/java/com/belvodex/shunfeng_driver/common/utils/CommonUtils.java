/*
 * Countdown helper for a button's text.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CommonUtils {

    /**
     * 验证码按钮60秒倒计时，结束后恢复文字并可再次点击
     */
    public static CountDownTimer showCountDownTimer(final TextView textView) {
        final CharSequence text = textView.getText();
        // The caller must call start(). Each one-second tick disables clicks and shows whole
        // seconds left; integer division makes 59 999 ms show "59秒".
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setClickable(false);
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the text captured before the countdown began.
                textView.setText(text);
                textView.setClickable(true);
            }
        };
    }
}
