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
                localGoodsItem.setCurrentPrice(localJSONObject.getString("currentPrice"));
                localGoodsItem.setOriginalPrice(localJSONObject.getString("originalPrice"));
                localGoodsItem.setProductId(localJSONObject.getString("productId"));
                localGoodsItem.setProductImageUrl(localJSONObject.getString("productImageUrl"));
                localGoodsItem.setProductName(localJSONObject.getString("productName"));
                // getBoolean takes true/false or the strings "true"/"false". Any other value drops
                // this entry and every later one.
                localGoodsItem.setExtraAttribute(localJSONObject.getBoolean("isExtraAttribute"));
                localGoodsItem.setProductInstock(localJSONObject.getDouble("productInstock"));
                localGoodsItem.setCollection(localJSONObject.getBoolean("isCollection"));
                localGoodsItem.setProductSale(localJSONObject.getString("productSale"));
                localGoodsItem.setEnterpriseId(localJSONObject.getString("enterpriseId"));
                localGoodsItem.setStoreId(localJSONObject.getString("storeId"));
                localGoodsItem.setClsNo(localJSONObject.getString("clsNo"));
                localGoodsItem.setUnitNo(localJSONObject.getString("unitNo"));
                // getInt cuts a fractional number to its integer part, so 2.9 is read as 2.
                localGoodsItem.setUnitFactor(localJSONObject.getInt("unitFactor"));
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
