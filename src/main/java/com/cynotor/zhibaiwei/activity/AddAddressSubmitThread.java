package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.SaveAddressApi;
import com.c.a.a.a_2;

class AddAddressSubmitThread extends Thread {

    final AddAddressActivity activity;

    AddAddressSubmitThread(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SaveAddressApi.saveAddress(null, activity.name, activity.editable, activity.addressName, activity.addressDetail, activity.phone,
                activity.latitude, activity.longitude);
        a_2.a(true);
    }
}
