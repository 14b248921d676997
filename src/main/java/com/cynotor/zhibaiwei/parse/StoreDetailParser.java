/*
 * Converts a store detail response into a Record by reading flat store fields, then a product
 * array, the store phone list, an optional advert list and finally the comment count and
 * collection flag.
 */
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
		Record store = new Record();
		try {
			JSONObject json = new JSONObject(response);
			store.setBgImageUrl(json.getString("storeBgImageUrl"));
			store.setAddress(json.getString("storeAddress"));
			store.setStoreImageUrl(json.getString("storeImageUrl"));
			store.setLatitude(json.getString("storeLatitude"));
			// storeLevel is the only numeric field here; the coordinates are kept as strings.
			store.setStoreLevel(json.getInt("storeLevel"));
			store.setLongitude(json.getString("storeLongitude"));
			store.setStoreName(json.getString("storeName"));
			store.setStoreSale(json.getString("storeSale"));
			store.setStoreText(json.getString("storeText"));
			store.setWayTimeText(json.getString("wayTimeText"));
			store.setWayText(json.getString("wayText"));
			// productList and storePhoneList are required arrays; a missing or null one throws and
			// fails the whole parse.
			JSONArray productArray = json.getJSONArray("productList");
			ProductDetail[] products =new ProductDetail[productArray.length()];
			for(int i=0;i<products.length;i++){
				JSONObject productJson = productArray.getJSONObject(i);
				products[i]=new ProductDetail();
				// Only five summary fields per product are read; enterprise and store ids stay
				// unset here.
				products[i].setCurrentPrice(productJson.getString("currentPrice"));
				products[i].setProductId(productJson.getString("productId"));
				products[i].setProductImageUrl(productJson.getString("productImageUrl"));
				products[i].setProductName(productJson.getString("productName"));
				products[i].setOriginalPrice(productJson.getString("originalPrice"));
			}
			store.setProducts(products);
			JSONArray phoneArray = json.getJSONArray("storePhoneList");
			String[] storePhones =new String[phoneArray.length()];
			for(int i=0;i<storePhones.length;i++){
				storePhones[i]=phoneArray.getString(i);
			}
			store.setStorePhones(storePhones);
			String advertText=json.getString("advertList");
			// Adverts are set only when the value is neither empty nor the text null, which
			// getString returns for a JSON null; the key itself must still be present or getString
			// throws.
			if(!TextUtils.isEmpty(advertText)&&!"null".equals(advertText)){
				JSONArray advertArray = json.getJSONArray("advertList");
				ArrayList adverts =new ArrayList();
				for(int i=0;i<advertArray.length();i++){
					JSONObject advertJson = advertArray.getJSONObject(i);
					AdverEntity advert=new AdverEntity();
					advert.setAdvertUrl(advertJson.getString("advertUrl"));
					advert.setProductId(advertJson.getString("productId"));
					adverts.add(advert);
				}
				store.setAdverts(adverts);
			}
			
			// Read last; any earlier failure, including one in the product, phone or advert lists,
			// ends the parse before them.
			store.setCommentNumber(json.getString("storeCommentlNumber"));
			store.setCollection(json.getBoolean("isCollectio"));
			
		} catch (Exception e) {
			e.printStackTrace();
			// The new exception's message is the caught exception's toString, class name included,
			// so callers see every kind of failure as a JSONException.
			throw new JSONException(String.valueOf(e));
		}
		return store; 
	}

}
