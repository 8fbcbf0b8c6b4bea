/*
 * Base for Robolectric tests. Before each test it starts a BackendServer on port 0, so the system
 * picks a free port, and points MyApplication's five host fields at that server; after each test
 * it stops the server. It also grants location permissions and provides helpers for waiting on the
 * main looper, logging in, faking nothing but a GPS fix and Geocoder city, and reading view text.
 */
package com.lanravex.onion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravex.onion.api.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Starts the backend stand-in on a free loopback port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		String host = "http://127.0.0.1:" + server.getPort() + "/";
		// These host fields are static and never restored, so setup must run before the app builds
		// any URL; each test overwrites them with its own port.
		MyApplication.SERVICE_HOST = host;
		MyApplication.SERVICE_HOST2 = host + "road/";
		MyApplication.IMAGE_HOST = host + "media/";
		MyApplication.IMAGE_HOST2 = host + "road/media/";
		MyApplication.WEATHER_HOST = host + "weather/";
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as the app's tasks finish. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each pass idles the main looper so posted results run, checks the condition, then sleeps
		// 20 ms so worker threads can progress. The test fails after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** Logs in through the app's own api, as UserTask does. */
	protected static void login(String phone, String password) throws Exception {
		User api = new User();
		api.syncDetail(api.auth(phone, password));
	}

	/** A location fix at this point, in this city. */
	protected void setLocation(double lat, double lng, String city) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Only the GPS provider is enabled and given a last known fix, so code reading other
		// providers finds nothing.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// city is a static field, so it stays set for later tests in the same process until
		// setLocation runs again.
		CityGeocoder.city = city;
	}

	/** The Geocoder names the city set by setLocation; tests that need it add it to @Config. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		static String city;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			List<Address> list = new ArrayList<Address>();
			list.add(address);
			return list;
		}
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Every text shown under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A hidden view and all its children are skipped, and empty TextViews add nothing. The
		// walk is depth-first, each parent before its children.
		if (view.getVisibility() != View.VISIBLE)
			return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}
}
