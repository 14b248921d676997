/*
 * Shows a list of StoreLocation addresses loaded on a background thread, with a receiver
 * registered for the "address" and "setaddress" actions. Tapping a row either returns that address
 * to the caller or opens its editor, and refreshAddressView switches between the list and an empty
 * hint. The row callback hands the tapped position to setDefaultAddress, which runs
 * SetDefaultAddressThread, and a result code of 105 from a child screen reloads the list.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.StoreLocation;
import com.cynotor.zhibaiwei.adapter.MemberAdapter;
import com.cynotor.zhibaiwei.adapter.MemberClickCallback;

import java.util.ArrayList;

public class CommonAddressActivity extends BaseActivity implements MemberClickCallback,
		android.view.View.OnClickListener {

	private RelativeLayout topBarLayout;
	private RelativeLayout emptyLayout;
	private TextView addAddressView;
	private LinearLayout contentLayout;
	private ListView addressList;
	private CommonAddressReceiver addressReceiver;
	/**
	 * StoreLocation rows, null until the first load; row click positions index this list directly.
	 */
	ArrayList addresses;
	private MemberAdapter addressAdapter;
	/**
	 * Taken from the "skip_tag" extra; the value "PayIndentActivity" makes row taps return the
	 * address instead of editing it.
	 */
	String skipTag;

	final void loadAddresses() {
		final CommonAddressLoadThread thread = new CommonAddressLoadThread(this);
		thread.start();
	}

	/**
	 * With no addresses, null or empty, the empty hint shows and the list hides. Otherwise the
	 * list and content layout show, and the adapter is built once from the given context and later
	 * only handed the new list.
	 */
	void refreshAddressView(Context context) {
			if (addresses == null || addresses.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				addressList.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				addressList.setVisibility(View.VISIBLE);
		if (addresses != null && addresses.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			if (addressAdapter == null) {
				addressAdapter = new MemberAdapter(context, addresses, this);
				addressList.setAdapter(addressAdapter);
			} else {
				addressAdapter.setMembers(addresses);
			}
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
			}
	}

	private void bindListeners() {
		topBarLayout.setOnClickListener(this);
		addAddressView.setOnClickListener(this);
		// Opened from the order confirmation a row returns its address with 233 and closes this
		// screen; opened from the user center it opens the address's editor. Any later position
		// opens the add-address screen. Both editors use request code 101.
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < addresses.size()) {
					Intent intent = new Intent();
					intent.putExtra("AddressEntity", (StoreLocation) addresses.get(position));
					if ("PayIndentActivity".equals(skipTag)) {
						setResult(233, intent);
						finish();
					} else {
						startActivityForResult(intent.setClass(CommonAddressActivity.this, CompileAddressActivity.class), 101);
					}
				} else {
					Intent intent = new Intent(CommonAddressActivity.this,
							AddAddressActivity.class);
					startActivityForResult(intent, 101);
				}
			}
		});
	}

	private void findViews() {
		topBarLayout = (RelativeLayout) findViewById(R.id.common_address_top_bar_layout);
		emptyLayout = (RelativeLayout) findViewById(R.id.common_address_no_address_hint_layout);
		// The empty hint stays hidden until refreshAddressView decides which layout to show.
		emptyLayout.setVisibility(View.GONE);
		addAddressView = (TextView) findViewById(R.id.common_address_title_add);
		contentLayout = (LinearLayout) findViewById(R.id.common_address_content_layout);
		addressList = (ListView) findViewById(R.id.common_address_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address);
		findViews();
		final Intent intent = getIntent();
		// skipTag is read before bindListeners runs, so row taps always see it.
		skipTag = intent.getStringExtra("skip_tag");
		final IntentFilter filter = new IntentFilter();
		filter.addAction("address");
		filter.addAction("setaddress");
		addressReceiver = new CommonAddressReceiver(this);
		// Not exported, so broadcasts from other apps do not arrive; onDestroy unregisters it.
		registerReceiver(addressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		loadAddresses();
		bindListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 105 reloads the list; any other result leaves it as it is.
		if (resultCode == 105) {
			loadAddresses();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(addressReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_address_title_add:
				Intent intent = new Intent(this, AddAddressActivity.class);
				startActivityForResult(intent, 101);
				break;
			case R.id.common_address_top_bar_layout:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClickBack(View v) {
		// The view's tag must be an Integer index into addresses.
		int position = (Integer) v.getTag();
		setDefaultAddress(position);
	}

	protected void setDefaultAddress(int position) {
		final SetDefaultAddressThread thread = new SetDefaultAddressThread(this, position);
		thread.start();
	}

}
