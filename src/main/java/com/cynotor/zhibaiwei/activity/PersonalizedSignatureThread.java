/*
 * Sends the activity's signature text to UserActionRequest.updateSignature on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.UserActionRequest;

class PersonalizedSignatureThread extends Thread {

	final PersonalizedSignatureActivity activity;

    PersonalizedSignatureThread(PersonalizedSignatureActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// With no user id yet, the thread waits ten seconds once and then sends anyway; an
			// interrupt during the wait skips the update.
			if (TApplication.instance.userId == null) {
				this.sleep(10000);
			}
			UserActionRequest.updateSignature(activity.signature);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
