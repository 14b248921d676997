package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.AdverEntity;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.Record;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 台铺详情解析器
 */
public class StoreDetailParser {
	
	/**
	 * Builds a Record from a store JSON; errors are printed and thrown, so no partly filled record
	 * is returned.
	 */
	public static Record parseStoreDetail(String response) throws JSONException {
		Record response1 = new Record();
		try {
			JSONObject object = new JSONObject(response);
			response1.setBgImageUrl(object.getString("storeBgImageUrl"));
			response1.setAddress(object.getString("storeAddress"));
			response1.setStoreImageUrl(object.getString("storeImageUrl"));
			response1.setLatitude(object.getString("storeLatitude"));
			response1.setStoreLevel(object.getInt("storeLevel"));
			response1.setLongitude(object.getString("storeLongitude"));
			response1.setStoreName(object.getString("storeName"));
			response1.setStoreSale(object.getString("storeSale"));
			response1.setStoreText(object.getString("storeText"));
			response1.setWayTimeText(object.getString("wayTimeText"));
			response1.setWayText(object.getString("wayText"));
			JSONArray array = object.getJSONArray("productList");
			ProductDetail[] temp =new ProductDetail[array.length()];
			for(int i=0;i<temp.length;i++){
				JSONObject temp1 = array.getJSONObject(i);
				temp[i]=new ProductDetail();
				temp[i].setCurrentPrice(temp1.getString("currentPrice"));
				temp[i].setProductId(temp1.getString("productId"));
				temp[i].setProductImageUrl(temp1.getString("productImageUrl"));
				temp[i].setProductName(temp1.getString("productName"));
				temp[i].setOriginalPrice(temp1.getString("originalPrice"));
			}
			response1.setProducts(temp);
			// storePhoneList must be an array; a JSON null here aborts the rest of the parse.
			JSONArray array2 = object.getJSONArray("storePhoneList");
			String[] temp2 =new String[array2.length()];
			for(int i=0;i<temp2.length;i++){
				temp2[i]=array2.getString(i);
			}
			response1.setStorePhones(temp2);
			// advertList must be present as a key. The empty and "null" checks only skip an empty
			// or null value, while a missing key aborts parsing.
			String temp3=object.getString("advertList");
			if(!TextUtils.isEmpty(temp3)&&!"null".equals(temp3)){
				JSONArray array3 = object.getJSONArray("advertList");
				ArrayList temp4 =new ArrayList();
				for(int i=0;i<array3.length();i++){
					JSONObject temp5 = array3.getJSONObject(i);
					AdverEntity temp6=new AdverEntity();
					temp6.setAdvertUrl(temp5.getString("advertUrl"));
					temp6.setProductId(temp5.getString("productId"));
					temp4.add(temp6);
				}
				response1.setAdverts(temp4);
			}
			
			// Read last; any earlier failure, including one in the product, phone or advert lists,
			// ends the parse before them.
			response1.setCommentNumber(object.getString("storeCommentlNumber"));
			response1.setCollection(object.getBoolean("isCollectio"));
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new JSONException(String.valueOf(e));
		}
		return response1; 
	}

}
