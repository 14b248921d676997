package com.cynotor.zhibaiwei.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.HomeData;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.Setting;
import com.cynotor.zhibaiwei.model.StoreLocation;

public class OrderDetailParser {

	/**
	 * Builds one HomeData from an order-detail object, reading in order: six strings, payList, the
	 * optional timeList, DistributionList and address, then productList. The first failure skips
	 * every later setter. Earlier ones stay.
	 */
	public static HomeData parseOrderDetail(String paramString) {
		HomeData localHomeData = new HomeData();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);

			localHomeData.setHotline(localJSONObject.getString("preferentialPrice"));
			localHomeData.setMallName(localJSONObject.getString("sparePrice"));
			localHomeData.setPageTitle(localJSONObject.getString("storeName"));
			localHomeData.setUpdateUrl(localJSONObject.getString("totalFreight"));
			localHomeData.setServiceTime(localJSONObject.getString("totalPayPrice"));
			localHomeData.setShareUrl(localJSONObject.getString("totalPrice"));

			JSONArray localJSONArray = localJSONObject.getJSONArray("payList");
			// The array is sized from payList and passed to setBanners only once every slot is
			// filled, so no null slot from a failed read reaches HomeData.
			Setting[] arrayOfPictureBanner = new Setting[localJSONArray
					.length()];
			for (int i = 0; i < arrayOfPictureBanner.length; i++) {
				JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
				Setting setting = new Setting();
				setting.setKey(localJSONObject3.getString("payId"));
				setting.setEnabled(localJSONObject3.getBoolean("payFlag"));
				setting.setValue(localJSONObject3.getString("balance"));
				arrayOfPictureBanner[i] = setting;
			}
			localHomeData.setBanners(arrayOfPictureBanner);

			// 字段值为 null 时跳过
			if (!"null".equals(localJSONObject.getString("timeList"))) {
				JSONArray localJSONArray2 = localJSONObject
						.getJSONArray("timeList");
				String[] arrayOfString2 = new String[localJSONArray2.length()];
				for (int i = 0; i < arrayOfString2.length; i++)
					arrayOfString2[i] = localJSONArray2.getString(i);
				localHomeData.setRecommendIds(arrayOfString2);
			}
			// As with timeList, the key must be present and only a null value skips it. A missing
			// key throws and also aborts address and productList.
			if (!"null".equals(localJSONObject.getString("DistributionList"))) {
				JSONArray localJSONArray3 = localJSONObject
						.getJSONArray("DistributionList");
				String[] arrayOfString3 = new String[localJSONArray3.length()];
				for (int i = 0; i < arrayOfString3.length; i++)
					arrayOfString3[i] = localJSONArray3.getString(i);
				localHomeData.setTags(arrayOfString3);
			}
			// When address is null, setStoreInfo is not called. Only six address fields are read
			// here, with no coordinates.
			if (!"null".equals(localJSONObject.getString("address"))) {
				JSONObject localJSONObject4 = localJSONObject
						.getJSONObject("address");
				StoreLocation storeLocation = new StoreLocation();
				storeLocation.setStoreAddress(localJSONObject4
						.getString("addressDetail"));
				storeLocation.setStorePhone(localJSONObject4
						.getString("addressId"));
				storeLocation.setStoreName(localJSONObject4
						.getString("addressName"));
				storeLocation.setStoreImage(localJSONObject4
						.getString("phone"));
				storeLocation
						.setStoreRemark(localJSONObject4.getString("realName"));
				storeLocation.setEnabled(localJSONObject4.getBoolean("sex"));
				localHomeData.setStoreInfo(storeLocation);
			}

			// productList is not optional. A missing or null value leaves products unset, while
			// the fields read earlier stay on the returned object.
			JSONArray localJSONArray4 = localJSONObject
					.getJSONArray("productList");
			ProductDetail[] arrayOfAdProductList = new ProductDetail[localJSONArray4
					.length()];
			for (int i = 0; i < arrayOfAdProductList.length; i++) {
				JSONObject localJSONObject5 = localJSONArray4.getJSONObject(i);
				ProductDetail adProduct = new ProductDetail();
				adProduct.setBrand(localJSONObject5.getString("currentPrice"));
				adProduct.setShopName(localJSONObject5
						.getString("productName"));
				adProduct.setCategory(localJSONObject5
						.getString("originalPrice"));
				// Each product reads four fields. productNumber must be numeric.
				adProduct.setPrice(localJSONObject5.getDouble("productNumber"));
				arrayOfAdProductList[i] = adProduct;
			}
			localHomeData.setProducts(arrayOfAdProductList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localHomeData;
	}
	
}
