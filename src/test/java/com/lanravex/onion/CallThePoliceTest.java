/*
 * Drives the police-call screen under Robolectric with AppTest's helpers: setLocation seeds a
 * position, setupActivity runs the screen's lifecycle, and waitFor polls until the screen's
 * background lookup shows a number. One test taps call and checks two things: the dial intent, and
 * the alarm record that server.kept("alarms") collects. The other test gives the screen no
 * position and checks that the call button stays disabled.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanravex.onion.activity.CallThePoliceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class CallThePoliceTest extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void theAreaOfTheFixIsShownAndTheCallIsRecordedAndDialled() throws Exception {
		// The position is set before the screen is built, so the screen's first lookup already has
		// one to use. The second test shows what happens when there is none.
		setLocation(34.75, 113.62, "郑州市");
		CallThePoliceActivity activity = Robolectric.setupActivity(CallThePoliceActivity.class);
		View root = activity.getWindow().getDecorView();
		// The number arrives asynchronously, so the test polls for it instead of asserting right
		// after setup. The title is checked only once the number shows.
		waitFor(() -> text(root, R.id.txtContent).equals("0371-12345678"));
		assertEquals("郑州市交警支队", text(root, R.id.txtTitle));

		activity.findViewById(R.id.call).performClick();
		// The click starts an activity rather than dialling, so the shadow records the intent and
		// the test reads its action and tel: URI.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0371-12345678", call.getDataString());
		List<Map<String, Object>> alarms = (List<Map<String, Object>>) server.kept("alarms");
		// The alarm record is sent apart from the dial, so the kept list is polled until exactly
		// one entry has arrived.
		waitFor(() -> alarms.size() == 1);
		assertEquals(1L, alarms.get(0).get("department_id"));
		assertEquals("0371-12345678", alarms.get(0).get("number"));
		assertEquals(MyApplication.getDeviceId(), alarms.get(0).get("uuid"));
		// The kept latitude is the text "34.75", not a double, so the assertion compares strings.
		assertEquals("34.75", alarms.get(0).get("latitude"));
	}

	@Test
	public void withoutAFixItSaysSoAndSendsNothing() throws Exception {
		CallThePoliceActivity activity = Robolectric.setupActivity(CallThePoliceActivity.class);
		View root = activity.getWindow().getDecorView();
		// No setLocation call here, so the screen should show its no-position message. The call
		// button stays disabled, so no intent or record can follow.
		waitFor(() -> text(root, R.id.txtContent).equals("无法获取当前位置"));
		assertFalse(activity.findViewById(R.id.call).isEnabled());
	}
}
