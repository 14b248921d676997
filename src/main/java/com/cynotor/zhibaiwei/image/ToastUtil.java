/*
 * Static helpers shared across the app: short toasts, six-digit random codes and order numbers, an
 * MD5 signature over request parameters, phone-number checks, dp-to-pixel conversion, great-circle
 * distance, status-bar height and version name. Each method stands alone, and the only shared
 * state is one Random.
 */
package com.cynotor.zhibaiwei.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cynotor.zhibaiwei.TApplication;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ToastUtil {

	private static final Random random = new Random();

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// 随机数
	public static String generateRandomCode() {
		// Returns a value from 100000 to 999999, so the code always has six digits.
		return String.valueOf(100000 + random.nextInt(900000));
	}

	// 按键排序后的参数 key=value&... 的 MD5
	public static String generateValidation(Map<String, ?> params) {
		// Entries are joined in the map's own iteration order and nothing here sorts them; a null
		// value appears as the text null.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		try {
			// Any failure returns an empty string instead of throwing; otherwise the result is 32
			// lowercase hex characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isPhoneNumber(String phone) {
		// matches tests the whole string: it needs 11 digits, a leading 1 and a second digit from
		// 3 to 9.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives 5
		// px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// 两点间距离（米）
	public static int getDistance(double lng1, double lat1, double lng2, double lat2) {
		// Uses the haversine formula on a sphere of radius 6378137 m; in each pair, longitude
		// comes before latitude.
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return (int) Math.round(s * 6378137.0);
	}

	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform has no such dimension.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	public static int getStatusBarHeight() {
		// Relies on TApplication.instance already being set.
		return getStatusBarHeight(TApplication.instance);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String createOrderNo() {
		// Fourteen digits of local time followed by six random digits, twenty characters in all.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + generateRandomCode();
	}
}
