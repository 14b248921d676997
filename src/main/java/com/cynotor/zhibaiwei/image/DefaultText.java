/*
 * Holds one app-wide text value in a mutable static field that every reader shares.
 */
package com.cynotor.zhibaiwei.image;

public class DefaultText {
	public static String text = "";
}
