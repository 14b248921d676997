/*
 * Turns a JSON response text into a list of StoreLocation entries, one per element of its
 * "addressList" array, copying contact, address and store coordinate fields. Any exception ends
 * the loop and the list is returned with whatever entries were completed before it, so unreadable
 * top-level text or a missing array gives an empty list.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.StoreLocation;

public class AddressListParser {
    
    public static ArrayList parseAddressList(String response) {
        
        ArrayList list = new ArrayList();
    
        try {
            // 获取第一级节点json
            JSONArray array = new JSONObject(response).getJSONArray("addressList");
            // 获取第二级节点json
            for (int i = 0; i < array.length(); i++) {
                StoreLocation address = new StoreLocation();
                JSONObject json = array.getJSONObject(i);
                address.setAddressDetail(json.getString("addressDetail"));
                address.setMale(json.getBoolean("sex"));
                address.setAddressId(json.getString("addressId"));
                address.setAddressName(json.getString("addressName"));
                address.setPhone(json.getString("phone"));
                address.setRealName(json.getString("realName"));
                address.setLatitude(json.getDouble("storeLatitude"));
                address.setLongitude(json.getDouble("storeLongitude"));
                // An entry is added only after all eight fields have been read, so an element
                // missing any key never appears half filled in the result.
                list.add(address);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
