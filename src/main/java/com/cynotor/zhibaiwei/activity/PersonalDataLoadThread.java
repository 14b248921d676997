/*
 * Fetches the user's profile through UserInfoApi on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.UserInfoApi;

class PersonalDataLoadThread extends Thread {

	final PersonalDataActivity activity;

	PersonalDataLoadThread(PersonalDataActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// With no user id yet, the thread waits ten seconds once and then fetches regardless;
			// an interrupt during the wait skips the fetch.
			if (TApplication.instance.userId == null) {
				this.sleep(10000);
			}
			UserInfoApi.getUserInfo();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
