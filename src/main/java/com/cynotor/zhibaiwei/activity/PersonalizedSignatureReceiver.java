/*
 * Reacts to the result of a signature update. On success, it returns the edited signature to the
 * calling screen with result code 225 and closes the activity; on failure, it shows a toast asking
 * the user to try again.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

class PersonalizedSignatureReceiver extends BroadcastReceiver {

	final PersonalizedSignatureActivity activity;

    PersonalizedSignatureReceiver(PersonalizedSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {

        switch (intent.getAction()) {
            case "PersonalizedSignature":
                // Re-enabled before the result is checked, so a failed update can be resubmitted.
                activity.submitButton.setClickable(true);
                if (intent.getBooleanExtra("action_result", false)){
                    Intent i = new Intent(activity, PersonalDataActivity.class);
                    i.putExtra("signature", activity.signature);
                    // The caller must match result code 225 and read the signature extra to pick
                    // up the new text.
                    activity.setResult(225, i);
                    activity.finish();
                }else {
                    ToastUtil.showToast(context,"修改失败，请重新修改");
                }
                break;
        }
    }
}
