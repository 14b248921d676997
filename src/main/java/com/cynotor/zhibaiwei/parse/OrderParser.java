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

	/**
	 * Fills a MediaInfo from an order JSON. Every key read here is required; the first missing or
	 * mistyped one stops parsing, and the item is returned with only the fields set before it.
	 */
	public static MediaInfo parseOrder(String response) {
		MediaInfo item = new MediaInfo();
		try {
			JSONObject obj = new JSONObject(response);
			item.setCover(obj.getString("enterpriseId"));
			item.setLyrics(obj.getString("storeId"));
			item.setKind(obj.getString("storeName"));
			item.setSize(obj.getString("addressText"));
			item.setTitle(obj.getString("orderId"));
			item.setLink(obj.getString("orderNote"));
			item.setArtist(obj.getString("orderTime"));
			item.setGenre(obj.getString("payId"));
			item.setDuration(obj.getString("phone"));
			item.setAuthor(obj.getString("preferentialPrice"));
			item.setDate(obj.getString("wayText"));
			item.setCount(obj.getString("totalPrice"));
			item.setRank(obj.getString("totalPayPrice"));
			item.setTag(obj.getString("totalFreight"));
			item.setAlbum(obj.getString("reservationTime"));
			JSONArray array1 = obj.getJSONArray("storePhoneList");
			String[] temp=new String[array1.length()];
			for(int i=0;i<temp.length;i++){
				temp[i]=array1.getString(i);
			}
			item.setUrls(temp);
			// The nested "orderState" object becomes a SelectionState, which is attached to the
			// item only after its time list has parsed.
			JSONObject obj1 = obj.getJSONObject("orderState");
			SelectionState state = new SelectionState();
			state.setIndex(obj1.getInt("state"));
			state.setChecked(obj1.getBoolean("stateFlag"));
			JSONArray array2 = obj1.getJSONArray("stateTimeList");
			String[] temp2=new String[array2.length()];
			for(int i=0;i<temp2.length;i++){
				temp2[i]=array2.getString(i);
			}
			state.setLabels(temp2);
			item.setSource(state);
			JSONArray array = obj.getJSONArray("productList");
			ProductDetail[] temp1 = new ProductDetail[array.length()];
			for(int i=0;i<temp1.length;i++){
				temp1[i]=new ProductDetail();
				JSONObject obj2 = array.getJSONObject(i);
				temp1[i].setDescription(obj.getString("enterpriseId"));
				temp1[i].setUnit(obj.getString("storeId"));
				temp1[i].setShopName(obj2.getString("productName"));
				temp1[i].setBrand(obj2.getString("currentPrice"));
				temp1[i].setPrice(obj2.getDouble("productNumber"));
				temp1[i].setImageUrl(obj2.getString("productId"));
				temp1[i].setBrand(obj2.getString("currentPrice"));
				temp1[i].setCategory(obj2.getString("originalPrice"));
				temp1[i].setProductName(obj2.getString("clsNo"));
				temp1[i].setStock(obj2.getInt("unitFactor"));
				temp1[i].setProductId(obj2.getString("unitNo"));
				
				// For a JSON null, getString here gives the text "null", so this separates a null
				// list from a real array before getJSONArray is called.
				String attributeList = obj2.getString("attributeList");
				if("null".equals(attributeList)){
					temp1[i].setFreeShipping(false);
				} else {
					JSONArray array3 = obj2.getJSONArray("attributeList");
					NameValue[] temp3=new NameValue[array3.length()];
					// Only a non-empty list sets free shipping and specs; an empty array leaves
					// both untouched.
					if(array3.length()>0){
						temp1[i].setFreeShipping(true);
						
						for(int j=0;j<temp3.length;j++){
							temp3[j]=new NameValue();
							JSONObject obj3=array3.getJSONObject(j);
							temp3[j].setName(obj3.getString("attributeId"));
							temp3[j].setValue(obj3.getString("valueId"));
							
						}
						temp1[i].setSpecs(temp3);
					}
					
				}
			}
			item.setItems(temp1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
}
