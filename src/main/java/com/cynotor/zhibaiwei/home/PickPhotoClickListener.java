/*
 * Handles the gallery entry of the avatar dialog: it asks the fragment to launch the cropping
 * image picker, then dismisses the dialog so the dialog doesn't stay behind the picker.
 */
package com.cynotor.zhibaiwei.home;

import android.app.AlertDialog;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener
{
    final UserCenterFragment fragment;
    private final AlertDialog dialog;

    PickPhotoClickListener(UserCenterFragment fragment, AlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        fragment.startImagePicker();
        dialog.dismiss();
    }
}
