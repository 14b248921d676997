/*
 * Listens for the address-save broadcast and, on success, returns result code 105 to whoever
 * started AddAddressActivity, then closes it.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AddAddressActivity的结果广播
 */
class AddAddressResultReceiver extends BroadcastReceiver {

	final AddAddressActivity activity;

	AddAddressResultReceiver(AddAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		switch (action.hashCode()) {
		case -457032777:
			// The hash case only narrows the match; equals confirms the exact action, so another
			// action sharing that hash does nothing.
			if (action.equals("saveAddress")) {
				boolean actionResult = intent.getBooleanExtra(
						"action_result", false);
				// A false or missing action_result leaves the activity open.
				if (actionResult) {
					Intent result = new Intent(activity,
							CommonAddressActivity.class);
					activity.setResult(105, result);
					activity.finish();
				}
			}
			break;
		}
	}
}
