/*
 * Stores each location fix from the location SDK in the TApplication singleton, then posts message
 * 1 to LocationActivity's messageHandler.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

class LocationReceiveListener implements BDLocationListener {

    final LocationActivity activity;

    LocationReceiveListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Multiplying by 100000 and casting to int truncates toward zero to five decimals, e.g.
        // 39.9087654 becomes 3990876 and then 39.90876.
        int lat = (int) (bdLocation.getLatitude() * 100000L);
        TApplication.getInstance().setLatitude(lat / 100000.0);
        // The lat variable is reused here for the longitude.
        lat = (int) (bdLocation.getLongitude() * 100000L);
        TApplication.getInstance().setLongitude(lat / 100000.0);
        String strLoc = bdLocation.getSemaAptag();
        if (!TextUtils.isEmpty(strLoc)) {
            // Drops the first character and the last two, so a tag of length 10 keeps characters 1
            // to 7; an empty tag leaves the old place name.
            TApplication.getInstance().setPlaceName(strLoc.substring(1, strLoc.length() - 2));
            DebugLog.log("tag", TApplication.getInstance().getPlaceName());
        }
        TApplication.getInstance().setCity(bdLocation.getCity());
        // Posted on every fix, whether or not a place name was found.
        activity.messageHandler.sendEmptyMessage(1);
    }
}
