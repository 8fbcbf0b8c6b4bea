package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanravex.onion.activity.NewsActivity;
import com.lanravex.onion.activity.RoadConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensWithTabBarAndATabOpensItsScreen() {
		RoadConditionsActivity activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		assertEquals("路况", ((TextView) activity.findViewById(R.id.txtCaption)).getText().toString());
		activity.findViewById(R.id.btnLawsAndRegulations).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
	}
}
