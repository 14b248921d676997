/*
 * Fills one HomeData checkout object from an order-detail response: top-level price and store
 * strings, a Setting array from "payList", optional time, distribution and address sections, and a
 * ProductDetail array from "productList". The steps run in that order inside one try, so a failure
 * keeps every field set before it and skips the rest; the stack trace is printed and the partly
 * filled object returned. Each array reaches its setter only after its loop completes.
 */
package com.cynotor.zhibaiwei.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.HomeData;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.Setting;
import com.cynotor.zhibaiwei.model.StoreLocation;

public class OrderDetailParser {

	public static HomeData parseOrderDetail(String response) {
		HomeData checkout = new HomeData();
		try {
			JSONObject json = new JSONObject(response);

			checkout.setPreferentialPrice(json.getString("preferentialPrice"));
			checkout.setSparePrice(json.getString("sparePrice"));
			checkout.setStoreName(json.getString("storeName"));
			checkout.setTotalFreight(json.getString("totalFreight"));
			checkout.setTotalPayPrice(json.getString("totalPayPrice"));
			checkout.setTotalPrice(json.getString("totalPrice"));

			JSONArray payArray = json.getJSONArray("payList");
			// The array is sized from payList, so an empty payList gives a zero-length array
			// rather than leaving payments unset.
			Setting[] payments = new Setting[payArray
					.length()];
			for (int i = 0; i < payments.length; i++) {
				JSONObject payJson = payArray.getJSONObject(i);
				Setting setting = new Setting();
				setting.setPayId(payJson.getString("payId"));
				setting.setEnabled(payJson.getBoolean("payFlag"));
				setting.setBalance(payJson.getString("balance"));
				payments[i] = setting;
			}
			checkout.setPayments(payments);

			// 字段值为 null 时跳过
			if (!"null".equals(json.getString("timeList"))) {
				JSONArray timeArray = json
						.getJSONArray("timeList");
				String[] times = new String[timeArray.length()];
				for (int i = 0; i < times.length; i++)
					times[i] = timeArray.getString(i);
				checkout.setTimes(times);
			}
			if (!"null".equals(json.getString("DistributionList"))) {
				JSONArray distributionArray = json
						.getJSONArray("DistributionList");
				String[] distributions = new String[distributionArray.length()];
				for (int i = 0; i < distributions.length; i++)
					distributions[i] = distributionArray.getString(i);
				checkout.setDistributions(distributions);
			}
			if (!"null".equals(json.getString("address"))) {
				JSONObject addressJson = json
						.getJSONObject("address");
				StoreLocation address = new StoreLocation();
				address.setAddressDetail(addressJson
						.getString("addressDetail"));
				address.setAddressId(addressJson
						.getString("addressId"));
				address.setAddressName(addressJson
						.getString("addressName"));
				address.setPhone(addressJson
						.getString("phone"));
				address
						.setRealName(addressJson.getString("realName"));
				// No coordinates are read for this address, unlike the address list parser, so
				// latitude and longitude are left unset.
				address.setMale(addressJson.getBoolean("sex"));
				checkout.setAddress(address);
			}

			JSONArray productArray = json
					.getJSONArray("productList");
			ProductDetail[] products = new ProductDetail[productArray
					.length()];
			for (int i = 0; i < products.length; i++) {
				JSONObject productJson = productArray.getJSONObject(i);
				ProductDetail product = new ProductDetail();
				product.setCurrentPrice(productJson.getString("currentPrice"));
				product.setProductName(productJson
						.getString("productName"));
				product.setOriginalPrice(productJson
						.getString("originalPrice"));
				// productNumber is read as a double, so a fractional quantity such as 1.5 is kept
				// as is.
				product.setProductNumber(productJson.getDouble("productNumber"));
				products[i] = product;
			}
			checkout.setProducts(products);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkout;
	}
	
}
