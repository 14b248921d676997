/*
 * Listens for the personalData broadcast. When it reports success, it stores the Notice carried in
 * key_data as the activity's user info and redraws the profile view.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.model.Notice;

class PersonalDataReceiver extends BroadcastReceiver {

	final PersonalDataActivity activity;

	PersonalDataReceiver(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
			case "personalData":
				// Failed results are ignored, so the previous user info stays on screen.
				if (intent.getBooleanExtra("action_result", false)) {
					activity.userInfo = (Notice) intent
							.getSerializableExtra("key_data");
					activity.refreshUserInfoView();
				}
				break;
		}
	}
}
