/*
 * Pulls the resultStatus value out of a raw payment result string.
 */
package com.cynotor.zhibaiwei.api;

/**
 * 支付宝支付结果，格式为 resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	/**
	 * Splits on ';' and, for a part such as "resultStatus={abc}", keeps the text between the first
	 * '{' and the last '}', here "abc". A null input leaves the status null, and if several parts
	 * match, the last one wins.
	 */
	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				String value = part.substring("resultStatus=".length());
				resultStatus = value.substring(value.indexOf('{') + 1, value.lastIndexOf('}'));
			}
		}
	}

	/**
	 * Returns null when the input was null or had no resultStatus part.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
