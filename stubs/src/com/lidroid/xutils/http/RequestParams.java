package com.lidroid.xutils.http;

import java.net.URLEncoder;

/** Stand-in for xUtils 2's RequestParams: string body parameters, sent form-urlencoded. */
public class RequestParams {
	private final StringBuilder body = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		try {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * xUtils has no toBody; this gives the joined urlencoded pairs.
	 */
	public String toBody() {
		return body.toString();
	}
}
