/*
 * Uploads avatar image bytes on its own thread so the network call stays off the UI thread. With
 * no user id yet it sleeps ten seconds once and then uploads regardless; an interrupt during that
 * wait skips the upload.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.UserRequester;

class AvatarUploadThread extends Thread
{
    final UserCenterFragment fragment;
    private final byte[] imageBytes;

    AvatarUploadThread(UserCenterFragment fragment, byte[] imageBytes)
    {
        this.fragment = fragment;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run()
    {
        try {
            // wait a while when no user is known yet
            if (TApplication.instance.userId == null) {
                sleep(10000);
            }
            UserRequester.uploadPhoto(imageBytes);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
