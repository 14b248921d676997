/*
 * Submits the order in the background with the chosen address, freight, payment-time text, invoice
 * flag, items, remarks and delivery option. It first sleeps 1 s once if
 * TApplication.instance.userToken is null, and an interrupt skips the submission.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.CheckoutApi;

class PayIndentSubmitThread extends Thread {
	final PayIndentActivity activity;

	PayIndentSubmitThread(PayIndentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (TApplication.instance.userToken == null) {
				sleep(1000);
			}
			// The invoice flag is sent as the string "1" when checked and "0" otherwise.
			String isInvoice = "0";
			if (activity.invoiceChecked) {
				isInvoice = "1";
			}
			CheckoutApi.submitOrder(activity.addressId,
					activity.payData.getTotalFreight(), activity.payTypeText
							.getText().toString(), isInvoice,
					activity.enterpriseId, activity.storeId,
					activity.entities, activity.et_remarks.getText()
							.toString(),
					activity.payData.getDistributions()[activity.deliveryIndex]);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
