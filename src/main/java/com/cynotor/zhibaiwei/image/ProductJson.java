/*
 * Serializes a list of ProductDetail into a JSON array, either as org.json objects or as a
 * hand-built string. Every entry carries productId, productNumber and an attributeList, and the
 * WithPrices variants add currentPrice, originalPrice, unitFactor and unitNo. A product whose
 * isExtraAttribute is false gets one placeholder attribute with attributeId -1 and valueId "-1";
 * any other product gets one entry per spec. The string builders append a comma after every object
 * and remove the last one before each closing bracket.
 */
package com.cynotor.zhibaiwei.image;

import java.util.ArrayList;

import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductJson {
    /**
     * Ids are parsed with Integer.parseInt, so a non-numeric productId or attributeId throws
     * NumberFormatException, which the JSONException handler does not catch. On a JSONException
     * the returned array holds only the products finished before it.
     */
    public static JSONArray toJsonArray(ArrayList<ProductDetail> products) {
        JSONArray array = new JSONArray();

        try {
            for (int i = 0; i < products.size(); i++) {
                JSONObject object = new JSONObject();
                ProductDetail product = products.get(i);

                object.put("productId", Integer.parseInt(product.getProductId()));
                object.put("productNumber", product.getProductNumber());

                JSONArray attributeArray = new JSONArray();

                // valueId stays a string while attributeId becomes a number, matching the
                // placeholder's -1 and "-1".
                if (product.isExtraAttribute()) {
                    NameValue[] specs = product.getSpecs();
                    for (int j = 0; j < specs.length; j++) {
                        JSONObject attribute = new JSONObject();
                        attribute.put("attributeId", Integer.parseInt(specs[j].getAttributeId()));
                        attribute.put("valueId", specs[j].getValueId());
                        attributeArray.put(attribute);
                    }

                    object.put("attributeList", attributeArray);
                } else {
                    JSONObject attribute = new JSONObject();
                    attribute.put("attributeId", -1);
                    attribute.put("valueId", "-1");
                    attributeArray.put(attribute);
                    object.put("attributeList", attributeArray);
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array;
    }

    /**
     * Builds the same shape as toJsonArray but with a fixed key order and no parsing: productId
     * and attributeId are appended as their text, unquoted, and valueId is wrapped in quotes. For
     * one product without extra attributes the result is
     * [{"productId":12,"productNumber":3,"attributeList":[{"attributeId":-1,"valueId":"-1"}]}].
     */
    public static String toJsonString(ArrayList<ProductDetail> products) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < products.size(); i++) {
            ProductDetail product = products.get(i);
            builder.append("{");
            
            builder.append("\"productId\"").append(":").append(product.getProductId()).append(",");
            // The (int) cast truncates toward zero, so a fractional count such as 2.7 would be
            // written as 2, whereas toJsonArray puts the value as the getter returns it.
            builder.append("\"productNumber\"").append(":").append((int) product.getProductNumber()).append(",");
            builder.append("\"attributeList\"").append(":").append("[");
            // 可能是多属性值
            if (product.isExtraAttribute()) {
                // 多属性值
                NameValue[] specs = product.getSpecs();
                for (int j = 0; j < specs.length; j++) {
                    builder.append("{");
                    builder.append("\"attributeId\"").append(":").append(specs[j].getAttributeId()).append(",");

                    String valueString = specs[j].getValueId();
                    builder.append("\"valueId\"").append(":").append("\"" + valueString + "\"");
                    builder.append("}").append(",");
                }
            } else {
                // 默认值-1
                builder.append("{");
                builder.append("\"attributeId\"").append(":").append(-1).append(",");
                builder.append("\"valueId\"").append(":").append("\"-1\"");
                builder.append("}").append(",");
            }
            // 去除一个逗号
            builder.delete(builder.length() - 1, builder.length());
            builder.append("]");
            builder.append("}").append(",");
        }

        // 去除一个逗号
        builder.delete(builder.length() - 1, builder.length());
        builder.append("]");
        return builder.toString();
    }
    
    /**
     * Works like toJsonArray but adds prices and units. A null price is sent as -1. A non-null
     * price goes through Double.parseDouble, so "12.50" becomes the number 12.5, and a non-numeric
     * string throws NumberFormatException, which is not caught here. unitFactor and unitNo are put
     * as the getters return them.
     */
    public static JSONArray toJsonArrayWithPrices(ArrayList<ProductDetail> products) {
        JSONArray array = new JSONArray();

        try {
            for (int i = 0; i < products.size(); i++) {
                JSONObject object = new JSONObject();
                ProductDetail product = products.get(i);
                
                if(products.get(i).getCurrentPrice() != null){
                	double currentPrice = Double.parseDouble(products.get(i).getCurrentPrice());
                    object.put("currentPrice", currentPrice);
                } else {
                	object.put("currentPrice", -1);
                }
                
                if(products.get(i).getOriginalPrice() != null){
                	double originalPrice = Double.parseDouble(products.get(i).getOriginalPrice());
                    object.put("originalPrice", originalPrice);
                } else {
                	object.put("originalPrice", -1);
                }

                object.put("productId", Integer.parseInt(product.getProductId()));
                object.put("productNumber", product.getProductNumber());
                
                object.put("unitFactor", product.getUnitFactor());
                object.put("unitNo", product.getUnitNo());

                JSONArray attributeArray = new JSONArray();

                if (product.isExtraAttribute()) {
                    NameValue[] specs = product.getSpecs();
                    for (int j = 0; j < specs.length; j++) {
                        JSONObject attribute = new JSONObject();
                        attribute.put("attributeId", Integer.parseInt(specs[j].getAttributeId()));
                        attribute.put("valueId", specs[j].getValueId());
                        attributeArray.put(attribute);
                    }

                    object.put("attributeList", attributeArray);
                } else {
                    JSONObject attribute = new JSONObject();
                    attribute.put("attributeId", -1);
                    attribute.put("valueId", "-1");
                    attributeArray.put(attribute);
                    object.put("attributeList", attributeArray);
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array;
    }

    /**
     * String counterpart of toJsonArrayWithPrices that keeps each price as its given text after
     * trimming. unitNo is quoted, while unitFactor, both prices and the ids are written unquoted.
     */
    public static String toJsonStringWithPrices(ArrayList<ProductDetail> products) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < products.size(); i++) {
            ProductDetail product = products.get(i);
            builder.append("{");
            
            String currentPrice = product.getCurrentPrice() == null ? "-1" : product.getCurrentPrice();
            // Trailing zeros are stripped only while a decimal point is present, so whole-number
            // strings keep their zeros. "12.500" becomes "12.5", and "3.00" becomes "3." and then
            // "3" through the check below. "100" and "-1" are left unchanged.
            while(currentPrice.contains(".") && currentPrice.endsWith("0")){
            	currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
            } 
            // Removes a dot left bare by the loop, since a number ending in a dot is not valid
            // JSON.
            if(currentPrice.substring(currentPrice.length() - 1).equals(".")){
            	currentPrice = currentPrice.substring(0, currentPrice.length() - 1);
            }
            
            String originalPrice = product.getOriginalPrice() == null ? "-1" : product.getOriginalPrice();
            // Applies the same trimming as for currentPrice, so "8.0" becomes "8".
            while(originalPrice.contains(".") && originalPrice.endsWith("0")){
            	originalPrice = originalPrice.substring(0, originalPrice.length() - 1);
            } 
            if(originalPrice.substring(originalPrice.length() - 1).equals(".")){
            	originalPrice = originalPrice.substring(0, originalPrice.length() - 1);
            }
            
            builder.append("\"currentPrice\"").append(":").append(currentPrice).append(",");
            builder.append("\"originalPrice\"").append(":").append(originalPrice).append(",");
            builder.append("\"productId\"").append(":").append(product.getProductId()).append(",");
            builder.append("\"productNumber\"").append(":").append((int) product.getProductNumber()).append(",");
            builder.append("\"unitFactor\"").append(":").append(product.getUnitFactor()).append(",");
            builder.append("\"unitNo\"").append(":").append("\"" + product.getUnitNo() + "\"").append(",");
            
            builder.append("\"attributeList\"").append(":").append("[");
            // 可能是多属性值
            if (product.isExtraAttribute()) {
                // 多属性值
                NameValue[] specs = product.getSpecs();
                for (int j = 0; j < specs.length; j++) {
                    builder.append("{");
                    builder.append("\"attributeId\"").append(":").append(specs[j].getAttributeId()).append(",");

                    String valueString = specs[j].getValueId();
                    builder.append("\"valueId\"").append(":").append("\"" + valueString + "\"");
                    builder.append("}").append(",");
                }
            } else {
                // 默认值-1
                builder.append("{");
                builder.append("\"attributeId\"").append(":").append(-1).append(",");
                builder.append("\"valueId\"").append(":").append("\"-1\"");
                builder.append("}").append(",");
            }
            // 去除一个逗号
            builder.delete(builder.length() - 1, builder.length());
            builder.append("]");
            builder.append("}").append(",");
        }

        // 去除一个逗号
        builder.delete(builder.length() - 1, builder.length());
        builder.append("]");
        return builder.toString();
    }
}
