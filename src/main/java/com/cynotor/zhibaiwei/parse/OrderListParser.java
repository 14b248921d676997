/*
 * Turns "orderList" into ChannelInfo orders, each with its id, a state int taken from the nested
 * "orderState" object, a ProductDetail list built from its own "productList", and totals and store
 * fields. The inner loop builds a fresh product list per order. Any exception is caught without
 * logging and ends parsing, and the orders completed earlier are returned.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;

public class OrderListParser {

	public static ArrayList parseOrderList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("orderList");
            for (int i = 0; i < array.length(); i++) {
                ChannelInfo order = new ChannelInfo();
                JSONObject json = array.getJSONObject(i);
                order.setOrderId(json.getString("orderId"));
                JSONObject stateObject = json.getJSONObject("orderState");
                // Only the "state" key of the nested orderState object is used; other keys there
                // are ignored.
                order.setState(stateObject.getInt("state"));

                JSONArray productArray = json.getJSONArray("productList");
                ArrayList products = new ArrayList();
                for (int j = 0; j < productArray.length(); j++) {
                    JSONObject productJson = productArray.getJSONObject(j);
                    ProductDetail productItem = new ProductDetail();
                    productItem.setCurrentPrice(productJson.getString("currentPrice"));
                    productItem.setProductImageUrl(productJson.getString("productImageUrl"));
                    productItem.setProductName(productJson.getString("productName"));
                    productItem.setProductNumber(productJson.getDouble("productNumber"));
                    productItem.setOriginalPrice(productJson.getString("originalPrice"));
                    productItem.setUnitFactor(productJson.getInt("unitFactor"));
                    productItem.setUnitNo(productJson.getString("unitNo"));
                    products.add(productItem);
                }
                // The products are set before productTotal and the store fields are read; if one
                // of those fails, the order is still dropped because list.add is never reached.
                order.setEntries(products);
                order.setProductTotal(json.getInt("productTotal"));
                order.setEnterpriseId(json.getString("enterpriseId"));
                order.setStoreId(json.getString("storeId"));
                order.setStoreName(json.getString("storeName"));
                order.setTotalPayPrice(json.getString("totalPayPrice"));
                list.add(order);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
