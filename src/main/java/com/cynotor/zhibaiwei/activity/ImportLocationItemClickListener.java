/*
 * Handles a tap on one search result in the location picker, routing the chosen place by skipTag.
 * For the main location flow it writes the place into TApplication's shared fields. For adding or
 * editing an address it packs the name, address and full-precision coordinates into the result
 * intent. Either way it returns result code 100 and finishes.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cynotor.zhibaiwei.TApplication;

/**
 * <ul>
 * <li>'ImportLocationItemClickListener.java'</li>
 * <li>选项点击回调监听器</li>
 * </ul>
 */
class ImportLocationItemClickListener implements AdapterView.OnItemClickListener {
    final ImportLocationActivity activity;

    ImportLocationItemClickListener(ImportLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stays null when skipTag matches none of the three tags, so the result then carries no
        // intent.
        Intent resultIntent = null;
        // 结果回调
        if (activity.skipTag.equals("LocationActivity")) {
            // 主页定位，回调经纬度
            resultIntent = new Intent(activity, LocationActivity.class);
            // In this branch the intent carries no extras; the choice travels through
            // TApplication.instance instead. Coordinates are cut to five decimals by truncating
            // toward zero: 39.9087654 becomes 3990876.54, then 3990876, then 39.90876, and
            // -33.123456 becomes -33.12345.
            TApplication.instance.placeName = ((PoiInfo) activity.poiResults.get(i)).name;
            int latitude = (int) (((PoiInfo) activity.poiResults.get(i)).location.latitude * 100000.0);
            TApplication.instance.latitude = latitude / 100000.0;
            int longitude = (int) (((PoiInfo) activity.poiResults.get(i)).location.longitude * 100000.0);
            TApplication.instance.longitude = longitude / 100000.0;
        } else if (activity.skipTag.equals("AddAddressActivity")) {
            // 添加地址
            resultIntent = new Intent(activity, AddAddressActivity.class);
            // Unlike the LocationActivity branch, these coordinates go back untruncated.
            resultIntent.putExtra("addressName", ((PoiInfo) activity.poiResults.get(i)).name);
            resultIntent.putExtra("addressDetail", ((PoiInfo) activity.poiResults.get(i)).address);
            resultIntent.putExtra("latitude", ((PoiInfo) activity.poiResults.get(i)).location.latitude);
            resultIntent.putExtra("longitude", ((PoiInfo) activity.poiResults.get(i)).location.longitude);
        } else if (activity.skipTag.equals("CompileAddressActivity")) {
            // 编辑地址
            resultIntent = new Intent(activity, CompileAddressActivity.class);
            resultIntent.putExtra("addressName", ((PoiInfo) activity.poiResults.get(i)).name);
            resultIntent.putExtra("addressDetail", ((PoiInfo) activity.poiResults.get(i)).address);
            resultIntent.putExtra("latitude", ((PoiInfo) activity.poiResults.get(i)).location.latitude);
            resultIntent.putExtra("longitude", ((PoiInfo) activity.poiResults.get(i)).location.longitude);
        }
        // 结果回调
        activity.setResult(100, resultIntent);
        activity.finish();
    }
}
