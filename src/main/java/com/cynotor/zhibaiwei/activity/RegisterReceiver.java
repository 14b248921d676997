/*
 * Handles the register screen's broadcasts. action_code stores the code carried in key_data as
 * sentCode. action_register restores the register button first; on success it opens login with the
 * entered phone and password filled in and closes registration, and on failure it shows the
 * message in key_data.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

class RegisterReceiver extends BroadcastReceiver {

	final RegisterActivity activity;

	RegisterReceiver(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		switch (intent.getAction()) {
			case "action_code":
				if (intent.getBooleanExtra("action_result", false)) {
					// A failed code request leaves sentCode as it was.
					activity.sentCode = intent
							.getStringExtra("key_data");
				}
				break;
			case "action_register":
				// The button is re-enabled and restyled before the result is checked, so either
				// outcome allows another attempt.
				activity.registerButton.setClickable(true);
				activity.registerButton
						.setBackgroundResource(R.drawable.btn_state);
				if (intent.getBooleanExtra("action_result", false)) {// 返回注册信息
					ToastUtil.showToast(activity, "注册成功，正在跳转！");
					Intent i = new Intent(activity,
							LoginActivity.class);
					// Phone and password are read from the edit fields when the broadcast arrives,
					// not taken from the values the request was sent with.
					i.putExtra("username", activity.phoneEdit.getText()
							.toString());
					i.putExtra("password", activity.passwordEdit.getText()
							.toString());
					activity.startActivity(i);
					activity.finish();
				} else {
					ToastUtil.showToast(activity,
							intent.getStringExtra("key_data"));
				}
				break;
		}
	}
}
