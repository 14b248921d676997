/*
 * Key names for user, login and settings values used elsewhere. The fields are mutable statics, so
 * reassigning one changes the key for every later reader.
 */
package com.cynotor.zhibaiwei.image;

public class PrefKeys {
	
	public static String userInfo = "userinfo";
	public static String userName = "username";
	public static String password = "password";
	public static String userKey = "userKey";
	public static String location = "location";
	public static String userId = "userid";
	public static String userToken = "usertoken";
	public static String isLoadPicture = "isLoadPicture";
	public static String isPush = "ispush";
	public static String token = "token";
	public static String phone = "phone";

}
