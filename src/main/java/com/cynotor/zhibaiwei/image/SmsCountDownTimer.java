/*
 * Countdown that locks a button while it runs and then restores it as the get-code button with its
 * background and label.
 */
package com.cynotor.zhibaiwei.image;

import android.os.CountDownTimer;
import android.widget.Button;

import com.cynotor.zhibaiwei.R;

/**
 * 倒计时 
 * 
 * */
public class SmsCountDownTimer extends CountDownTimer{

	public Button view;
	public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.view=button;
	}
	@Override
	public void onFinish() {
		view.setClickable(true);
		view.setBackgroundResource(R.drawable.button_getcode_homepage);
		view.setText("获得验证码");
	}
	@Override
	public void onTick(long millisUntilFinished) {
		view.setClickable(false);
		// Integer division shows whole seconds, so 59400 ms left reads as 59s.
		view.setText("(" + millisUntilFinished/1000 + "s)后可重新发送");
		
	}

}
