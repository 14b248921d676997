/*
 * Handles the camera entry of the avatar dialog: it starts PhotographActivity with request code
 * 458 and closes the dialog. The fragment uploads the result only when that activity returns
 * result code 458 with the image Uri in its data.
 */
package com.cynotor.zhibaiwei.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cynotor.zhibaiwei.activity.PhotographActivity;

class TakePhotoClickListener implements View.OnClickListener
{
    final UserCenterFragment fragment;
    private final AlertDialog dialog;

    TakePhotoClickListener(UserCenterFragment fragment, AlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), PhotographActivity.class);
        fragment.startActivityForResult(intent, 458);
        dialog.dismiss();
    }
}
