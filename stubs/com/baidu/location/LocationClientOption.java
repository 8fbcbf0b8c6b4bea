/* Stand-in for the Baidu location SDK: how often a LocationClient delivers a fix. */
package com.baidu.location;

public class LocationClientOption {
	int mScanSpan = 0;

	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String type) {
	}

	/**
	 * Ignored, so fixes keep Android's coordinates, unlike the SDK.
	 */
	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
		mScanSpan = millis;
	}
}
