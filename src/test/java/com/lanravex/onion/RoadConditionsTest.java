/*
 * Tests the road-conditions map. Layer buttons add markers, a marker opens an info window, and the
 * weather box and the locate button follow the position that setLocation gives. map finds the
 * Baidu MapView. window returns the text of an info-window view, or null when no window is open,
 * which is how a closed window is detected. One test works offline from rows already in
 * MyDataHelper, and the last reads the map's private centre field by reflection.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.lanravex.onion.activity.RoadConditionsActivity;
import com.lanravex.onion.database.MyDataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class RoadConditionsTest extends AppTest {
	RoadConditionsActivity activity;

	MapView map() {
		return (MapView) activity.findViewById(R.id.bmapView);
	}

	String window(int id) {
		View view = map().findViewById(id);
		// The text is read from the view's root, so the window's view is found wherever the map
		// placed it.
		return view == null ? null : text(view.getRootView(), id);
	}

	@Test
	public void aLayerShowsItsMarkersAndAMarkerItsWindow() throws Exception {
		activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		activity.findViewById(R.id.bar_camera).performClick();
		waitFor(() -> ReportsTest.markers(map()).size() == 3);
		// Loading the camera layer also stores its 3 rows in the local database.
		assertEquals(3, new MyDataHelper(app).getAllCamera().size());

		ReportsTest.markers(map()).get(0).performClick();
		assertEquals("电子眼01", window(R.id.txtTitle));
		assertEquals("中州大道与金水路交叉口", window(R.id.txtContent));
		// A touch on the map that ends in ACTION_UP closes the open window.
		map().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertNull(window(R.id.txtTitle));

		activity.findViewById(R.id.bar_roadstate).performClick();
		// The road-state layer adds 3 + 2 markers on top of the 3 cameras. Tapping the camera
		// button again removes its 3, which leaves 5.
		waitFor(() -> ReportsTest.markers(map()).size() == 3 + 3 + 2);
		activity.findViewById(R.id.bar_camera).performClick();
		assertEquals(5, ReportsTest.markers(map()).size());
	}

	@Test
	public void withoutNetworkALayerIsDrawnFromTheKeptRows() throws Exception {
		// A row written straight into the database is all the police layer has to draw while
		// offline.
		new MyDataHelper(app).appendPolice(7, "中牟交警中队", "中牟县青年路", "0371-62112345",
				34.72, 114.0);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		activity.findViewById(R.id.bar_police).performClick();
		assertEquals(1, ReportsTest.markers(map()).size());
		ReportsTest.markers(map()).get(0).performClick();
		assertEquals("中牟交警中队", window(R.id.txtTitle));
		// The window content joins the address and the phone with a line break and the 电话: prefix.
		assertEquals("中牟县青年路\n电话:0371-62112345", window(R.id.txtContent));
	}

	@Test
	@Config(shadows = AppTest.CityGeocoder.class)
	public void theWeatherBoxShowsTheWeatherOfTheCityOfTheFix() throws Exception {
		setLocation(34.75, 113.62, "郑州市");
		activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		View root = activity.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.txtCityName).equals("郑州市"));
		assertEquals("晴", text(root, R.id.txtWeather));
		assertEquals("8 ~ -2℃", text(root, R.id.txtTemperature));
		assertEquals("北风3-4级", text(root, R.id.txtWind));
	}

	@Test
	public void locateCentresOnTheLatestFix() throws Exception {
		setLocation(34.768, 113.724, null);
		activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		// A second position comes after setup. Five seconds of looper time let the screen take it
		// in before locate is tapped, so the centre must be the newer position.
		setLocation(34.8, 114.3, null);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		activity.findViewById(R.id.locationimgbut).performClick();
		Field centre = BaiduMap.class.getDeclaredField("mCenter");
		centre.setAccessible(true);
		LatLng at = (LatLng) centre.get(map().getMap());
		assertEquals(114.3, at.longitude, 1e-9);
		assertEquals(34.8, at.latitude, 1e-9);
	}
}
