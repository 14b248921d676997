package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.CategoryGroup;
import com.cynotor.zhibaiwei.model.ProductDetail;

public class StoreProductListParser {

	/**
	 * Builds one CategoryGroup per storeList entry. Each group holds its productList as
	 * ProductDetail items.
	 */
	public static ArrayList parseStoreProductList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("storeList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                CategoryGroup localCategoryItem = new CategoryGroup();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localCategoryItem.setGroupId(localJSONObject.getString("enterpriseId"));
                localCategoryItem.setGroupName(localJSONObject.getString("storeId"));
                localCategoryItem.setGroupIcon(localJSONObject.getString("storeName"));
                // Every store must carry productList. A store without it, or with a bad product,
                // ends the whole parse.
                JSONArray localJSONArray2 = localJSONObject.getJSONArray("productList");
                ArrayList childList = new ArrayList();
                for (int j = 0; j < localJSONArray2.length(); j++) {
                    JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
                    ProductDetail productItem = new ProductDetail();
                    productItem.setShopName(localJSONObject2.getString("productName"));
                    productItem.setBrand(localJSONObject2.getString("currentPrice"));
                    productItem.setImageUrl(localJSONObject2.getString("productId"));
                    productItem.setDetailUrl(localJSONObject2.getString("productImageUrl"));
                    productItem.setShopId(localJSONObject2.getString("productSale"));
                    childList.add(productItem);
                }
                // Items are attached and the group is added only after all its products parse, so
                // no half-filled group reaches the result. Groups parsed earlier stay.
                localCategoryItem.setItems(childList);
                localArrayList.add(localCategoryItem);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
