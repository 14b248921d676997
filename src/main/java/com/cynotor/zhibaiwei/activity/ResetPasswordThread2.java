package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AccountService;

class ResetPasswordThread2 extends Thread {
    final ResetPasswordActivity activity;








    private final String content;



    ResetPasswordThread2(ResetPasswordActivity activity, String content) {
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
