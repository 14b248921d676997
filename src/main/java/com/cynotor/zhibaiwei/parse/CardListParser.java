/*
 * Builds a list of RegionInfo card records from the "cardList" array, reading balance, card
 * number, integral and store name, all as strings.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.RegionInfo;

public class CardListParser {

	public static ArrayList parseCardList(String response) {
        ArrayList list = new ArrayList();
        try {
        	JSONArray array = new JSONObject(response).getJSONArray("cardList");
            for (int i = 0; i < array.length(); i++) {
                RegionInfo card = new RegionInfo();
                JSONObject json = array.getJSONObject(i);
                card.setBalance(json.getString("Balance"));
                card.setCardNumber(json.getString("cardNumber"));
                card.setIntegral(json.getString("Integral"));
                card.setStoreName(json.getString("storeName"));
                list.add(card);
            }
        }
        catch (Exception e) {
            // A failure prints the stack trace and returns the cards parsed before it; the
            // "Balance" and "Integral" keys are matched with their capital letters.
            e.printStackTrace();
        }
        return list;
    }

}
