package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Record;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 台铺列表解析器
 */
public class StoreListParser2 {

	/**
	 * Returns the stores parsed before the first bad entry. A missing key drops that store and
	 * every later one, and no exception reaches the caller. An absent storeList gives an empty
	 * list.
	 */
	public static ArrayList parseStoreList(String response) {
		ArrayList array = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			JSONArray obj = json.getJSONArray("storeList");
			for (int i = 0; i < obj.length(); i++) {
				Record item = new Record();
				JSONObject object = obj.getJSONObject(i);
				item.setLang(object.getString("enterpriseId"));
				item.setReleaseDate(object.getString("storeId"));
				item.setSubtitle(object.getString("storeImageUrl"));
				item.setArtist(object.getString("storeName"));
				item.setSeries(object.getString("storeBody"));
				item.setPublisher(object.getString("storeLatitude"));
				item.setCount(object.getInt("storeLevel"));
				item.setLabel(object.getString("storeLongitude"));
				item.setGenre(object.getString("storeSale"));
				item.setDescription(object.getString("storeSlogan"));
				item.setEpisodeTitle(object.getString("storeNote"));
				array.add(item);
			}
		} catch (Exception e) {
		}
		return array;
	}
}
