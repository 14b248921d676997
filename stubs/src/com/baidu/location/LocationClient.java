package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for Baidu LocSDK's client (the device's position). start() delivers one fix, on the
 * main looper, to the registered listeners: the place in the file the system property
 * baidu.location names (stubs/location.properties by default).
 */
public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * This stub ignores the option, unlike LocSDK, which uses it, for one, to repeat fixes at the
	 * scan span.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		final BDLocation fix = readFix();
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(fix);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private static BDLocation readFix() {
		Properties place = new Properties();
		try (InputStreamReader in = new InputStreamReader(
				new FileInputStream(System.getProperty("baidu.location", "stubs/location.properties")), "UTF-8")) {
			place.load(in);
		} catch (Exception e) {
			return null;
		}
		return new BDLocation(Double.parseDouble(place.getProperty("latitude")),
				Double.parseDouble(place.getProperty("longitude")),
				Float.parseFloat(place.getProperty("radius", "0")),
				place.getProperty("city"), place.getProperty("describe"));
	}
}
