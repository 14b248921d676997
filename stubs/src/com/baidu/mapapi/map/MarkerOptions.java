/*
 * Keeps only position and icon, unlike Baidu's fuller marker options.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a marker on Baidu's map. */
public class MarkerOptions extends OverlayOptions {
	LatLng position;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
