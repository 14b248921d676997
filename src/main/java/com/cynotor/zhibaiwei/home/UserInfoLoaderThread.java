/*
 * Requests user-center data off the UI thread. With no user id yet it sleeps ten seconds once and
 * then requests anyway; an interrupt during the wait cancels the request.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.UserRequester;

class UserInfoLoaderThread extends Thread
{
    final UserCenterFragment fragment;

    UserInfoLoaderThread(UserCenterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        try {
            // wait a while when no user is known yet
            if (TApplication.instance.userId == null) {
                sleep(10000);
            }
            UserRequester.requestUserCenter();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
