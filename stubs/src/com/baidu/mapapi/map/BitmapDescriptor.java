package com.baidu.mapapi.map;

/** Stand-in for a marker image on Baidu's map: the drawable it comes from. */
public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
