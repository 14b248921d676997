package com.cynotor.zhibaiwei;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.model.ProductDetail;

import java.util.ArrayList;

public class TApplication extends Application {
	public static TApplication instance;
	public static boolean initialized;

	public String userId;
	public String userToken;
	public String appVersion;
	public String token;
	public String phone;
	public String sessionKey;
	// 当前地点名称与城市名称
	public String nickname;
	public String street;
	public String address;
	public String city;
	public String district;
	// 与全应用一致：latitude 存经度，longitude 存纬度
	public double latitude;
	public double longitude;
	// 加载图片开关与推送开关
	public boolean notifyEnabled;
	public boolean vibrateEnabled;
	// 购物车
	public ArrayList<ProductDetail> items;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			appVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			appVersion = "0";
		}
		items = new ArrayList<ProductDetail>();
		SharedPreferences sp = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE);
		notifyEnabled = sp.getBoolean(PrefKeys.isLoadPicture, true);
		vibrateEnabled = sp.getBoolean(PrefKeys.isPush, false);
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

	public String getSessionKey() {
		return sessionKey;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
