/*
 * Lets the user pick a point by tapping the map: each tap starts a reverse geocode for that
 * position through the activity's shared geoCoder.
 */
package com.cynotor.zhibaiwei.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * <ul>
 * <li>'ImportLocationMapClickListener.java'</li>
 * <li>地图点击事件监听器</li>
 * </ul>
 */
class ImportLocationMapClickListener implements BaiduMap.OnMapClickListener {
    final ImportLocationActivity activity;

    ImportLocationMapClickListener(ImportLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 请求逆地址编码
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves taps on map points of interest to default handling; they do not
        // trigger a lookup.
        return false;
    }
}
