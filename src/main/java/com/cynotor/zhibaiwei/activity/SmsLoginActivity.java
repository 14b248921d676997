/*
 * Phone-number login by SMS code: the user enters a number, requests a code, types it back and
 * agrees to the terms, and only then is a login thread started. Sending a code starts a 60-second
 * countdown on the send button alongside the code request. Replies come back through
 * SmsLoginReceiver, which is registered for the logincode and action_code broadcasts for the life
 * of the activity. The typed code is checked locally against verifyCode before any login request
 * is made.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.SmsCountDownTimer;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.UserEntity;

/**
 * * <ul>
 * <li>'SmsLoginActivity.java'</li>
 * <li>短信登录界面</li>
 * </ul>
 */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener {
    // 验证码
    public String verifyCode;
    // 同意条款标识
    private boolean agreed = true;

    // Views
    private EditText phoneEdit;
    private RelativeLayout backLayout;
    private TextView agreementText, registerText, backText;
    /**
     * Package-private, unlike most views here, so other classes in this package can reach it;
     * login() disables and grays it while a request runs.
     */
    Button loginButton;
    private Button sendCodeButton;
    private EditText codeEdit;
    private ImageView agreeIcon;

    // Models
    UserEntity user;
    private RelativeLayout agreeLayout;

    // 注册广播接收器
    private SmsLoginReceiver smsReceiver;

    /**
     * Must run after setContentView, because every lookup searches the activity_sms_login layout.
     * Both edit fields use the phone input type, so the code box also gets the numeric phone
     * keypad.
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.title_back_layout);

        phoneEdit = (EditText) findViewById(R.id.sms_login_phone);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        codeEdit = (EditText) findViewById(R.id.sms_login_code);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        sendCodeButton = (Button) findViewById(R.id.sms_login_send_code);
        agreeIcon = (ImageView) findViewById(R.id.sms_login_agree_icon);
        registerText = (TextView) findViewById(R.id.sms_login_to_sms_register);
        backText = (TextView) findViewById(R.id.sms_login_to_login);
        agreeLayout = (RelativeLayout) findViewById(R.id.sms_login_agree_layout);
        loginButton = (Button) findViewById(R.id.sms_login_login);
        agreementText = (TextView) findViewById(R.id.sms_login_agreement);
    }

    private void setListeners() {
        backLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        registerText.setOnClickListener(this);
        backText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    /**
     * Validates in a fixed order and stops at the first problem: empty phone, bad phone format,
     * empty code, code not equal to verifyCode, then terms not agreed. The request is sent only
     * when all checks pass.
     */
    private void login() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError("");
            ToastUtil.showToast(this, "手机号不能为空！");
        } else {
            // 验证手机号
            if (!ToastUtil.isPhoneNumber(phone)) {
                phoneEdit.setError("");
                ToastUtil.showToast(this, "手机号码格式不正确！");
            } else {
                // 验证验证码
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    sendCodeButton.setError("");
                    ToastUtil.showToast(this, "验证码不能为空！");
                } else if (!code.equals(verifyCode)) {
                    sendCodeButton.setError("");
                    ToastUtil.showToast(this, "验证码错误！");
                } else {
                    // 检查用户是否同意条款协议
                    if (!agreed) {
                        ToastUtil.showToast(this, "请同意用户协议");
                    } else {
                        // 所有信息正确，提交登录
                        loginButton.setClickable(false);
                        loginButton.setBackgroundResource(R.drawable.button_gray);
                        new SmsLoginThread(this, phone, code).start();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View source) {
        switch (source.getId()) {
            case R.id.sms_login_to_sms_register:        // 去注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.sms_login_to_login:               // 返回
                finish();
                break;
            case R.id.sms_login_agreement:              // 查看用户协议
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.sms_login_agree_layout:           // 同意用户协议( 切换标识 )
                toggleAgreement();
                break;
            case R.id.sms_login_send_code:              // 发送验证码( 开启倒计时 )
                sendCode();
                break;
            case R.id.sms_login_login:                  // 提交登录( 先验证 )
                login();
                break;
            case R.id.title_back_layout:                // 点击返回键
                finish();
                break;
        }
    }

    /**
     * Flips agreed and swaps the icon to match; agreed starts as true, so the first tap unchecks
     * it.
     */
    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            agreeIcon.setImageResource(R.drawable.selector_unselected);
        } else {
            agreed = true;
            agreeIcon.setImageResource(R.drawable.selector_selected);
        }
    }

    /**
     * Uses the same phone checks as login(). On success it grays the button, starts the countdown
     * with 60000 ms in total and a 1000 ms step, and SmsCodeThread sends the request off the main
     * thread.
     */
    private void sendCode() {
        // 验证手机号
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError("");
            ToastUtil.showToast(this, "手机号不能为空！");
        } else {
            if (!ToastUtil.isPhoneNumber(phone)) {
                phoneEdit.setError("");
                ToastUtil.showToast(this, "手机号码格式不正确！");
            } else {
                // 验证通过，发送验证码
                sendCodeButton.setBackgroundResource(R.drawable.button_gray);
                new SmsCountDownTimer(60000L, 1000L, sendCodeButton).start();
                new SmsCodeThread(this, phone).start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);

        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logincode");
        intentFilter.addAction("action_code");
        smsReceiver = new SmsLoginReceiver(this);
        registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
