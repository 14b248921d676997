/*
 * Turns the address-type radio choice into the activity's editable flag: enterprise sets it to
 * true and personal sets it to false.
 */
package com.cynotor.zhibaiwei.activity;

import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;

/**
 * <ul>
 * <li>'AddressTypeListener.java'</li>
 * <li>地址类型监听器</li>
 * </ul>
 */
class AddressTypeListener implements RadioGroup.OnCheckedChangeListener {
    final AddAddressActivity activity;

    AddressTypeListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Any other checked id, including -1 when the group is cleared, leaves editable as it was.
        switch (id) {
            case R.id.address_add_enterprise:
                activity.editable = true;
                break;
            case R.id.address_add_personal:
                activity.editable = false;
                break;
        }
    }
}
