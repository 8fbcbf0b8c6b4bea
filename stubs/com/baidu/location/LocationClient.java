/*
 * Stand-in for the Baidu location SDK (a device): hands on to Android's LocationManager for the
 * last known fix and to Geocoder for its city, and delivers them to the registered listeners on the
 * main thread; null when there is no fix. With a scan span of a second or more, it repeats.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context mContext;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted = false;

	private final Runnable mDeliver = new Runnable() {
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners))
				listener.onReceiveLocation(location);
			if (mStarted && mOption.mScanSpan >= 1000)
				mHandler.postDelayed(this, mOption.mScanSpan);
		}
	};

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mStarted = true;
		requestLocation();
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mDeliver);
	}

	public boolean isStarted() {
		return mStarted;
	}

	/**
	 * Always returns 0 and delivers even before start, unlike the SDK, which returns 1 when the
	 * client is not started.
	 */
	public int requestLocation() {
		mHandler.removeCallbacks(mDeliver);
		mHandler.post(mDeliver);
		return 0;
	}

	private BDLocation locate() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER,
					LocationManager.NETWORK_PROVIDER }) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (fix == null || l.getTime() > fix.getTime()))
					fix = l;
			}
		} catch (SecurityException e) {
			return null;
		}
		if (fix == null)
			return null;
		// The city is looked up for every fix, unlike the SDK, which gives it only when addresses
		// were asked for.
		String city = null;
		try {
			List<Address> list = new Geocoder(mContext).getFromLocation(fix.getLatitude(),
					fix.getLongitude(), 1);
			if (list != null && !list.isEmpty())
				city = list.get(0).getLocality();
		} catch (Exception e) {
		}
		return new BDLocation(fix.getLatitude(), fix.getLongitude(), city);
	}
}
