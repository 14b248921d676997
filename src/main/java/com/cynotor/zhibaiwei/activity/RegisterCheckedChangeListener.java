/*
 * Copies the register screen's enabled/disabled radio choice into the activity's enabled flag,
 * which RegisterThread later passes to AccountService.register. Any other checked id leaves the
 * flag unchanged.
 */
package com.cynotor.zhibaiwei.activity;

import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;

class RegisterCheckedChangeListener implements
		RadioGroup.OnCheckedChangeListener {

	final RegisterActivity activity;

	RegisterCheckedChangeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radio_switch_enabled:
			this.activity.enabled = true;
			break;
		case R.id.radio_switch_disabled:
			this.activity.enabled = false;
			break;
		default:
			break;
		}
	}
}
