package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductInfoListParser {

	/**
	 * Reads the same fourteen keys into the same ProductDetail setters as parseProductList, in a
	 * different order. No entry is added half-read.
	 */
	public static ArrayList parseProductInfoList(String paramString) {
		ArrayList localArrayList = new ArrayList();
		try {
			JSONArray localJSONArray = new JSONObject(paramString)
					.getJSONArray("productList");
			for (int i = 0; i < localJSONArray.length(); i++) {
				ProductDetail localGoodsItem = new ProductDetail();
				JSONObject localJSONObject = localJSONArray.getJSONObject(i);
				localGoodsItem.setProductName(localJSONObject
						.getString("clsNo"));
				// unitFactor goes through getInt, so a fractional value is cut, for example 1.5
				// becomes 1.
				localGoodsItem.setStock(localJSONObject.getInt("unitFactor"));
				localGoodsItem.setProductId(localJSONObject
						.getString("unitNo"));
				localGoodsItem.setDescription(localJSONObject
						.getString("enterpriseId"));
				localGoodsItem.setBrand(localJSONObject
						.getString("currentPrice"));
				localGoodsItem
						.setOnSale(localJSONObject.getBoolean("isCollection"));
				localGoodsItem.setFreeShipping(localJSONObject
						.getBoolean("isExtraAttribute"));
				localGoodsItem.setCategory(localJSONObject
						.getString("originalPrice"));
				localGoodsItem
						.setImageUrl(localJSONObject.getString("productId"));
				localGoodsItem.setDetailUrl(localJSONObject
						.getString("productImageUrl"));
				localGoodsItem.setDiscountRate(localJSONObject
						.getDouble("productInstock"));
				localGoodsItem.setShopName(localJSONObject
						.getString("productName"));
				localGoodsItem.setShopId(localJSONObject
						.getString("productSale"));
				localGoodsItem.setUnit(localJSONObject.getString("storeId"));

				// Added last. On the first failing entry the list parsed so far is returned, with
				// no error shown.
				localArrayList.add(localGoodsItem);
			}
		} catch (Exception localException) {
		}
		return localArrayList;
	}

}
