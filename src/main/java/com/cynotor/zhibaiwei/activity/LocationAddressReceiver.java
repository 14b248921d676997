/*
 * Receives the "address" broadcast and loads the StoreLocation list it carries into
 * LocationActivity's list view. It creates the adapter on the first non-empty result and reuses it
 * afterwards.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.adapter.PersonAdapter;
import com.cynotor.zhibaiwei.model.StoreLocation;

import java.util.ArrayList;

class LocationAddressReceiver extends BroadcastReceiver {

    final LocationActivity activity;

    LocationAddressReceiver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()){
            case "address":
                // A failed result, or a missing or empty list, leaves the rows already on screen.
                if(intent.getBooleanExtra("action_result",false)){
                    // locationItems is replaced before the emptiness check, so
                    // LocationItemClickListener always indexes whatever list arrived last.
                    activity.locationItems= (ArrayList<StoreLocation>) intent.getSerializableExtra("key_data");
                    if(activity.locationItems!=null&&activity.locationItems.size()>0){
                        // Only the first non-empty result builds a PersonAdapter and attaches it;
                        // later results hand the new list to that same adapter.
                        if(activity.locationHelper==null){
                            activity.locationHelper=new PersonAdapter(context,activity.locationItems);
                            activity.locationList.setAdapter(activity.locationHelper);
                        }else {
                            activity.locationHelper.setPersons(activity.locationItems);
                        }
                    }
                }
                break;
        }
    }
}
