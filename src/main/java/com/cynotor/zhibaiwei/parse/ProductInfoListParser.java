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
				localGoodsItem.setClsNo(localJSONObject
						.getString("clsNo"));
				// unitFactor goes through getInt, so a fractional value is cut, for example 1.5
				// becomes 1.
				localGoodsItem.setUnitFactor(localJSONObject.getInt("unitFactor"));
				localGoodsItem.setUnitNo(localJSONObject
						.getString("unitNo"));
				localGoodsItem.setEnterpriseId(localJSONObject
						.getString("enterpriseId"));
				localGoodsItem.setCurrentPrice(localJSONObject
						.getString("currentPrice"));
				localGoodsItem
						.setCollection(localJSONObject.getBoolean("isCollection"));
				localGoodsItem.setExtraAttribute(localJSONObject
						.getBoolean("isExtraAttribute"));
				localGoodsItem.setOriginalPrice(localJSONObject
						.getString("originalPrice"));
				localGoodsItem
						.setProductId(localJSONObject.getString("productId"));
				localGoodsItem.setProductImageUrl(localJSONObject
						.getString("productImageUrl"));
				localGoodsItem.setProductInstock(localJSONObject
						.getDouble("productInstock"));
				localGoodsItem.setProductName(localJSONObject
						.getString("productName"));
				localGoodsItem.setProductSale(localJSONObject
						.getString("productSale"));
				localGoodsItem.setStoreId(localJSONObject.getString("storeId"));

				// Added last. On the first failing entry the list parsed so far is returned, with
				// no error shown.
				localArrayList.add(localGoodsItem);
			}
		} catch (Exception localException) {
		}
		return localArrayList;
	}

}
