package com.cynotor.zhibaiwei.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageActivty activity;

    MessageBackClickListener(MessageActivty activty) {
        this.activity = activty;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
