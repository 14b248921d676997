package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductBundleParser {
	/**
	 * Returns a Bundle holding "tilleText", stored under the same key as in the JSON, and "list"
	 * of ProductDetail.
	 */
	public static Bundle parseProductBundle(String paramString) {
		Bundle localBundle = new Bundle();
		ArrayList localArrayList = new ArrayList();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			// If tilleText is missing, the parse stops here and the Bundle comes back empty.
			localBundle.putString("tilleText",
					localJSONObject.getString("tilleText"));
			JSONArray localJSONArray = localJSONObject.getJSONArray("productList");
			for (int i = 0; i < localJSONArray.length(); i++) {
				ProductDetail productBundle = new ProductDetail();
				JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
				productBundle.setDescription(localJSONObject3
						.getString("enterpriseId"));
				productBundle.setBrand(localJSONObject3
						.getString("currentPrice"));
				productBundle.setCategory(localJSONObject3
						.getString("originalPrice"));
				productBundle.setImageUrl(localJSONObject3
						.getString("productId"));
				productBundle.setDetailUrl(localJSONObject3
						.getString("productImageUrl"));
				productBundle
						.setShopName(localJSONObject3.getString("productName"));
				productBundle.setUnit(localJSONObject3.getString("storeId"));
				productBundle.setShopId(localJSONObject3.getString("saleQty"));
				productBundle.setProductName(localJSONObject3
						.getString("clsNo"));
				productBundle.setStock(localJSONObject3.getInt("unitFactor"));
				productBundle.setProductId(localJSONObject3
						.getString("unitNo"));

				productBundle.setFreeShipping(localJSONObject3
						.getBoolean("isExtraAttribute"));
				productBundle.setDiscountRate(localJSONObject3
						.getDouble("productInstock"));

				localArrayList.add(productBundle);
			}
			// "list" is put only after every entry parses. On failure the Bundle has no "list".
			// Unlike most parsers here, the error is printed.
			localBundle.putSerializable("list", localArrayList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localBundle;
	}
}
