/*
 * Exercises two items of the title bar's settings popup: feedback and the version check.
 * openMenuItem builds a fresh road-conditions screen, opens the popup and clicks the item inside
 * it, so each call leaves a new dialog or toast. The feedback test runs with native graphics so
 * that text layouts report real line counts, and it reads the submitted record back from
 * server.kept. The version test edits the kept version between two checks so that both outcomes
 * are taken.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravex.onion.activity.RoadConditionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** The settings popup menu of the title bar. */
public class MenuTest extends AppTest {

	/**
	 * This builds a new screen on every call, so one test can open menu items twice.
	 */
	void openMenuItem(int id) {
		Activity activity = Robolectric.setupActivity(RoadConditionsActivity.class);
		activity.findViewById(R.id.btnSettings).performClick();
		// A popup window's content is not part of the activity's view tree, so the item is found
		// through the application shadow's latest popup.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	@Test
	@SuppressWarnings("unchecked")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void feedbackSendsItsTextAndRefusesAnEmptyOne() throws Exception {
		login("13800000000", "123456");
		openMenuItem(R.id.btnFeedback);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs the pending layout, so that getLayout below is not null and the line counts are
		// measured.
		ShadowLooper.idleMainLooper();
		// each choice and button shows its whole text on one line, and the text box has room
		for (int id : new int[] { R.id.rbSuggest, R.id.rbBug, R.id.rbOther, R.id.btnSubmit, R.id.btnCancel })
			assertEquals(1, ((TextView) dialog.findViewById(id)).getLayout().getLineCount());
		// 200 pixels is a floor on the text box width, which catches layouts that squeeze the box.
		assertTrue(dialog.findViewById(R.id.etContent).getWidth() > 200);
		dialog.findViewById(R.id.rbBug).performClick();
		dialog.findViewById(R.id.btnSubmit).performClick();
		// An empty text is refused with a toast, and the dialog stays open so the user can still
		// type.
		AccountsTest.waitForToast("请输入反馈内容");
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.etContent)).setText("地图加载有点慢");
		dialog.findViewById(R.id.btnSubmit).performClick();
		AccountsTest.waitForToast("提交成功，谢谢您的反馈!");
		List<Map<String, Object>> kept = (List<Map<String, Object>>) server.kept("feedback");
		assertEquals(1, kept.size());
		assertEquals("地图加载有点慢", kept.get(0).get("content"));
		// The bug choice is recorded as type 1, and user_id 1 is the account logged in at the
		// start of this test.
		assertEquals(1L, kept.get(0).get("type"));
		assertEquals(1L, kept.get(0).get("user_id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void versionCheckOffersANewerVersionOrSaysItIsTheLatest() throws Exception {
		openMenuItem(R.id.btnVersion);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		((Map<String, Object>) server.kept("version")).put("version", 1L);
		openMenuItem(R.id.btnVersion);
		AccountsTest.waitForToast("已经是最新版本");
	}
}
