package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductListParser {

	/**
	 * Builds one ProductDetail per productList entry from fourteen keys. All fourteen must be
	 * present.
	 */
	public static ArrayList parseProductList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("productList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                ProductDetail localGoodsItem = new ProductDetail();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localGoodsItem.setBrand(localJSONObject.getString("currentPrice"));
                localGoodsItem.setCategory(localJSONObject.getString("originalPrice"));
                localGoodsItem.setImageUrl(localJSONObject.getString("productId"));
                localGoodsItem.setDetailUrl(localJSONObject.getString("productImageUrl"));
                localGoodsItem.setShopName(localJSONObject.getString("productName"));
                // getBoolean takes true/false or the strings "true"/"false". Any other value drops
                // this entry and every later one.
                localGoodsItem.setFreeShipping(localJSONObject.getBoolean("isExtraAttribute"));
                localGoodsItem.setDiscountRate(localJSONObject.getDouble("productInstock"));
                localGoodsItem.setOnSale(localJSONObject.getBoolean("isCollection"));
                localGoodsItem.setShopId(localJSONObject.getString("productSale"));
                localGoodsItem.setDescription(localJSONObject.getString("enterpriseId"));
                localGoodsItem.setUnit(localJSONObject.getString("storeId"));
                localGoodsItem.setProductName(localJSONObject.getString("clsNo"));
                localGoodsItem.setProductId(localJSONObject.getString("unitNo"));
                // getInt cuts a fractional number to its integer part, so 2.9 is read as 2.
                localGoodsItem.setStock(localJSONObject.getInt("unitFactor"));
                // Added only after all fourteen reads succeed. On the first failure the list
                // parsed so far is returned.
                localArrayList.add(localGoodsItem);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
