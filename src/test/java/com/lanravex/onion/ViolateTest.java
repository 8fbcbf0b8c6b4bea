/*
 * Exercises the violation lookup screen, which has a vehicle panel, a driver panel and the
 * favourites panel layout_login; each panel holds its own list lv and its own buttons. A test
 * fills a panel's fields, clicks its search button and waits on the list adapter's count. A record
 * is opened by clicking a row and building the detail activity from the intent that the click
 * queued. A refused or incomplete search shows up as a toast, with the list never given an
 * adapter.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanravex.onion.activity.BreaklawDetailActivity;
import com.lanravex.onion.activity.ViolateActivity;
import com.lanravex.onion.widget.AdBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ViolateTest extends AppTest {
	/**
	 * Set at the start of each test; every helper below looks its views up in this activity.
	 */
	ViolateActivity activity;

	/**
	 * Panels reuse child ids such as lv and btnSearch, so type and list search inside one panel
	 * and not in the whole activity.
	 */
	View panel(int id) {
		return activity.findViewById(id);
	}

	void type(int panel, int id, String text) {
		((EditText) panel(panel).findViewById(id)).setText(text);
	}

	ListView list(int panel) {
		return (ListView) panel(panel).findViewById(R.id.lv);
	}

	int rows(int panel) {
		// -1 means no adapter was ever set, so nothing was listed; an adapter with no rows gives
		// 0, which is a different case.
		return list(panel).getAdapter() == null ? -1 : list(panel).getAdapter().getCount();
	}

	/**
	 * With the plate type left at its default, this pair finds two records; with spinner position
	 * 1 the same pair is refused, as the tests below show.
	 */
	void searchVehicle() {
		type(R.id.layout_vehicle, R.id.editPlateNo, "豫A12345");
		type(R.id.layout_vehicle, R.id.editVehicleNo, "LSVAB123456789");
		panel(R.id.layout_vehicle).findViewById(R.id.btnSearch).performClick();
	}

	/** Opens the detail of the list's first record. */
	View openFirst(int panel) {
		// Passes no row view, so the click works even before the list has laid out any rows.
		list(panel).performItemClick(null, 0, 0);
		// Robolectric doesn't start the next activity itself, so the queued intent is taken and
		// built by hand; the detail screen gets exactly the extras the list put in it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(BreaklawDetailActivity.class, intent).setup().get()
				.getWindow().getDecorView();
	}

	@Test
	public void aVehicleSearchFindsRecordsAndOpensOne() throws Exception {
		activity = Robolectric.setupActivity(ViolateActivity.class);
		searchVehicle();
		waitFor(() -> rows(R.id.layout_vehicle) == 2);
		assertEquals(View.GONE, panel(R.id.layout_vehicle).findViewById(R.id.txtTip).getVisibility());
		View detail = openFirst(R.id.layout_vehicle);
		assertEquals("中州大道与金水路交叉口", text(detail, R.id.address));
		assertEquals("郑州市交警支队", text(detail, R.id.dept));
		assertEquals("未缴款（罚款200元）", text(detail, R.id.payed));
		// For this vehicle record the whole row holding the award number is hidden, so the
		// visibility of the field's parent is checked, not the field's own.
		assertEquals(View.GONE, ((View) detail.findViewById(R.id.awardNo).getParent()).getVisibility());
	}

	@Test
	public void aDriverSearchShowsTheDecisionAndPunishment() throws Exception {
		activity = Robolectric.setupActivity(ViolateActivity.class);
		activity.findViewById(R.id.driver).performClick();
		type(R.id.layout_driver, R.id.editName, "张三");
		type(R.id.layout_driver, R.id.editIdcard, "410101199001011234");
		type(R.id.layout_driver, R.id.editFN, "410100123456");
		panel(R.id.layout_driver).findViewById(R.id.btnSearch).performClick();
		waitFor(() -> rows(R.id.layout_driver) == 1);
		View detail = openFirst(R.id.layout_driver);
		assertEquals("410100202611001", text(detail, R.id.awardNo));
		assertEquals("罚款", text(detail, R.id.punishType));
		assertEquals("超速行驶", text(detail, R.id.action));
	}

	@Test
	public void aSearchMatchesThePlateTypeAndTheDriversName() throws Exception {
		activity = Robolectric.setupActivity(ViolateActivity.class);
		((Spinner) panel(R.id.layout_vehicle).findViewById(R.id.spinnerType)).setSelection(1);
		searchVehicle();
		AccountsTest.waitForToast("车牌号码与车架号不符");
		// Still -1: the refused search set no adapter, not even an empty one.
		assertEquals(-1, rows(R.id.layout_vehicle));

		activity.findViewById(R.id.driver).performClick();
		// Same ID card and file number as the successful driver search, but another name, which is
		// refused.
		type(R.id.layout_driver, R.id.editName, "王五");
		type(R.id.layout_driver, R.id.editIdcard, "410101199001011234");
		type(R.id.layout_driver, R.id.editFN, "410100123456");
		panel(R.id.layout_driver).findViewById(R.id.btnSearch).performClick();
		AccountsTest.waitForToast("证件号码与档案编号不符");
		assertEquals(-1, rows(R.id.layout_driver));
	}

	@Test
	public void aRequiredFieldLeftEmptySendsNothing() {
		activity = Robolectric.setupActivity(ViolateActivity.class);
		type(R.id.layout_vehicle, R.id.editVehicleNo, "LSVAB123456789");
		panel(R.id.layout_vehicle).findViewById(R.id.btnSearch).performClick();
		// No wait is needed, because the empty plate is caught on the click, before any request,
		// so the toast is already shown.
		assertEquals("请输入车牌号.", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, rows(R.id.layout_vehicle));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aFavouriteIsAddedListedOpenedAndDeleted() throws Exception {
		login("13800000000", "123456");
		activity = Robolectric.setupActivity(ViolateActivity.class);
		type(R.id.layout_vehicle, R.id.editPlateNo, "豫A12345");
		type(R.id.layout_vehicle, R.id.editVehicleNo, "LSVAB123456789");
		panel(R.id.layout_vehicle).findViewById(R.id.btnAdd).performClick();
		AccountsTest.waitForToast("收藏成功.");
		// The list the server keeps, not a copy, so its size falls to 0 once the favourite is
		// deleted.
		List<Map<String, Object>> kept = (List<Map<String, Object>>) server.kept("favorites");
		assertEquals("小型车", kept.get(0).get("v1"));

		// the tab shows the favourites in place, with no other screen over them
		activity.findViewById(R.id.login).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		waitFor(() -> rows(R.id.layout_login) == 1);
		// Choosing the favourite switches back to the vehicle panel and searches again, which
		// lists the same two records.
		list(R.id.layout_login).performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, panel(R.id.layout_vehicle).getVisibility());
		waitFor(() -> rows(R.id.layout_vehicle) == 2);

		// a long press asks to delete, and opens nothing
		activity.findViewById(R.id.login).performClick();
		// The child count also waits for a laid-out row, since the long press below needs a real
		// view to touch.
		waitFor(() -> rows(R.id.layout_login) == 1 && list(R.id.layout_login).getChildCount() > 0);
		View row = list(R.id.layout_login).getChildAt(0);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		// Centre of the first row in window coordinates, the space in which the decor view takes
		// touches; a row at (0, 300) of 480×80 gives (240, 340).
		float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
		// Sent to the decor view rather than to the row, so that the touch goes through normal hit
		// testing, as a finger's would.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the main looper by the tap timeout plus the long-press timeout, with 100 ms to
		// spare, lets the list's pending long-press check fire while the finger is still down.
		ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		// The panel check after this release shows that it acted as no item click: the favourites
		// panel stays visible.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, panel(R.id.layout_login).getVisibility());
		// Confirms the delete dialog that the long press raised.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		AccountsTest.waitForToast("删除成功.");
		assertEquals(0, kept.size());
		assertEquals(0, rows(R.id.layout_login));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theAdShowsAndItsViewAndClickAreCounted() throws Exception {
		activity = Robolectric.setupActivity(ViolateActivity.class);
		View ad = activity.findViewById(R.id.txt_ad);
		// The map the server keeps, not a copy, so containsKey sees reports that arrive after this
		// line.
		Map<String, Object> counts = (Map<String, Object>) server.kept("adcounts");
		// Waits for both the visible ad and its view report, since either can come first.
		waitFor(() -> ad.getVisibility() == View.VISIBLE && counts.containsKey("1/addlooknum"));
		assertEquals("安全驾驶，文明出行 — 路况咨询请拨12122", text(activity.getWindow().getDecorView(),
				R.id.txt_ad));
		ad.performClick();
		waitFor(() -> counts.containsKey("1/addclicknum"));
		Intent call = shadowOf(activity).getNextStartedActivity();
		// The ad text ends with a phone number, and the click starts a dial intent for it.
		assertEquals("tel:12122", call.getDataString());

		// the rotation ends with its screen
		int before = adThreads();
		// The first activity of this test is never destroyed, so its thread may still run;
		// counting from before isolates the new screen's thread.
		ActivityController<ViolateActivity> controller = Robolectric.buildActivity(ViolateActivity.class).setup();
		waitFor(() -> adThreads() == before + 1);
		// Runs through pause and stop before destroy, as the system would; the count then falling
		// back shows that the thread ends within these steps.
		controller.pause().stop().destroy();
		waitFor(() -> adThreads() == before);
	}

	/** Threads running the ad bar's rotation. */
	static int adThreads() {
		int n = 0;
		// A thread counts once if any frame lies in AdBar or a class whose name starts with
		// AdBar's, such as a nested one; the break keeps a stack with several such frames from
		// counting twice.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(AdBar.class.getName())) {
					n++;
					break;
				}
		return n;
	}
}
