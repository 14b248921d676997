/*
 * Runs a form for entering a new address: a name, a location chosen in a separate picker screen, a
 * detail line and a phone number. Tapping location starts ImportLocationActivity for a result, and
 * onActivityResult copies the returned coordinates, location name and detail into fields and
 * views. Tapping save validates the four inputs and starts an AddAddressSubmitThread for this
 * activity. A receiver for the "saveAddress" broadcast lives from onCreate to onDestroy, and the
 * helper listeners, thread and receiver are all handed this activity.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.crash.report.agent.CrashReporter;

public class AddAddressActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView locationView;
	private TextView saveButton;
	private EditText nameInput;
	private RadioGroup addressTypeGroup;
	private EditText detailInput;
	private EditText phoneInput;
	String name;
	String addressName;
	String addressDetail;
	String phone;
	/**
	 * Coordinates are set only by a picker result; they stay 0 until one returns data.
	 */
	double latitude;
	double longitude;
	boolean editable = true;
	private AddAddressResultReceiver saveReceiver;

	@Override
	protected void onCreate(Bundle saveBundle) {
		super.onCreate(saveBundle);
		setContentView(R.layout.add_address_layout);
		IntentFilter filter = new IntentFilter();
		filter.addAction("saveAddress");
		saveReceiver = new AddAddressResultReceiver(this);
		// Registered as not exported, so only broadcasts from inside this app reach it; it must be
		// unregistered in onDestroy.
		this.registerReceiver(saveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		// Views must be looked up before bindListeners runs, or the listener calls hit null views.
		findViews();
		bindListeners();
	}
	@Override
	protected void onDestroy(){
		this.unregisterReceiver(saveReceiver);
		super.onDestroy();
	}
	
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		addressTypeGroup.setOnCheckedChangeListener(new AddressTypeListener(this));
		saveButton.setOnClickListener(this);
		locationView.setOnClickListener(this);
	}

	private void findViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		saveButton = (TextView) findViewById(R.id.save);
		nameInput = (EditText) findViewById(R.id.name);
		addressTypeGroup = (RadioGroup) findViewById(R.id.delivery_type_group);
		locationView = (TextView) findViewById(R.id.location);
		detailInput = (EditText) findViewById(R.id.detail);
		phoneInput = (EditText) findViewById(R.id.phone_number);
	}

	// 提交操作
	private void submit() {
		name = nameInput.getText().toString();
		addressName = locationView.getText().toString();
		addressDetail = detailInput.getText().toString();
		phone = phoneInput.getText().toString();
		// Only the first empty field in the order name, location, detail, phone gets an error
		// mark, with an empty message; with name and phone both empty, only the name field is
		// flagged.
		if(TextUtils.isEmpty(name)){
			nameInput.setError("");
		} else if(TextUtils.isEmpty(addressName)){
			locationView.setError("");
		} else if(TextUtils.isEmpty(addressDetail)){
			detailInput.setError("");
		} else if(TextUtils.isEmpty(phone)){
			phoneInput.setError("");
		} else {
			// Each save tap that passes validation starts a new thread.
			AddAddressSubmitThread submitThread=new AddAddressSubmitThread(this);
			submitThread.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Data is null when the picker closes without a result, and the previous values then stay.
		// The request code is not checked, so any result that carries data overwrites them.
		if (data != null) {
			latitude = data.getDoubleExtra("latitude", 0);
			longitude = data.getDoubleExtra("longitude", 0);
			addressName = data.getStringExtra("addressName");
			locationView.setText(addressName);
			addressDetail = data.getStringExtra("addressDetail");
			detailInput.setText(addressDetail);
		}
		// Runs on every result, whether or not data came back.
		CrashReporter.uploadFiles(true);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.save:
			submit();
			break;
		case R.id.location:
			Intent intent = new Intent(AddAddressActivity.this,
					ImportLocationActivity.class);
			intent.putExtra("skip_tag", "AddAddressActivity");
			// The picker also receives this class's name under "skip_tag"; 202 is the request code
			// returned to onActivityResult.
			startActivityForResult(intent, 202);
			break;
		}
	}
}
