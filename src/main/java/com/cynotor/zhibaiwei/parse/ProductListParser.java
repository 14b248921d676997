/*
 * Maps each element of a "productList" array to a ProductDetail with prices, id, image, name,
 * extra-attribute and collection flags, stock, sale count, enterprise and store ids, and class and
 * unit data. Any exception is caught without logging and the products finished before it are
 * returned.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductDetail;

public class ProductListParser {

	public static ArrayList parseProductList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("productList");
            // Every one of the fourteen keys is required; a failure on the third of five elements
            // returns only the first two products, since later elements are never reached.
            for (int i = 0; i < array.length(); i++) {
                ProductDetail product = new ProductDetail();
                JSONObject json = array.getJSONObject(i);
                product.setCurrentPrice(json.getString("currentPrice"));
                product.setOriginalPrice(json.getString("originalPrice"));
                product.setProductId(json.getString("productId"));
                product.setProductImageUrl(json.getString("productImageUrl"));
                product.setProductName(json.getString("productName"));
                product.setExtraAttribute(json.getBoolean("isExtraAttribute"));
                product.setProductInstock(json.getDouble("productInstock"));
                product.setCollection(json.getBoolean("isCollection"));
                product.setProductSale(json.getString("productSale"));
                product.setEnterpriseId(json.getString("enterpriseId"));
                product.setStoreId(json.getString("storeId"));
                product.setClsNo(json.getString("clsNo"));
                product.setUnitNo(json.getString("unitNo"));
                product.setUnitFactor(json.getInt("unitFactor"));
                list.add(product);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
