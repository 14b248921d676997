/*
 * Registration screen that checks the phone number, password, SMS code and agreement before
 * starting RegisterThread. Tapping the get-code button checks the phone, starts a 60-second
 * countdown on the button and runs RegisterCodeThread. Replies arrive as the "action_code" and
 * "action_register" broadcasts, handled by a RegisterReceiver. That receiver is registered in
 * onCreate and must be unregistered in onDestroy. Fields with package access (registerButton,
 * phoneEdit, passwordEdit, sentCode) can be reached by the helper classes in the same package.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.SmsCountDownTimer;
import com.cynotor.zhibaiwei.image.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	Button registerButton;
	EditText phoneEdit, passwordEdit;
	private EditText verifyCodeEdit, inviteCodeEdit;
	private Button getCodeButton;
	private ImageView agreeCheckImage;
	private TextView agreementLink, cancelButton, passwordToggle;
	private RelativeLayout backButton, agreeLayout;
	private RadioGroup roleGroup;
	/**
	 * Both flags start true: the agreement is shown as accepted, and the password starts hidden to
	 * match the input type set in bindViews.
	 */
	private boolean agreed = true, passwordHidden = true;
	protected boolean enabled = true;
	private RegisterReceiver codeReceiver;
	/**
	 * This class never assigns sentCode; while it is null, the code check in submitRegister always
	 * fails.
	 */
	String sentCode;

	/**
	 * Must run after bindViews, because every listener is attached to a field that bindViews
	 * fills.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		agreeLayout.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		roleGroup.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));
	}

	private void bindViews() {
		backButton = (RelativeLayout) findViewById(R.id.register_btn_back);
		phoneEdit = (EditText) findViewById(R.id.register_edit_phone);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		verifyCodeEdit = (EditText) findViewById(R.id.register_edit_verify_code);
		verifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		passwordEdit = (EditText) findViewById(R.id.register_edit_password);
		inviteCodeEdit = (EditText) findViewById(R.id.register_edit_invite_code);
		getCodeButton = (Button) findViewById(R.id.register_btn_get_code);
		registerButton = (Button) findViewById(R.id.register_btn_register);
		agreeCheckImage = (ImageView) findViewById(R.id.resgiter_img_agree);
		agreementLink = (TextView) findViewById(R.id.register_link_agreement);
		agreeLayout = (RelativeLayout) findViewById(R.id.register_layout_agree);
		passwordToggle = (TextView) findViewById(R.id.register_text_password_toggle);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		cancelButton = (TextView) findViewById(R.id.register_btn_cancel);
		roleGroup = (RadioGroup) findViewById(R.id.reset_rgroup_role);
	}

	/**
	 * The flag, the input type and the eye icon change together, so the icon always matches
	 * whether the password is visible.
	 */
	private void togglePasswordVisibility() {
		if (passwordHidden) {
			passwordHidden = false;
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			passwordToggle.setBackgroundResource(R.drawable.click_eye_close);
		} else {
			passwordHidden = true;
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordToggle.setBackgroundResource(R.drawable.click_eye_open);
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which marks the field and shows a
	 * toast. Password length must be between 6 and 16 characters inclusive: 5 is rejected, 16 is
	 * accepted. When every check passes, the button is made unclickable so a second tap cannot
	 * start another RegisterThread.
	 */
	private void submitRegister() {
		String username = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String verifyCode = verifyCodeEdit.getText().toString();
		String inviteCode = inviteCodeEdit.getText().toString();
		if (TextUtils.isEmpty(username)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "用户名不能为空！");
		} else if (!ToastUtil.isPhoneNumber(username)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "用户名必须是手机号！");
		} else if (TextUtils.isEmpty(password)) {
			passwordEdit.setError("");
			ToastUtil.showToast(this, "密码不能为空！");
		} else if (password.length() < 6 || password.length() > 16) {
			passwordEdit.setError("");
			ToastUtil.showToast(this, "密码长度位6~16位");
		} else if (TextUtils.isEmpty(verifyCode)) {
			verifyCodeEdit.setError("");
			ToastUtil.showToast(this, "验证码不能为空！");
		} else if (!verifyCode.equals(sentCode)) {
			verifyCodeEdit.setError("");
			ToastUtil.showToast(this, "验证码错误！");
		} else if (!agreed) {
			ToastUtil.showToast(this, "请同意用户协议");
		} else {
			registerButton.setClickable(false);
			registerButton.setBackgroundResource(R.drawable.bg_button_down);
			// The typed code is sent along with the username and password after it has already
			// matched sentCode on the device.
			new RegisterThread(this, username, password, verifyCode, inviteCode).start();
		}
	}

	private void toggleAgreement() {
		if (agreed) {
			agreed = false;
			agreeCheckImage.setImageResource(R.drawable.resgiter_disagree);
		} else {
			agreed = true;
			agreeCheckImage.setImageResource(R.drawable.resgiter_agree);
		}
	}

	/**
	 * Checks only the phone number. Each valid tap starts a new countdown that ticks every 1000 ms
	 * for 60000 ms, and a new RegisterCodeThread.
	 */
	private void requestRegisterCode() {
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "手机号不能为空！");
		} else if (!ToastUtil.isPhoneNumber(phone)) {
			phoneEdit.setError("");
			ToastUtil.showToast(this, "手机号码格式不正确！");
		} else {
			getCodeButton.setBackgroundResource(R.drawable.bg_button_down);
			new SmsCountDownTimer(60 * 1000, 1000, getCodeButton).start();
			new RegisterCodeThread(this, phone).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_link_agreement :
				startActivity(new Intent(this, AgreementActivity.class));
				break;
			case R.id.register_layout_agree :
				toggleAgreement();
				break;
			case R.id.register_btn_back :
				finish();
				break;
			case R.id.register_text_password_toggle :
				togglePasswordVisibility();
				break;
			case R.id.register_btn_get_code :
				requestRegisterCode();
				break;
			case R.id.register_btn_register :
				submitRegister();
				break;
			case R.id.register_btn_cancel :
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// All setup is inside the try; any exception is reported through CrashReporter and the
			// activity stays open.
			setContentView(R.layout.act_register);
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_code");
			filter.addAction("action_register");
			codeReceiver = new RegisterReceiver(this);
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
			this.registerReceiver(codeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			// Clears any stored user id and token on the application instance before a new account
			// is created.
			TApplication.instance.userId = null;
			TApplication.instance.userToken = null;
			bindViews();
			bindListeners();
		} catch (Exception e) {
			CrashReporter.uploadFiles(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver that onCreate registered; without it the activity would stay
		// registered after it is destroyed.
		this.unregisterReceiver(codeReceiver);
	}
}
