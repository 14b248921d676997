/*
 * Cancel handler for the share popup: it closes the fragment's current sharePopup, which
 * showSharePopup assigns before attaching this listener.
 */
package com.cynotor.zhibaiwei.home;

import android.view.View;

class ShareMenuClickListener implements View.OnClickListener
{
    final UserCenterFragment fragment;

    ShareMenuClickListener(UserCenterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.sharePopup.dismiss();
    }
}
