/*
 * Receives share outcomes posted by the fragment's PlatformActionListener callbacks. Only what 6,
 * sent by onError, raises a failure toast; other codes, such as 5 from onCancel, are ignored.
 */
package com.cynotor.zhibaiwei.home;

import android.os.Handler;
import android.os.Message;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

class ShareResultHandler extends Handler
{
    final UserCenterFragment fragment;

    ShareResultHandler(UserCenterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 6:
                ToastUtil.showToast(TApplication.instance, "分享失败");
                break;
        }
    }
}
