/*
 * Builds a ProgramDetail from a product detail response: price, stock, unit and delivery fields,
 * then four optional lists (extra attributes with their values, image URLs, recommended products
 * and ad pictures), plus store text and collection state. Each optional list is skipped when its
 * value reads as the text null. Everything runs in one try block, so the first missing key prints
 * a stack trace and returns the item with only earlier fields set.
 */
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

	public static ProgramDetail parseProductDetail(String response) {
		ProgramDetail item = new ProgramDetail();
		try {
			JSONObject json = new JSONObject(response);
			item.setCurrentPrice(json.getString("currentPrice"));
			item.setOriginalPrice(json.getString("originalPrice"));
			item.setProductInstock(json.getDouble("productInstock"));
			item.setProductName(json.getString("productName"));
			item.setProductStandard(json.getString("productStandard"));
			item.setClsNo(json.getString("clsNo"));
			item.setUnitFactor(json.getInt("unitFactor"));
			item.setUnitNo(json.getString("unitNo"));
			item.setWayText(json.getString("wayText"));
			item.setWayTimeText(json.getString("wayTimeText"));
			item.setStoreName(json.getString("storeName"));
			// getString returns a JSON null as the text null and an array as its JSON text, so
			// this check lets a null list pass without the getJSONArray call that would throw on
			// it.
			String attributesText = json.getString("extraAttributeList");
			if (!"null".equals(attributesText)) {
				JSONArray attributeArray = json.getJSONArray("extraAttributeList");
				ProductSection[] attributes = new ProductSection[attributeArray.length()];
				for (int i = 0; i < attributeArray.length(); i++) {
					attributes[i] = new ProductSection();
					JSONObject attributeJson = attributeArray.getJSONObject(i);
					attributes[i].setAttributeId(attributeJson.getString("attributeId"));
					attributes[i].setAttributeName(attributeJson.getString("attributeName"));
					JSONArray valueArray = attributeJson.getJSONArray("valueList");
					// Each attribute gets its own value array; an attribute with two entries in
					// valueList yields two SelectOption objects holding valueId and valueName.
					SelectOption[] values = new SelectOption[valueArray.length()];
					for (int j = 0; j < valueArray.length(); j++) {
						JSONObject valueJson = valueArray.getJSONObject(j);
						values[j] = new SelectOption();
						values[j].setValueId(valueJson.getString("valueId"));
						values[j].setValueName(valueJson.getString("valueName"));
					}
					attributes[i].setValues(values);
				}
				item.setAttributes(attributes);
			}
			String imagesText = json.getString("productImageList");
			if (!"null".equals(imagesText)) {
				JSONArray imageArray = json.getJSONArray("productImageList");
				String[] imageUrls = new String[imageArray.length()];
				for (int i = 0; i < imageUrls.length; i++) {
					imageUrls[i] = imageArray.getString(i);
				}
				item.setImageUrls(imageUrls);
			}
			String recommendText = json.getString("productRecommendList");
			if (!"null".equals(recommendText)) {
				JSONArray recommendArray = json.getJSONArray("productRecommendList");
				// Only seven summary fields are read for each recommendation; stock, units and
				// attributes stay unset.
				ProductDetail[] recommendProducts = new ProductDetail[recommendArray.length()];
				for (int i = 0; i < recommendProducts.length; i++) {
					JSONObject recommendJson = recommendArray.getJSONObject(i);
					recommendProducts[i] = new ProductDetail();
					recommendProducts[i].setEnterpriseId(recommendJson.getString("enterpriseId"));
					recommendProducts[i].setCurrentPrice(recommendJson.getString("currentPrice"));
					recommendProducts[i].setOriginalPrice(recommendJson.getString("originalPrice"));
					recommendProducts[i].setProductId(recommendJson.getString("productId"));
					recommendProducts[i].setProductImageUrl(recommendJson.getString("productImageUrl"));
					recommendProducts[i].setProductName(recommendJson.getString("productName"));
					recommendProducts[i].setStoreId(recommendJson.getString("storeId"));
				}
				item.setRecommendProducts(recommendProducts);
			}
			// Reached only if all lists above parsed, so an error in any of them leaves storeText,
			// the collection flag and the ad pictures unset.
			item.setStoreText(json.getString("storeText"));
			item.setCollection(json.getBoolean("isCollection"));
			String adsText = json.getString("productAdList");
			if (!"null".equals(adsText)) {
				JSONArray adArray = json.getJSONArray("productAdList");
				// The TreeMap keys ad pictures by sortId so they iterate in ascending sortId order
				// whatever the JSON order; sortIds 3 then 1 come out as 1 then 3, and a repeated
				// sortId keeps the later picPath.
				TreeMap map = new TreeMap();
				for (int i = 0; i < adArray.length(); i++) {
					JSONObject adJson = adArray.getJSONObject(i);
					int sortId = adJson.getInt("sortId");
					String picPath = adJson.getString("picPath");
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
