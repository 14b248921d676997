package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.ConfirmOrderApi;
import com.cynotor.zhibaiwei.image.StringHolder;

class PayIndentLoadThread extends Thread {

	final PayIndentActivity activity;

	PayIndentLoadThread(PayIndentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 1 s once when StringHolder.token is null. Any exception, including an
			// interrupt, is only printed.
			if (StringHolder.token == null) {
				sleep(1000);
			}
			ConfirmOrderApi.getConfirmOrder(activity.enterpriseId,
					activity.storeId, activity.entities);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
