/*
 * Edits the signature. The screen opens with the current text, and submit stores the edited text
 * in signature and starts the update thread. The "PersonalizedSignature" broadcast is received for
 * as long as the screen exists.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

/**
 * 修改个性签名
 */
public class PersonalizedSignatureActivity extends BaseActivity implements View.OnClickListener {
	Button submitButton;
	/**
	 * Set from the field just before the update thread starts.
	 */
	String signature;
	private PersonalizedSignatureReceiver receiver;
	private RelativeLayout backLayout;
	private EditText signatureEdit;

	private void submitSignature() {
		signature = signatureEdit.getText().toString();
		if (!TextUtils.isEmpty(signature)) {
			// The button is disabled while the request runs, so repeated taps are ignored.
			submitButton.setClickable(false);
			new PersonalizedSignatureThread(this).start();
		} else {
			// An empty error text marks the field without a message; the toast gives the reason.
			signatureEdit.setError("");
			ToastUtil.showToast(this, "不能为空");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rel:
			finish();
			break;
		case R.id.submit_button:
			submitSignature();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalized_signature_activity);
		backLayout = (RelativeLayout) findViewById(R.id.back_rel);
		signatureEdit = (EditText) findViewById(R.id.signature_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
		signatureEdit.setText(getIntent().getStringExtra("signature"));
		IntentFilter filter = new IntentFilter("PersonalizedSignature");
		receiver = new PersonalizedSignatureReceiver(this);
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
