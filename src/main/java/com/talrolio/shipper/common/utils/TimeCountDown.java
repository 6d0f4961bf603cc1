package com.talrolio.shipper.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 second wait before another SMS code may be asked for, shown on the code button.
 */
public class TimeCountDown {

    private final TextView mButton;
    private boolean isFinish = true;
    private boolean isMobile;
    private final CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            isFinish = true;
            mButton.setText("重新获取验证码");
            mButton.setEnabled(isMobile);
        }
    };

    public TimeCountDown(TextView button) {
        mButton = button;
    }

    public void start() {
        isFinish = false;
        mButton.setEnabled(false);
        mTimer.start();
    }

    public boolean isFinish() {
        return isFinish;
    }

    /** whether the number typed is a valid mobile, so the button may be enabled at the end */
    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }
}
