/*
 * Maps "productList" elements to ProductDetail objects with class and unit data, ids, prices,
 * collection and extra-attribute flags, stock and sale figures. It reads the same fourteen keys as
 * ProductListParser in a different order, and likewise returns the items completed before any
 * exception, with nothing logged.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductInfoListParser {

	public static ArrayList parseProductInfoList(String response) {
		ArrayList list = new ArrayList();
		try {
			JSONArray array = new JSONObject(response)
					.getJSONArray("productList");
			for (int i = 0; i < array.length(); i++) {
				ProductDetail product = new ProductDetail();
				JSONObject json = array.getJSONObject(i);
				product.setClsNo(json
						.getString("clsNo"));
				// unitFactor is read as an int and productInstock as a double; a value of the
				// wrong type throws and this element is not added.
				product.setUnitFactor(json.getInt("unitFactor"));
				product.setUnitNo(json
						.getString("unitNo"));
				product.setEnterpriseId(json
						.getString("enterpriseId"));
				product.setCurrentPrice(json
						.getString("currentPrice"));
				product
						.setCollection(json.getBoolean("isCollection"));
				product.setExtraAttribute(json
						.getBoolean("isExtraAttribute"));
				product.setOriginalPrice(json
						.getString("originalPrice"));
				product
						.setProductId(json.getString("productId"));
				product.setProductImageUrl(json
						.getString("productImageUrl"));
				product.setProductInstock(json
						.getDouble("productInstock"));
				product.setProductName(json
						.getString("productName"));
				product.setProductSale(json
						.getString("productSale"));
				product.setStoreId(json.getString("storeId"));

				list.add(product);
			}
		} catch (Exception e) {
		}
		return list;
	}

}
