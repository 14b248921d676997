/*
 * Records each location fix for MainActivity in the TApplication singleton. Once a place tag is
 * present, it also broadcasts "action_location" and posts message 1, which MainHandler handles by
 * stopping the location client.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

public class MainLocationListener implements BDLocationListener {
    final MainActivity activity;

    public MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Truncates to five decimals, e.g. 31.2304567 gives 3123045 and is stored as 31.23045.
        int lat = (int) (bdLocation.getLatitude() * 100000L);
        TApplication.getInstance().setLatitude(lat / 100000.0);
        int lng = (int) (bdLocation.getLongitude() * 100000L);
        TApplication.getInstance().setLongitude(lng / 100000.0);
        DebugLog.log("login", lat);
        DebugLog.log("login", lng);
        String strLoc = bdLocation.getSemaAptag();
        if (!TextUtils.isEmpty(strLoc)) {
            // Keeps the tag without its first character and its last two.
            TApplication.getInstance().setPlaceName(strLoc.substring(1, strLoc.length() - 2));
            DebugLog.log("login", TApplication.getInstance().getPlaceName());
            // The city, the broadcast and the stop message all depend on a non-empty tag, so fixes
            // without one leave the client running.
            TApplication.getInstance().setCity(bdLocation.getCity());
            Intent intent = new Intent("action_location");
            activity.sendBroadcast(intent);
            activity.handler.sendEmptyMessage(1);
        }
    }

}
