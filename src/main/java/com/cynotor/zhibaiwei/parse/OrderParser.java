/*
 * Maps one order JSON object into a MediaInfo: flat order fields, the store phone list, an
 * orderState block turned into a SelectionState, and a productList turned into ProductDetail
 * entries with optional attribute specs. Everything runs top to bottom in one try block, so the
 * first missing or mistyped key prints a stack trace and the caller receives the MediaInfo with
 * only the fields set before that point.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.api.SelectionState;
import com.cynotor.zhibaiwei.model.MediaInfo;
import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单详情解析器
 */
public class OrderParser {

	public static MediaInfo parseOrder(String response) {
		MediaInfo item = new MediaInfo();
		try {
			JSONObject obj = new JSONObject(response);
			// Each getString call throws when its key is missing, which jumps to the catch and
			// leaves all later fields unset.
			item.setEnterpriseId(obj.getString("enterpriseId"));
			item.setStoreId(obj.getString("storeId"));
			item.setStoreName(obj.getString("storeName"));
			item.setAddressText(obj.getString("addressText"));
			item.setOrderId(obj.getString("orderId"));
			item.setOrderNote(obj.getString("orderNote"));
			item.setOrderTime(obj.getString("orderTime"));
			item.setPayId(obj.getString("payId"));
			item.setPhone(obj.getString("phone"));
			item.setPreferentialPrice(obj.getString("preferentialPrice"));
			item.setWayText(obj.getString("wayText"));
			item.setTotalPrice(obj.getString("totalPrice"));
			item.setTotalPayPrice(obj.getString("totalPayPrice"));
			item.setTotalFreight(obj.getString("totalFreight"));
			item.setReservationTime(obj.getString("reservationTime"));
			JSONArray phoneArray = obj.getJSONArray("storePhoneList");
			String[] storePhones=new String[phoneArray.length()];
			for(int i=0;i<storePhones.length;i++){
				storePhones[i]=phoneArray.getString(i);
			}
			item.setStorePhones(storePhones);
			JSONObject stateJson = obj.getJSONObject("orderState");
			SelectionState state = new SelectionState();
			state.setState(stateJson.getInt("state"));
			state.setStateFlag(stateJson.getBoolean("stateFlag"));
			JSONArray stateTimeArray = stateJson.getJSONArray("stateTimeList");
			String[] stateTimes=new String[stateTimeArray.length()];
			for(int i=0;i<stateTimes.length;i++){
				stateTimes[i]=stateTimeArray.getString(i);
			}
			state.setStateTimes(stateTimes);
			item.setOrderState(state);
			JSONArray productArray = obj.getJSONArray("productList");
			ProductDetail[] products = new ProductDetail[productArray.length()];
			for(int i=0;i<products.length;i++){
				products[i]=new ProductDetail();
				JSONObject productJson = productArray.getJSONObject(i);
				// Enterprise and store ids come from the order object, not from productJson, so
				// every product in the order gets the order's ids.
				products[i].setEnterpriseId(obj.getString("enterpriseId"));
				products[i].setStoreId(obj.getString("storeId"));
				products[i].setProductName(productJson.getString("productName"));
				products[i].setCurrentPrice(productJson.getString("currentPrice"));
				// productNumber is read as a double, so fractional quantities are kept.
				products[i].setProductNumber(productJson.getDouble("productNumber"));
				products[i].setProductId(productJson.getString("productId"));
				products[i].setCurrentPrice(productJson.getString("currentPrice"));
				products[i].setOriginalPrice(productJson.getString("originalPrice"));
				products[i].setClsNo(productJson.getString("clsNo"));
				products[i].setUnitFactor(productJson.getInt("unitFactor"));
				products[i].setUnitNo(productJson.getString("unitNo"));
				
				// The list is first read as text so that a JSON null, which getString returns as
				// the string null, can be told apart from a real array; a null list marks the
				// product as having no extra attributes.
				String attributeList = productJson.getString("attributeList");
				if("null".equals(attributeList)){
					products[i].setExtraAttribute(false);
				} else {
					JSONArray attributeArray = productJson.getJSONArray("attributeList");
					// The array is sized from the JSON list; for 2 attributes, specs has two
					// slots, each filled with its attributeId and valueId below.
					NameValue[] specs=new NameValue[attributeArray.length()];
					// Only a non-empty list sets the extra-attribute flag and specs; an empty array leaves
					// both untouched.
					if(attributeArray.length()>0){
						products[i].setExtraAttribute(true);
						
						for(int j=0;j<specs.length;j++){
							specs[j]=new NameValue();
							JSONObject attributeJson=attributeArray.getJSONObject(j);
							specs[j].setAttributeId(attributeJson.getString("attributeId"));
							specs[j].setValueId(attributeJson.getString("valueId"));
							
						}
						products[i].setSpecs(specs);
					}
					
				}
			}
			// The products array is attached only after every entry is built, so a failure in any
			// product leaves the order without products.
			item.setProducts(products);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
}
