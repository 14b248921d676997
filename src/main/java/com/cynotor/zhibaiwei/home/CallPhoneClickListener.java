/*
 * Handles the call button of the service-phone dialog: it strips the service number down to
 * digits, places the call directly with ACTION_CALL, then closes the dialog.
 */
package com.cynotor.zhibaiwei.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CallPhoneClickListener implements View.OnClickListener
{
    final UserCenterFragment fragment;
    private final AlertDialog dialog;

    CallPhoneClickListener(UserCenterFragment fragment, AlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // keep only the digits of the number
        StringBuilder str = new StringBuilder();
        Matcher matcher = Pattern.compile("\\d*").matcher(fragment.userInfo.getServicePhone());
        // \d* also matches the empty string between non-digits, so empty matches are skipped; for
        // example 400-123-4567 becomes 4001234567.
        while (matcher.find()) {
            if (!"".equals(matcher.group())) {
                str.append(matcher.group());
            }
        }
        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + str));
        fragment.startActivity(phoneIntent);
        dialog.dismiss();
    }
}
