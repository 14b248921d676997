/*
 * Edits one saved address. onCreate reads a StoreLocation from the intent extra "AddressEntity",
 * binds the views, copies the entity into plain fields and into the form, then wires the
 * listeners. Those fields hold the working copy of the address. Save rereads the form into them,
 * the radio group sets male as soon as it changes, and onActivityResult replaces the coordinates
 * and address text after a place is picked in ImportLocationActivity. Save and delete each start a
 * thread that is given this activity. A receiver for the actions "saveAddress" and "deleteAddress"
 * stays registered from onCreate until onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.StoreLocation;

public class CompileAddressActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read only by fillViews, so if the "AddressEntity" extra is absent the first getter there
	 * throws a NullPointerException.
	 */
	private StoreLocation addressEntity;

	private RelativeLayout backButton;
	private TextView saveButton;
	private EditText nameInput;
	private ImageView clearNameButton;
	private RadioGroup sexGroup;
	private TextView addressText;
	private EditText detailInput;
	private ImageView clearDetailButton;
	private EditText phoneInput;
	private ImageView clearPhoneButton;
	private TextView deleteButton;

	/**
	 * The working copy of the address is package-private, so other classes in this package can
	 * reach it; saveAddress refreshes the four strings from the views before any check.
	 */
	String contactName, addressName, addressDetail, phone;
	double latitude, longitude;
	String addressId;
	/**
	 * Starts true until fillViews or the radio group sets it; radioYes maps to true.
	 */
	boolean male = true;

	private CompileAddressReceiver receiver;

	/**
	 * This writes to views, so bindViews must run first.
	 */
	private void fillViews() {
		// Every entity field is copied, including addressId and the coordinates, which have no
		// view, so the working copy matches the entity even before the user edits anything.
		addressId = addressEntity.getAddressId();
		latitude = addressEntity.getLatitude();
		longitude = addressEntity.getLongitude();

		addressName = addressEntity.getAddressName();
		addressDetail = addressEntity.getAddressDetail();
		male = addressEntity.isMale();
		phone = addressEntity.getPhone();
		contactName = addressEntity.getRealName();

		nameInput.setText(contactName);
		// The radio listener is not attached yet when onCreate reaches this line, so this check
		// does not fire it; that is why male is assigned directly above.
		if (male)
			sexGroup.check(R.id.radioYes);
		else
			sexGroup.check(R.id.radioNo);
		addressText.setText(addressName);
		detailInput.setText(addressDetail);
		phoneInput.setText(phone);
	}

	private void bindViews() {
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		saveButton = (TextView) findViewById(R.id.top_right_btn);
		nameInput = (EditText) findViewById(R.id.input_name);
		clearNameButton = (ImageView) findViewById(R.id.clear_name);
		sexGroup = (RadioGroup) findViewById(R.id.default_radio_group);
		addressText = (TextView) findViewById(R.id.address_text);
		detailInput = (EditText) findViewById(R.id.input_address);
		clearDetailButton = (ImageView) findViewById(R.id.clear_address);
		phoneInput = (EditText) findViewById(R.id.address_phone);
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		deleteButton = (TextView) findViewById(R.id.delete_button);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearDetailButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Keeps male in step with the selection, so saving never has to read the group; any
		// checked id other than radioYes gives false.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				male = checkedId == R.id.radioYes;
			}
		});
	}

	private void deleteAddress() {
		CompileAddressLoadThread deleteAddressThread = new CompileAddressLoadThread(this);
		deleteAddressThread.start();
	}

	private void saveAddress() {
		// The fields are overwritten from the views even when a check below fails.
		contactName = nameInput.getText().toString();
		addressName = addressText.getText().toString();
		addressDetail = detailInput.getText().toString();
		phone = phoneInput.getText().toString();
		// Only the first empty field, in the order name, address, detail, phone, is marked. For
		// example, if both name and phone are empty, only nameInput is flagged and no thread
		// starts.
		if (TextUtils.isEmpty(contactName))
			nameInput.setError("");
		else if (TextUtils.isEmpty(addressName))
			addressText.setError("");
		else if (TextUtils.isEmpty(addressDetail))
			detailInput.setError("");
		else if (TextUtils.isEmpty(phone))
			phoneInput.setError("");
		else {
			SaveAddressThread saveAddressThread = new SaveAddressThread(this);
			saveAddressThread.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null result is applied whatever its request or result code, and a missing
		// coordinate extra becomes 0.
		if (data != null) {
			latitude = data.getDoubleExtra("latitude", 0);
			longitude = data.getDoubleExtra("longitude", 0);
			addressName = data.getStringExtra("addressName");
			// Text goes into the views as well as the fields, because saveAddress rereads the
			// views and would otherwise lose it.
			addressText.setText(addressName);
			addressDetail = data.getStringExtra("addressDetail");
			detailInput.setText(addressDetail);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_right_btn:
			saveAddress();
			break;
		case R.id.address_text:
			Intent intent = new Intent(this, ImportLocationActivity.class);
			// ImportLocationActivity uses this tag to pick this screen's branch, which returns
			// addressName, addressDetail, latitude and longitude extras.
			intent.putExtra("skip_tag", "CompileAddressActivity");
			startActivityForResult(intent, 202);
			break;
		case R.id.clear_name:
			// Save reads the view again anyway, so clearing the view is what takes effect.
			contactName = null;
			nameInput.setText("");
			break;
		case R.id.clear_address:
			addressDetail = null;
			detailInput.setText("");
			break;
		case R.id.clear_phone:
			phone = null;
			phoneInput.setText("");
			break;
		case R.id.delete_button:
			deleteAddress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compile_address);
		Intent intent = getIntent();
		addressEntity = (StoreLocation) intent.getSerializableExtra("AddressEntity");

		IntentFilter filter = new IntentFilter();
		filter.addAction("saveAddress");
		filter.addAction("deleteAddress");
		receiver = new CompileAddressReceiver(this);
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from within this app.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

		// bindViews must come before fillViews and setListeners, because both use the bound views.
		bindViews();
		fillViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; a receiver left registered would leak the
		// activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
