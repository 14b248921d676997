package com.baidu.location;

/** Stand-in for Baidu LocSDK's options; the stand-in client needs none of them. */
public class LocationClientOption {
	/**
	 * This stub ignores all of these options, unlike LocSDK's.
	 */
	public void setScanSpan(int span) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}
}
