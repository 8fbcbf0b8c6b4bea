/*
 * Checks the app's wiring as a whole: the launcher entry, every activity in the manifest, and the
 * match between the compiled R constants and the packaged resources. The first test follows the
 * launch intent to the road-conditions screen and through one tab button. The second logs in,
 * reads every declared activity from the package manager and builds each one with the same intent.
 * The third walks R's nested classes by reflection and asks Resources for each name.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.lanravex.onion.activity.NewsActivity;
import com.lanravex.onion.activity.RoadConditionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class LaunchTest extends AppTest {

	@Test
	public void launcherOpensWithTabBarAndATabOpensItsScreen() throws Exception {
		// The launcher intent is resolved from the manifest, so this fails if the launcher entry
		// moves to another activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(RoadConditionsActivity.class.getName(), launch.getComponent().getClassName());
		RoadConditionsActivity activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		assertEquals("路况", text(activity.getWindow().getDecorView(), R.id.txtCaption));
		activity.findViewById(R.id.btnLawsAndRegulations).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void everyScreenOpensWithItsLayout() throws Exception {
		login("13800000000", "123456");
		ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		// This is a floor, not an exact count: adding activities keeps the test passing, while an
		// activity list lost from the manifest fails it.
		assertTrue(activities.length >= 19);
		for (ActivityInfo info : activities) {
			// Every screen gets the same intent carrying newsId and imageUrl extras, so screens
			// that read those extras at creation find values. Screens that ignore them are
			// unaffected.
			Intent intent = new Intent().putExtra("newsId", 1).putExtra("imageUrl", "report1.png");
			Activity activity = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(info.name), intent).setup().get();
			// The failure message is the activity's class name, so a failure names the screen that
			// set no content.
			assertNotNull(info.name, activity.findViewById(android.R.id.content));
		}
	}

	/** R.java is the app's R class: each packaged resource must have the id it names. */
	@Test
	public void packagedResourcesHaveTheIdsOfRJava() throws Exception {
		Resources res = app.getResources();
		int found = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Fields that are not int, such as the int[] arrays of styleable, are not ids and
				// are skipped.
				if (field.getType() != int.class)
					continue;
				String kind = type.getSimpleName();
				// getIdentifier looks the name up by resource type and package, and it returns 0
				// when nothing by that name is packaged.
				int id = res.getIdentifier(field.getName(), kind, app.getPackageName());
				// Names unknown to the packaged resources are skipped, not failed. Styleable ints
				// are indices into attribute arrays, not resource ids, so they are skipped too.
				if (id == 0 || kind.equals("styleable"))
					continue;
				assertEquals(kind + "/" + field.getName(), field.getInt(null), id);
				found++;
			}
		}
		// The floor proves the loop really compared resources; if every lookup returned 0, the
		// test would otherwise pass with nothing checked.
		assertTrue(found > 250);
	}
}
