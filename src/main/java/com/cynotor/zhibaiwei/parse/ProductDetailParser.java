package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.ProductSection;
import com.cynotor.zhibaiwei.model.ProgramDetail;
import com.cynotor.zhibaiwei.model.SelectOption;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品详情解析器
 */
public class ProductDetailParser {

	/**
	 * Builds a ProgramDetail from a product JSON. A missing scalar key aborts the rest of the
	 * parse, but the item is still returned.
	 */
	public static ProgramDetail parseProductDetail(String response) {
		ProgramDetail item = new ProgramDetail();
		try {
			JSONObject obj = new JSONObject(response);
			item.setCurrentPrice(obj.getString("currentPrice"));
			item.setOriginalPrice(obj.getString("originalPrice"));
			item.setProductInstock(obj.getDouble("productInstock"));
			item.setProductName(obj.getString("productName"));
			item.setProductStandard(obj.getString("productStandard"));
			item.setClsNo(obj.getString("clsNo"));
			item.setUnitFactor(obj.getInt("unitFactor"));
			item.setUnitNo(obj.getString("unitNo"));
			item.setWayText(obj.getString("wayText"));
			item.setWayTimeText(obj.getString("wayTimeText"));
			item.setStoreName(obj.getString("storeName"));
			// The four list keys must exist. A JSON null reads as "null" and just skips that list,
			// leaving its field unset.
			String temp = obj.getString("extraAttributeList");
			if (!"null".equals(temp)) {
				JSONArray array = obj.getJSONArray("extraAttributeList");
				ProductSection[] temp1 = new ProductSection[array.length()];
				for (int i = 0; i < array.length(); i++) {
					temp1[i] = new ProductSection();
					JSONObject obj1 = array.getJSONObject(i);
					temp1[i].setAttributeId(obj1.getString("attributeId"));
					temp1[i].setAttributeName(obj1.getString("attributeName"));
					// Each attribute needs a valueList array; an empty one gives a zero-length
					// option array.
					JSONArray temp2 = obj1.getJSONArray("valueList");
					SelectOption[] temp3 = new SelectOption[temp2.length()];
					for (int j = 0; j < temp2.length(); j++) {
						JSONObject obj2 = temp2.getJSONObject(j);
						temp3[j] = new SelectOption();
						temp3[j].setValueId(obj2.getString("valueId"));
						temp3[j].setValueName(obj2.getString("valueName"));
					}
					temp1[i].setValues(temp3);
				}
				item.setAttributes(temp1);
			}
			String temp1 = obj.getString("productImageList");
			if (!"null".equals(temp1)) {
				JSONArray array1 = obj.getJSONArray("productImageList");
				String[] temp3 = new String[array1.length()];
				for (int i = 0; i < temp3.length; i++) {
					temp3[i] = array1.getString(i);
				}
				item.setImageUrls(temp3);
			}
			String temp4 = obj.getString("productRecommendList");
			if (!"null".equals(temp4)) {
				JSONArray array2 = obj.getJSONArray("productRecommendList");
				ProductDetail[] temp5 = new ProductDetail[array2.length()];
				for (int i = 0; i < temp5.length; i++) {
					JSONObject obj2 = array2.getJSONObject(i);
					temp5[i] = new ProductDetail();
					temp5[i].setEnterpriseId(obj2.getString("enterpriseId"));
					temp5[i].setCurrentPrice(obj2.getString("currentPrice"));
					temp5[i].setOriginalPrice(obj2.getString("originalPrice"));
					temp5[i].setProductId(obj2.getString("productId"));
					temp5[i].setProductImageUrl(obj2.getString("productImageUrl"));
					temp5[i].setProductName(obj2.getString("productName"));
					temp5[i].setStoreId(obj2.getString("storeId"));
				}
				item.setRecommendProducts(temp5);
			}
			// These two keys are read after the lists, so a failure in any list leaves them unset.
			item.setStoreText(obj.getString("storeText"));
			item.setCollection(obj.getBoolean("isCollection"));
			String temp6 = obj.getString("productAdList");
			if (!"null".equals(temp6)) {
				JSONArray array3 = obj.getJSONArray("productAdList");
				// The TreeMap orders ads by ascending sortId whatever the array order; a repeated
				// sortId keeps the last picPath.
				TreeMap map = new TreeMap();
				for (int i = 0; i < array3.length(); i++) {
					JSONObject obj1 = array3.getJSONObject(i);
					int sortId = obj1.getInt("sortId");
					String picPath = obj1.getString("picPath");
					map.put(sortId, picPath);
				}
				item.setAdPictures(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
}
