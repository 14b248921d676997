/*
 * Runs the password login screen: it checks that the user name is a phone number and the password
 * is not empty, then hands both to a LoginRequestThread while the login button stays disabled.
 * Opening the screen logs the user out, because onCreate clears the stored and in-memory session
 * before any view is built. A non-exported receiver on "action_login" lives for the whole activity
 * and is released in onDestroy. Username and password extras from the starting intent prefill the
 * fields. The SMS login screen can close this one and pass result 199 back to its caller.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.UserEntity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    UserEntity accountInfo;
    private RelativeLayout backButton;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView registerText;
    private TextView passwordToggleView;
    Button loginButton;
    private TextView forgotPasswordText;
    private TextView smsLoginText;
    private LoginResultReceiver loginReceiver;
    /**
     * Has to match the password field's input type. togglePasswordVisibility flips both together,
     * and initViews sets the masked type to match the initial true.
     */
    private boolean passwordHidden = true;
    /**
     * Both come from intent extras and may be null when the caller passes none.
     */
    private String savedPassword;
    private String savedUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        this.savedPassword = intent.getStringExtra("password");
        this.savedUsername = intent.getStringExtra("username");
        this.loginReceiver = new LoginResultReceiver(this);
        IntentFilter filter = new IntentFilter("action_login");
        // The receiver is registered before the views exist and stays until onDestroy unregisters
        // it.
        registerReceiver(this.loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        SharedPreferences sp = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Putting null removes the key, so the four session entries are deleted. The in-memory
        // copies in TApplication are cleared to match.
        editor.putString(PrefKeys.token, null);
        editor.putString(PrefKeys.phone, null);
        editor.putString(PrefKeys.userId, null);
        editor.putString(PrefKeys.userToken, null);
        TApplication.instance.userId = null;
        TApplication.instance.token = null;
        TApplication.instance.userToken = null;
        TApplication.instance.userId = null;
        TApplication.instance.phone = null;
        // commit writes synchronously, so the cleared session is on disk before the screen is
        // built.
        editor.commit();
        initViews();
        bindListeners();
    }

    private void initViews() {
        this.backButton = (RelativeLayout) findViewById(R.id.back_button);
        this.usernameEdit = (EditText) findViewById(R.id.edittext_phone);
        // The phone class matches the rule that the user name must be a phone number.
        this.usernameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra leaves the field blank.
        if (!TextUtils.isEmpty(this.savedUsername)) {
            this.usernameEdit.setText(this.savedUsername);
        }
        this.passwordEdit = (EditText) findViewById(R.id.edittext_password);
        if (!TextUtils.isEmpty(this.savedPassword)) {
            this.passwordEdit.setText(this.savedPassword);
        }
        this.registerText = (TextView) findViewById(R.id.textview_register);
        this.passwordToggleView = (TextView) findViewById(R.id.textview_password_toggle);
        this.loginButton = (Button) findViewById(R.id.button_login);
        this.forgotPasswordText = (TextView) findViewById(R.id.textview_forget_password);
        this.smsLoginText = (TextView) findViewById(R.id.textview_sms_login);
        // The field starts masked. This matches passwordHidden starting as true.
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.registerText.setOnClickListener(this);
        this.passwordToggleView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.forgotPasswordText.setOnClickListener(this);
        this.smsLoginText.setOnClickListener(this);
    }

    /**
     * Checks run in order: empty name, then phone format, then empty password. Each failure marks
     * the field with an empty error, shows a toast and returns without starting a request.
     * Example: "abc" fails the phone check and never reaches the password test.
     */
    private void attemptLogin() {
        String username = this.usernameEdit.getText().toString();
        String password = this.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            this.usernameEdit.setError("");
            ToastUtil.showToast(this, "用户名不能为空！");
            return;
        } else if (ToastUtil.isPhoneNumber(username)) {
            if (TextUtils.isEmpty(password)) {
                this.passwordEdit.setError("");
                ToastUtil.showToast(this, "密码不能为空！");
                return;
            }
            // Disabling and darkening the button stops repeated taps from starting a second
            // request thread. Nothing in this method re-enables it.
            this.loginButton.setEnabled(false);
            this.loginButton.setBackgroundResource(R.drawable.bg_button_dark);
            new LoginRequestThread(this, username, password).start();
            return;
        } else {
            this.usernameEdit.setError("");
            ToastUtil.showToast(this, "用户名必须是手机号！");
            return;
        }
    }

    private void togglePasswordVisibility() {
        if (this.passwordHidden) {
            this.passwordHidden = false;
            // The text class without the password variation shows the characters in plain text.
            this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            this.passwordToggleView.setBackgroundResource(R.drawable.password_show);
            return;
        }
        this.passwordHidden = true;
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordToggleView.setBackgroundResource(R.drawable.password_hide);
    }

    /**
     * Does nothing once the stored isBind flag is true, or while TApplication has no channelId.
     * Otherwise it starts a LoginStartThread.
     */
    public void autoBindAccount() {
        if (getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE).getBoolean("isBind", false)) {
            return;
        }
        if (TApplication.instance.channelId != null) {
            new LoginStartThread(this).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SMS login screen (request 287) returning 289 makes this screen report 199 to
        // its own caller and close.
        if (requestCode == 287 && resultCode == 289) {
            setResult(199);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                return;
            case R.id.textview_register:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            case R.id.textview_password_toggle:
                togglePasswordVisibility();
                return;
            case R.id.button_login:
                attemptLogin();
                return;
            case R.id.textview_forget_password:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // Passes the integer 1 as skip_tag so the reset screen can tell where it was
                // opened from.
                intent.putExtra("skip_tag", 1);
                startActivity(intent);
                return;
            case R.id.textview_sms_login:
                startActivityForResult(new Intent(this, SmsLoginActivity.class), 287);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate must be released here, or the activity leaks it.
        unregisterReceiver(this.loginReceiver);
    }
}
