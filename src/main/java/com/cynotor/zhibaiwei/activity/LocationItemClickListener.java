/*
 * Copies the tapped StoreLocation's name, latitude and longitude into the TApplication singleton,
 * then has LocationActivity announce the new location.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.StoreLocation;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

    final LocationActivity activity;

    LocationItemClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position i indexes locationItems directly, with no header offset.
        StoreLocation storeEntity = (StoreLocation) activity.locationItems.get(i);
        TApplication.getInstance().setPlaceName(storeEntity.getAddressName());
        TApplication.getInstance().setLatitude(storeEntity.getLatitude());
        TApplication.getInstance().setLongitude(storeEntity.getLongitude());
        // Sent only after all three values are set, so the broadcast reflects the chosen item.
        activity.sendLocationBroadcast();
    }
}
