/*
 * Builds a Bundle for a product listing: the title string under "tilleText" and, under "list",
 * ProductDetail items from "productList" with ids, prices, image, sale count, class and unit data,
 * the extra-attribute flag and stock. The list is stored only after every item parsed; on failure
 * the stack trace is printed and the bundle may hold the title alone.
 */
package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductBundleParser {
	public static Bundle parseProductBundle(String response) {
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			bundle.putString("tilleText",
					json.getString("tilleText"));
			JSONArray array = json.getJSONArray("productList");
			for (int i = 0; i < array.length(); i++) {
				ProductDetail product = new ProductDetail();
				JSONObject entry = array.getJSONObject(i);
				product.setEnterpriseId(entry
						.getString("enterpriseId"));
				product.setCurrentPrice(entry
						.getString("currentPrice"));
				product.setOriginalPrice(entry
						.getString("originalPrice"));
				product.setProductId(entry
						.getString("productId"));
				product.setProductImageUrl(entry
						.getString("productImageUrl"));
				product
						.setProductName(entry.getString("productName"));
				product.setStoreId(entry.getString("storeId"));
				// The sale count comes from "saleQty" here, whereas the list parsers feed
				// "productSale" into the same setter.
				product.setProductSale(entry.getString("saleQty"));
				product.setClsNo(entry
						.getString("clsNo"));
				product.setUnitFactor(entry.getInt("unitFactor"));
				product.setUnitNo(entry
						.getString("unitNo"));

				product.setExtraAttribute(entry
						.getBoolean("isExtraAttribute"));
				product.setProductInstock(entry
						.getDouble("productInstock"));

				list.add(product);
			}
			bundle.putSerializable("list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}
}
