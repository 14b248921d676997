/*
 * Turns a tapped place from poiList into the result of SearchLocationActivity. In both modes it
 * targets ImportLocationActivity, returns code 100 and closes; the modes differ only in where the
 * chosen place is stored.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cynotor.zhibaiwei.TApplication;

class SearchLocationItemClickListener implements AdapterView.OnItemClickListener {
    final SearchLocationActivity activity;







    SearchLocationItemClickListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        int scaledLatitude;
        int scaledLongitude;
        // With skipTag "LocationActivity", the pick is stored in TApplication and the result
        // intent has no extras. Any other value returns the name, the address and full-precision
        // coordinates as extras instead.
        if (this.activity.skipTag.equals("LocationActivity")) {
            intent = new Intent(this.activity, ImportLocationActivity.class);
            TApplication.instance.placeName = ((PoiInfo)this.activity.poiList.get(position)).name;
            // coordinates are truncated to five decimal places
            scaledLatitude = (int)(((PoiInfo)this.activity.poiList.get(position)).location.latitude * 100000.0D);
            TApplication.instance.latitude = (double)scaledLatitude / 100000.0D;
            scaledLongitude = (int)(((PoiInfo)this.activity.poiList.get(position)).location.longitude * 100000.0D);
            TApplication.instance.longitude = (double)scaledLongitude / 100000.0D;
        } else {
            intent = new Intent(this.activity, ImportLocationActivity.class);
            intent.putExtra("addressName", ((PoiInfo)this.activity.poiList.get(position)).name);
            intent.putExtra("addressDetail", ((PoiInfo)this.activity.poiList.get(position)).address);
            intent.putExtra("latitude", ((PoiInfo)this.activity.poiList.get(position)).location.latitude);
            intent.putExtra("longitude", ((PoiInfo)this.activity.poiList.get(position)).location.longitude);
        }

        // Both branches return code 100, so the caller can tell them apart only by the extras
        // present.
        this.activity.setResult(100, intent);
        this.activity.finish();
    }
}
