/*
 * Maps the payment radio group onto activity.valid: the online button sets it true, the cash
 * button sets it false, and any other id leaves it unchanged. PayIndentReceiver later sends its
 * negation as ispayondelivery.
 */
package com.cynotor.zhibaiwei.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cynotor.zhibaiwei.R;

class PayIndentPaymentChangeListener implements OnCheckedChangeListener {

	final PayIndentActivity activity;

	PayIndentPaymentChangeListener(PayIndentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.pay_indent_online_radiobutton:
			activity.valid = true;
			break;
		case R.id.pay_indent_cash_radiobutton:
			activity.valid = false;
			break;
		}
	}

}
