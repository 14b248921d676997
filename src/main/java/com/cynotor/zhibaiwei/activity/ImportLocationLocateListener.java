/*
 * Receives location fixes for the picker. Every fix updates the my-location marker on the map, but
 * only the first one also moves the camera there and asks the geocoder for the address at that
 * point. Fixes that arrive while mapView is null are ignored.
 */
package com.cynotor.zhibaiwei.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * <ul>
 * <li>'ImportLocationLocateListener.java'</li>
 * <li>定位监听器</li>
 * </ul>
 */
public class ImportLocationLocateListener implements BDLocationListener {
    final ImportLocationActivity activity;

    public ImportLocationLocateListener(ImportLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && activity.mapView != null) {
            // 封装定位信息
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100.0F).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位信息
            activity.baiduMap.setMyLocationData(locationData);
            // Clearing isFirstLocate makes the camera move and reverse geocode happen once, so
            // later fixes do not pull the map back from where the user has panned or tapped.
            if (activity.isFirstLocate) {
                activity.isFirstLocate = false;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude()));
                // 将地图移动到当前位置
                activity.baiduMap.animateMapStatus(mapStatusUpdate);
                // 请求逆地址编码
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    }
}
