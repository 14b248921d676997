/*
 * Sends a request for an authentication code for the given content on a background thread, through
 * the shared AccountService instance.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AccountService;

class ResetCodeThread extends Thread {
    final ResetPasswordActivity activity;








    private final String content;



    /**
     * The content is captured when the thread is built, so later edits on screen do not change
     * what is sent.
     */
    ResetCodeThread(ResetPasswordActivity activity, String content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        AccountService service = AccountService.getInstance();
        service.requestAuthCode(this.content);


    }
}
