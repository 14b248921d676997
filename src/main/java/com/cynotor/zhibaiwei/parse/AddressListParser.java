package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.StoreLocation;

public class AddressListParser {
    
    /**
     * Builds one StoreLocation per addressList entry. Text that is not JSON, or has no
     * addressList, gives an empty list.
     */
    public static ArrayList parseAddressList(String paramString) {
        
        ArrayList localArrayList = new ArrayList();
    
        try {
            // 获取第一级节点json
            JSONArray localJSONObject = new JSONObject(paramString).getJSONArray("addressList");
            // 获取第二级节点json
            for (int i = 0; i < localJSONObject.length(); i++) {
                StoreLocation localStoreLocation = new StoreLocation();
                JSONObject localJSONObject2 = localJSONObject.getJSONObject(i);
                localStoreLocation.setStoreAddress(localJSONObject2.getString("addressDetail"));
                localStoreLocation.setEnabled(localJSONObject2.getBoolean("sex"));
                localStoreLocation.setStorePhone(localJSONObject2.getString("addressId"));
                localStoreLocation.setStoreName(localJSONObject2.getString("addressName"));
                localStoreLocation.setStoreImage(localJSONObject2.getString("phone"));
                localStoreLocation.setStoreRemark(localJSONObject2.getString("realName"));
                localStoreLocation.setLongitude(localJSONObject2.getDouble("storeLatitude"));
                localStoreLocation.setLatitude(localJSONObject2.getDouble("storeLongitude"));
                // Each entry is added only after all its reads succeed. A missing or mistyped key
                // in entry i ends the loop: entries before i are kept, and i and all later ones
                // are dropped.
                localArrayList.add(localStoreLocation);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
