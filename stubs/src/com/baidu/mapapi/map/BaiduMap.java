package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu map's map state: its centre, the overlays and the click listener. */
public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi mapPoi);
	}

	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private OnMapClickListener clickListener;
	private LatLng center = new LatLng(0, 0);

	/**
	 * This stub ignores this call, as it does setMyLocationData.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
	}

	/**
	 * This stub jumps at once, without Baidu's animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		center = update.target;
	}

	public void clear() {
		overlays.clear();
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	void click(double dLatitude, double dLongitude) {
		if (clickListener != null) {
			clickListener.onMapClick(new LatLng(center.latitude + dLatitude, center.longitude + dLongitude));
		}
	}
}
