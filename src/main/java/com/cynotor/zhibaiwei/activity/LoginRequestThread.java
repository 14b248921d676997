/*
 * Passes the user name and password captured at construction to LoginApi's login from a background
 * thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.LoginApi;

class LoginRequestThread extends Thread {

    final LoginActivity activity;
    /**
     * The credentials are held only for the single run call.
     */
    private final String userName;
    private final String password;

    LoginRequestThread(LoginActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        LoginApi.getInstance().login(userName,password);
    }
}
