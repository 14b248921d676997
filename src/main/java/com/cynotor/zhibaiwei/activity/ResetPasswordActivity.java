/*
 * Password reset screen: it checks the phone number and the SMS code, then sends the new password
 * through ResetPasswordThread. Requesting a code starts a 60-second countdown on the button and
 * runs ResetCodeThread. A ResetPasswordReceiver listens for the "ResetPassword" and "action_code"
 * broadcasts between onCreate and onDestroy. The expected code is kept in the public verifyCode
 * field, which submitReset compares against.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.SmsCountDownTimer;
import com.cynotor.zhibaiwei.image.ToastUtil;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backButton;
	private EditText phoneEdit, newPasswordEdit, codeEdit;
	Button confirmButton;
	private Button getCodeButton;
	private boolean passwordHidden = true;
	private ResetPasswordReceiver codeReceiver;
	/**
	 * Not assigned in this class; while it is null, every code entered is rejected as wrong.
	 */
	public String verifyCode;
	/**
	 * Taken from the "skip_tag" extra in onCreate and set to 0 when the extra is missing; it has
	 * package access.
	 */
	int skipTag;
	private TextView passwordToggle;

	private void bindViews() {
		backButton = (RelativeLayout) findViewById(R.id.register_btn_back);
		phoneEdit = (EditText) findViewById(R.id.register_edit_phone);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		newPasswordEdit = (EditText) findViewById(R.id.reset_edit_new_password);
		getCodeButton = (Button) findViewById(R.id.register_btn_get_code);
		confirmButton = (Button) findViewById(R.id.reset_btn_confirm_reset);
		codeEdit = (EditText) findViewById(R.id.reset_edit_verify_code);
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordToggle = (TextView) findViewById(R.id.register_text_password_toggle);
		newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
	}

	private void togglePasswordVisibility() {
		if (passwordHidden) {
			passwordHidden = false;
			newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			passwordToggle.setBackgroundResource(R.drawable.click_eye_close);
		} else {
			passwordHidden = true;
			newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordToggle.setBackgroundResource(R.drawable.click_eye_open);
		}
	}

	/**
	 * The phone number and code are checked before the password is read, and each failure returns
	 * early with a marked field and a toast. The password must be 6 to 16 characters. On success
	 * the confirm button is made unclickable so only one ResetPasswordThread starts.
	 */
	private void submitReset() {
		String username = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(username)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "用户名不能为空！");
			return;
		} else if (!ToastUtil.isPhoneNumber(username)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "用户名必须是手机号！");
			return;
		}
		String code = codeEdit.getText().toString();
		if (TextUtils.isEmpty(code)) {
			codeEdit.setError("");
			ToastUtil.showToast(this, "验证码不能为空！");
			return;
		} else if (!code.equals(verifyCode)) {
			codeEdit.setError("");
			ToastUtil.showToast(this, "验证码不对！");
			return;
		}
		String password = newPasswordEdit.getText().toString();
		if (TextUtils.isEmpty(password)) {
			newPasswordEdit.setError("");
			ToastUtil.showToast(this, "密码不能为空！");
		} else if (password.length() < 6 || password.length() > 16) {
			newPasswordEdit.setError("");
			ToastUtil.showToast(this, "密码长度位6~16位");
		} else {
			confirmButton.setClickable(false);
			confirmButton.setBackgroundResource(R.drawable.bg_button_down);
			new ResetPasswordThread(this, username, password, code).start();
		}
	}

	/**
	 * Works the same way as the registration code request: every valid tap starts a new 60-second
	 * countdown and a new ResetCodeThread.
	 */
	private void requestResetCode() {
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			phoneEdit.setError("");
			ToastUtil.showToast(ResetPasswordActivity.this, "手机号不能为空！");
		} else if (!ToastUtil.isPhoneNumber(phone)) {
			phoneEdit.setError("");
			ToastUtil.showToast(ResetPasswordActivity.this, "手机号码格式不正确！");
		} else {
			getCodeButton.setBackgroundResource(R.drawable.bg_button_down);
			new SmsCountDownTimer(60 * 1000, 1000, getCodeButton).start();
			new ResetCodeThread(this, phone).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_btn_back :
				finish();
				break;
			case R.id.register_text_password_toggle :
				togglePasswordVisibility();
				break;
			case R.id.register_btn_get_code :
				requestResetCode();
				break;
			case R.id.reset_btn_confirm_reset :
				submitReset();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reset_password);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ResetPassword");
		filter.addAction("action_code");
		codeReceiver = new ResetPasswordReceiver(this);
		// The receiver is registered before the views are bound, so the views are not yet set when
		// it starts receiving.
		skipTag = getIntent().getIntExtra("skip_tag", 0);
		this.registerReceiver(codeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		bindViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy, which pairs with its registration
		// in onCreate.
		this.unregisterReceiver(codeReceiver);
		super.onDestroy();
	}
}
