/*
 * Shows the user's profile and opens the screens that change it. onCreate registers a receiver for
 * the "personalData" broadcast before it starts the load thread, and refreshUserInfoView draws the
 * loaded Notice held in userInfo. Name and signature edits come back through onActivityResult,
 * where the result code, not the request code, picks the field to update.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.Notice;

/**
 * 个人资料：手机号、昵称、签名与性别
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled from the load reply; refreshUserInfoView needs it to be non-null.
	 */
	Notice userInfo;
	private PersonalDataReceiver receiver;
	private TextView phoneText;
	private TextView nameText;
	private TextView signatureText;
	private TextView sexText;

	/**
	 * Notice 的字段：title 为手机号，createTime 为昵称，category 为签名，selected 为性别
	 */
	void refreshUserInfoView() {
		phoneText.setText(userInfo.getPhone());
		nameText.setText(userInfo.getUsername());
		signatureText.setText(userInfo.getSignature());
		// Any value other than male shows as female.
		sexText.setText(userInfo.isMale() ? "男" : "女");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rel:
			finish();
			break;
		case R.id.personal_data_name_layout:
			// Request codes 227 and 225 match the result codes checked in onActivityResult.
			startActivityForResult(new Intent(this, ModificationUserNameActivity.class), 227);
			break;
		case R.id.personal_data_signature_layout:
			Intent intent = new Intent(this, PersonalizedSignatureActivity.class);
			// The current text is passed on so the editor opens with it.
			intent.putExtra("signature", signatureText.getText().toString());
			startActivityForResult(intent, 225);
			break;
		case R.id.personal_data_password_layout:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches read data, so a screen returning 227 or 225 must supply an intent; any
		// other code, such as a cancelled edit, changes nothing.
		if (resultCode == 227) {
			nameText.setText(data.getStringExtra("username"));
		} else if (resultCode == 225) {
			signatureText.setText(data.getStringExtra("signature"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data_activity);
		phoneText = (TextView) findViewById(R.id.personal_data_phone);
		nameText = (TextView) findViewById(R.id.personal_data_name);
		signatureText = (TextView) findViewById(R.id.personal_data_signature);
		sexText = (TextView) findViewById(R.id.personal_data_sex);
		findViewById(R.id.back_rel).setOnClickListener(this);
		findViewById(R.id.personal_data_name_layout).setOnClickListener(this);
		findViewById(R.id.personal_data_signature_layout).setOnClickListener(this);
		findViewById(R.id.personal_data_password_layout).setOnClickListener(this);
		IntentFilter filter = new IntentFilter("personalData");
		receiver = new PersonalDataReceiver(this);
		// Registered before the load thread starts so its reply is not missed; it is unregistered
		// in onDestroy.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		new PersonalDataLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
