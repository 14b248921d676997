package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Baidu's geocoder (a map service): a point is answered, on the main looper, with
 * the ten known places nearest to it.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub answers from the local place file, unlike Baidu's geocoder, which asks its service
	 * for the address near the point.
	 */
	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		List<PoiInfo> places = Places.all();
		Collections.sort(places, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(squaredDistance(a, option), squaredDistance(b, option));
			}
		});
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
				places.subList(0, Math.min(10, places.size())));
		Places.MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private static double squaredDistance(PoiInfo place, ReverseGeoCodeOption option) {
		double dLat = place.location.latitude - option.location.latitude;
		double dLng = place.location.longitude - option.location.longitude;
		return dLat * dLat + dLng * dLng;
	}

	public void destroy() {
		listener = null;
	}
}
