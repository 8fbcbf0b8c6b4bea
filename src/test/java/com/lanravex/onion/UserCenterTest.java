/*
 * Checks the user centre screen for a logged-in account. Its fields must show the account's
 * details, an edited plate and ID card must be saved back, and its buttons must open the password
 * and report-list screens or log the user out. Each test first calls open, which logs in before
 * the activity is created.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.lanravex.onion.activity.MybrokeListActivity;
import com.lanravex.onion.activity.UserCenterActivity;
import com.lanravex.onion.activity.UserChangePasswordActivity;
import com.lanravex.onion.api.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserCenterTest extends AppTest {
	UserCenterActivity activity;

	void open() throws Exception {
		login("13800000000", "123456");
		activity = Robolectric.setupActivity(UserCenterActivity.class);
		View root = activity.getWindow().getDecorView();
		// Only the plate is awaited, but the other detail fields are asserted straight after it,
		// so they must be filled by then too.
		waitFor(() -> text(root, R.id.editPlateNo).equals("豫A12345"));
	}

	@Test
	public void detailsAreShownAndSaved() throws Exception {
		open();
		View root = activity.getWindow().getDecorView();
		assertEquals("13800000000", text(root, R.id.username));
		assertEquals("张三", text(root, R.id.name));
		assertEquals("LSVAB123456789", text(root, R.id.editVehicleNo));
		assertEquals("410100123456", text(root, R.id.editFN));

		((EditText) activity.findViewById(R.id.editPlateNo)).setText("豫A54321");
		((EditText) activity.findViewById(R.id.editIdcard)).setText("410101199002022345");
		activity.findViewById(R.id.btnRightAction).performClick();
		AccountsTest.waitForToast("修改成功.");
		// Read back through a fresh User for id 1, so the check sees what was stored and not what
		// the screen still holds.
		assertEquals("豫A54321", new User().getDetail(1).getVehiclePlateNo());
		assertEquals("410101199002022345", new User().getDetail(1).getDriverIdcard());
	}

	@Test
	public void itsButtonsOpenTheirScreensAndLogoutForgetsTheUser() throws Exception {
		open();
		activity.findViewById(R.id.btnChangePassword).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so the next call sees
		// only the screen that the following click opened.
		assertEquals(UserChangePasswordActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.publicbroke).performClick();
		assertEquals(MybrokeListActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.btnLogout).performClick();
		assertEquals(0, MyApplication.getUserId());
		assertTrue(activity.isFinishing());
	}
}
