/*
 * Groups products by store: each "storeList" element becomes a CategoryGroup with enterprise id,
 * store id and name, plus its own ProductDetail child list built from the element's "productList"
 * with name, price, id, image and sale. Any exception ends parsing without logging and returns the
 * groups finished before it.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.CategoryGroup;
import com.cynotor.zhibaiwei.model.ProductDetail;

public class StoreProductListParser {

	public static ArrayList parseStoreProductList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("storeList");
            for (int i = 0; i < array.length(); i++) {
                CategoryGroup store = new CategoryGroup();
                JSONObject json = array.getJSONObject(i);
                store.setEnterpriseId(json.getString("enterpriseId"));
                store.setStoreId(json.getString("storeId"));
                store.setStoreName(json.getString("storeName"));
                JSONArray productArray = json.getJSONArray("productList");
                // A new child list per store keeps products from mixing between groups; a store
                // with an empty productList gets an empty list, not null.
                ArrayList childList = new ArrayList();
                for (int j = 0; j < productArray.length(); j++) {
                    JSONObject productJson = productArray.getJSONObject(j);
                    ProductDetail productItem = new ProductDetail();
                    productItem.setProductName(productJson.getString("productName"));
                    productItem.setCurrentPrice(productJson.getString("currentPrice"));
                    productItem.setProductId(productJson.getString("productId"));
                    productItem.setProductImageUrl(productJson.getString("productImageUrl"));
                    productItem.setProductSale(productJson.getString("productSale"));
                    childList.add(productItem);
                }
                store.setItems(childList);
                // A store is added only after all its products parse, so one bad product drops
                // that whole store and every store after it.
                list.add(store);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
