package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;

public class OrderListParser {

	/**
	 * Builds one ChannelInfo per orderList entry, with that order's products as ProductDetail
	 * entries.
	 */
	public static ArrayList parseOrderList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("orderList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                ChannelInfo localOrderItem = new ChannelInfo();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localOrderItem.setCode(localJSONObject.getString("orderId"));
                // orderState must be a nested object holding an int state. If either is missing,
                // the whole parse ends.
                JSONObject payObject = localJSONObject.getJSONObject("orderState");
                localOrderItem.setLevel(payObject.getInt("state"));

                // productList is required in every order. A bad product drops this order and all
                // later ones.
                JSONArray localJSONArray2 = localJSONObject.getJSONArray("productList");
                ArrayList localArrayList2 = new ArrayList();
                for (int j = 0; j < localJSONArray2.length(); j++) {
                    JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
                    ProductDetail productItem = new ProductDetail();
                    productItem.setBrand(localJSONObject2.getString("currentPrice"));
                    productItem.setDetailUrl(localJSONObject2.getString("productImageUrl"));
                    productItem.setShopName(localJSONObject2.getString("productName"));
                    // productNumber is read with getDouble, so a numeric string is accepted as
                    // well.
                    productItem.setPrice(localJSONObject2.getDouble("productNumber"));
                    productItem.setCategory(localJSONObject2.getString("originalPrice"));
                    productItem.setStock(localJSONObject2.getInt("unitFactor"));
                    productItem.setProductId(localJSONObject2.getString("unitNo"));
                    localArrayList2.add(productItem);
                }
                // Entries are set before the top-level order fields are read. If one of those
                // fields fails, the order is still not added, because add comes last.
                localOrderItem.setEntries(localArrayList2);
                localOrderItem.setRank(localJSONObject.getInt("productTotal"));
                localOrderItem.setLogo(localJSONObject.getString("enterpriseId"));
                localOrderItem.setBanner(localJSONObject.getString("storeId"));
                localOrderItem.setBrief(localJSONObject.getString("storeName"));
                localOrderItem.setWebsite(localJSONObject.getString("totalPayPrice"));
                localArrayList.add(localOrderItem);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
