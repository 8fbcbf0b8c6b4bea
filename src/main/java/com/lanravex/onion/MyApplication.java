/*
 * Holds static server base addresses, preference names and a process-wide instance that the nested
 * App creates when the process starts. The current user's id and token come from the details User
 * keeps locally. getInstance returns null until App.onCreate has run, so getDeviceId and
 * setPushOwner depend on that order. The "device" preferences file holds both the installation id
 * and the push owner entry. PREFS_SETTING holds the safe warning switch, which App reads at
 * start-up and SettingActivity writes.
 */
package com.lanravex.onion;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanravex.onion.api.User;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.service.BreaklawNoticService;

import java.util.UUID;

/**
 * The app's settings and its logged-in user. The Application is the nested App: Android's
 * ContextWrapper already has an instance method getUserId(), which a static one may not hide.
 */
public class MyApplication {

	/**
	 * Where the app talks to. They point at this machine; each ends with "/".
	 */
	public static String SERVICE_HOST = "http://127.0.0.1:8000/";
	public static String SERVICE_HOST2 = "http://127.0.0.1:8000/road/";
	public static String IMAGE_HOST = "http://127.0.0.1:8000/media/";
	public static String IMAGE_HOST2 = "http://127.0.0.1:8000/road/media/";
	public static String WEATHER_HOST = "http://127.0.0.1:8000/weather/";

	public static final String PREFS_SETTING = "setting";
	public static final String KEY_SAFE_WARNING = "safeWarning";

	private static MyApplication mInstance = null;
	private final Context mContext;

	public static class App extends Application {
		@Override
		public void onCreate() {
			super.onCreate();
			mInstance = new MyApplication(this);
			// Starts the notice service at every process start while the stored switch is on; a
			// key never written reads as off.
			if (getSharedPreferences(PREFS_SETTING, Context.MODE_PRIVATE).getBoolean(KEY_SAFE_WARNING, false)) {
				startService(new Intent(this, BreaklawNoticService.class));
			}
		}
	}

	private MyApplication(Context context) {
		mContext = context;
	}

	public static MyApplication getInstance() {
		return mInstance;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The id of the user that User.syncDetail saved, or 0 when nobody is logged in.
	 */
	public static int getUserId() {
		UserInfo info = new User().getDetailFromLocal();
		return info == null ? 0 : info.getId();
	}

	public static String getToken() {
		UserInfo info = new User().getDetailFromLocal();
		// A missing user or a missing token both give an empty string, never null.
		return info == null || info.getToken() == null ? "" : info.getToken();
	}

	/**
	 * An id made once for this installation and kept in its preferences.
	 */
	public static String getDeviceId() {
		SharedPreferences sp = mInstance.mContext.getSharedPreferences("device", Context.MODE_PRIVATE);
		String id = sp.getString("id", null);
		// Only the first call generates an id; later calls read back the stored value, and commit
		// writes synchronously before the id is returned.
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("id", id).commit();
		}
		return id;
	}

	/**
	 * Records the logged-in user as the owner of this device's notices.
	 */
	public void setPushOwner() {
		// Stores 0 when nobody is logged in, because getUserId falls back to 0.
		mContext.getSharedPreferences("device", Context.MODE_PRIVATE).edit().putInt("push_owner", getUserId()).commit();
	}
}
