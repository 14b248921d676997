/*
 * Holds app-wide state in one process-wide object: the logged-in user, location and city, payment
 * context, display and push settings, and an in-memory shopping cart. onCreate publishes the
 * object through the static instance field, reads the version code and the two saved settings, and
 * creates the empty cart. Other code may read these only after the application has been created.
 * Fields are public and are set directly or through the plain setters, and nothing here saves them
 * back.
 */
package com.cynotor.zhibaiwei;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.model.ProductDetail;

import java.util.ArrayList;

public class TApplication extends Application {
	/**
	 * Null until onCreate runs; screens reach the shared state through it, e.g.
	 * TApplication.instance.items for the cart.
	 */
	public static TApplication instance;
	public static boolean initialized;

	public String userId;
	public String userToken;
	public String appVersion;
	public String token;
	public String phone;
	public String channelId;
	// 当前地点名称与城市名称
	public String placeName;
	public String city;
	public String payOrderId;
	public String payEnterpriseId;
	public String payStoreId;
	public double longitude;
	public double latitude;
	// 加载图片开关与推送开关
	public boolean loadPicture;
	public boolean pushEnabled;
	// 购物车
	public ArrayList<ProductDetail> items;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// The version code as a decimal string, e.g. code 12 becomes "12"; if the package
			// lookup fails it falls back to "0".
			appVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			appVersion = "0";
		}
		items = new ArrayList<ProductDetail>();
		SharedPreferences sp = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE);
		// Missing keys default to loading pictures on and push off.
		loadPicture = sp.getBoolean(PrefKeys.isLoadPicture, true);
		pushEnabled = sp.getBoolean(PrefKeys.isPush, false);
		// 拍照与裁剪把 file:// 地址交给相机应用，Android 7 起须放开这项检查
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
	}

	public static TApplication getInstance() {
		return instance;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
