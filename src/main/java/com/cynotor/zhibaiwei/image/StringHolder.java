/*
 * Holds one mutable token string, shared app-wide through a static field and null until assigned.
 */
package com.cynotor.zhibaiwei.image;

public class StringHolder {
	public static String token;
}
