/*
 * Handles the name change result. On success it returns the new name to PersonalDataActivity with
 * result 227 and closes the screen; on failure it shows a toast so the user can try again.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

class ModificationUserNameReceiver extends BroadcastReceiver {

    final ModificationUserNameActivity activity;

    ModificationUserNameReceiver(ModificationUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "ModificationUserName":
                // The submit button is made clickable again for either outcome.
                activity.submitButton.setClickable(true);
                if (intent.getBooleanExtra("action_result", false)) {
                    Intent back = new Intent(activity, PersonalDataActivity.class);
                    // The name sent back is the activity's newName, the same field
                    // ModificationUserNameThread submits.
                    back.putExtra("username", activity.newName);
                    activity.setResult(227, back);
                    activity.finish();
                } else {
                    ToastUtil.showToast(context, "修改失败，请重新修改");
                }
                break;
        }
    }
}
