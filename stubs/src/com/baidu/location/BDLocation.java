/*
 * Fields are set once by the constructor; Baidu's class also has setters.
 */
package com.baidu.location;

/** Stand-in for Baidu LocSDK's position fix. */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String city;
	private final String semaAptag;

	public BDLocation(double latitude, double longitude, float radius, String city, String semaAptag) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.city = city;
		this.semaAptag = semaAptag;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCity() {
		return city;
	}

	public String getSemaAptag() {
		return semaAptag;
	}
}
