package com.baidu.location;

/** Stand-in for Baidu LocSDK's listener for a position fix. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
