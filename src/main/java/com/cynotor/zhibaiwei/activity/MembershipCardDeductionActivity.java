/*
 * Collects a membership-card deduction amount plus either a password or an SMS code, and hands
 * them back to the caller as an activity result. onCreate reads the balance, the pay-mode flag and
 * the amount due from the launching intent before building the views, because initViews displays
 * those values. Both a code request and a submission first check the amount against the card
 * balance and the amount due. A valid submission with a non-empty password or code returns result
 * code 200 and closes the screen.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * MembershipCardDeductionActivity类：会员卡抵扣金额，输入抵扣金额和密码或者验证码，
 * 使用时，必须传入余额和实付款
 * 将密码或者验证码，通过setResult方法传递给PayOrderActivity
 */
public class MembershipCardDeductionActivity extends BaseActivity implements
		View.OnClickListener {

	private Button codeButton;
	private TextView balanceText;
	private EditText amountEdit, secretEdit;
	private Button submitButton;
	private RelativeLayout backLayout;
	/**
	 * True selects password mode. False, which is also the default when the extra is absent,
	 * selects verification-code mode.
	 */
	private boolean payFlag;
	/**
	 * Kept as the string it arrived in: it is shown as-is and parsed with Double.valueOf for each
	 * comparison.
	 */
	private String balance;
	private double totalPrice;

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rel);
		submitButton = (Button) findViewById(R.id.buy_button);
		secretEdit = (EditText) findViewById(R.id.password_secret_edit);
		amountEdit = (EditText) findViewById(R.id.price_edit);
		balanceText = (TextView) findViewById(R.id.balance_text);
		codeButton = (Button) findViewById(R.id.membership_code);
		balanceText.setText(balance);
		if (payFlag) {
			// 使用密码支付，隐藏验证码按钮
			// 提示输入密码
			codeButton.setVisibility(View.GONE);
			secretEdit.setHint("请输入密码");
		} else {
			// 使用验证码支付，显示验证码按钮
			// 提示输入验证码
			codeButton.setVisibility(View.VISIBLE);
			secretEdit.setHint("请输入验证码");
		}
		// The amount due is appended after the currency sign, so a due amount of 30.0 puts "30.0"
		// in the hint.
		amountEdit.setHint("最多可以抵扣\u00a5 " + totalPrice);
	}

	/**
	 * 提交支付数据
	 */
	private void submitPayment() {
		String amount = amountEdit.getText().toString();
		// A lone "." would make Double.valueOf throw NumberFormatException, so it is rejected
		// together with empty input.
		if (TextUtils.isEmpty(amount) || amount.equals(".")) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能为空");
			return;
		}
		// With balance "50" and totalPrice 30, an entry of 60 fails here first. An entry of 40
		// passes this check and fails the next one.
		if (Double.valueOf(amount) > Double.valueOf(balance)) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能大于会员卡金额");
		} else if (Double.valueOf(amount) > totalPrice) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能大于待支付金额");
		} else {
			// If the password or code field is empty, nothing happens: no toast is shown and the
			// screen stays open.
			if (!TextUtils.isEmpty(secretEdit.getText().toString())) {
				Intent intent = new Intent(this, PayOrderActivity.class);
				// 将flag设置为true
				intent.putExtra("flag", true);
				intent.putExtra("flagPrice", Double.valueOf(amount));
				intent.putExtra("payExtra", secretEdit.getText().toString());
				// The caller receives result code 200 with three extras: flag, flagPrice (the
				// parsed deduction) and payExtra (the entered password or code).
				setResult(200, intent);
				finish();
			}

		}
	}

	/**
	 * 校验抵扣金额后请求发送验证码
	 */
	private void sendVerifyCode() {
		String amount = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals(".")) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能为空");
			return;
		}
		// The same two limits as in submitPayment, checked in the reverse order and with different
		// wording for the balance message.
		if (Double.valueOf(amount) > totalPrice) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能大于待支付金额");
		} else if (Double.valueOf(amount) > Double.valueOf(balance)) {
			amountEdit.setError("");
			ToastUtil.showToast(this, "抵扣金额不能大于总金额");
		} else {
			// 启动短信倒计时器，通过线程获取验证码
			new SmsCountDownTimer(60000L, 1000L, codeButton).start();
			new MembershipCardDeductionThread(this).start();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_rel:
			finish();
			break;
		case R.id.buy_button:
			submitPayment();
			break;
		case R.id.membership_code:
			sendVerifyCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.membership_card_deduction_activity);

		/**
		 * 获取传递过来的意图中的支付方式的标志，
		 * 如果为true，则表示使用密码，如果为false，则表示使用验证码
		 * 填充账户余额
		 * 实付款
		 */
		Intent intent = getIntent();
		balance = intent.getStringExtra("balance");
		payFlag = intent.getBooleanExtra("payFlag", false);
		// Defaults to 0 when absent, in which case any positive amount fails the amount-due check.
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		initViews();
		bindListeners();
	}

}
