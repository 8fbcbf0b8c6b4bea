/*
 * Tests the settings screens and what they start: the warning service that speaks nearby warnings,
 * the version update and its download task, the about screen, and the report list's picture and
 * recording rows. spoken reads the SynthesizerPlayer log, so each logged message counts as one
 * spoken warning. download runs a DownloadFileTask with the same URL and cacheFilename parameters
 * the version update uses, and it waits for the listener's result. One test serves its own chunked
 * HTTP response through the JDK HttpServer.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.lanravex.onion.activity.AboutActivity;
import com.lanravex.onion.activity.BrokeActivity;
import com.lanravex.onion.activity.SettingActivity;
import com.lanravex.onion.activity.ShowPicZoomActivity;
import com.lanravex.onion.activity.VersionUpdateActivity;
import com.lanravex.onion.adapter.BrokeListAdapter;
import com.lanravex.onion.service.BreaklawNoticService;
import com.lanravex.onion.task.DownloadFileTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class SettingsTest extends AppTest {

	/**
	 * Each log entry under the tag is one utterance, in the order spoken.
	 */
	static List<String> spoken() {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SynthesizerPlayer"))
			out.add(item.msg);
		return out;
	}

	@Test
	public void theSwitchStartsTheWarningServiceWhichSpeaksNearbyWarnings() throws Exception {
		setLocation(34.75, 113.62, "郑州市");
		Activity setting = Robolectric.setupActivity(SettingActivity.class);
		setting.findViewById(R.id.safeWarning).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BreaklawNoticService.class.getName(), started.getComponent().getClassName());
		// Running onCreate again shows that the app starts the service on launch while the switch
		// is on.
		app.onCreate();
		assertEquals(BreaklawNoticService.class.getName(), shadowOf(app).getNextStartedService()
				.getComponent().getClassName());

		// The service is built from the intent that was started, and startCommand sets off its
		// first check against the current position.
		Robolectric.buildService(BreaklawNoticService.class, started).create().startCommand(0, 1);
		waitFor(() -> spoken().size() == 1);
		String text = spoken().get(0);
		assertTrue(text, text.contains("前方21公里连霍郑州至开封段600公里至605公里处,因交通事故导致车辆缓行"));
		assertTrue(text, text.contains("前方24公里事故易发路段,弯道较多"));
		// Only warnings near the position are spoken; the one on the 南阳段 is left out.
		assertFalse(text.contains("南阳段"));

		// the next fix, a minute later at the same place, tells nothing new; 12 km closer does
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		// The real sleep lets background work set off by the looper step finish, and the looper
		// then runs again to deliver its results.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(1, spoken().size());
		// A new position nearer to the same warning. The next check, a minute later, speaks the
		// warning again with its new distance of 9 km.
		setLocation(34.77, 113.75, "郑州市");
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		waitFor(() -> spoken().size() == 2);
		assertTrue(spoken().get(1).contains("前方9公里连霍"));

		// A second click turns the switch off and stops the service.
		setting.findViewById(R.id.safeWarning).performClick();
		assertEquals(BreaklawNoticService.class.getName(), shadowOf(app).getNextStoppedService()
				.getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void versionUpdateFindsANewerVersionAndDownloadsIt() throws Exception {
		((Map<String, Object>) server.kept("version")).put("version", 1L);
		Activity update = Robolectric.setupActivity(VersionUpdateActivity.class);
		update.findViewById(R.id.but_update).performClick();
		// A kept version of 1 offers nothing newer, so only a toast follows.
		AccountsTest.waitForToast("已是最新版本");

		((Map<String, Object>) server.kept("version")).put("version", 2L);
		update.findViewById(R.id.but_update).performClick();
		// The button's text changes once a newer version is found. The next click asks for
		// confirmation before downloading.
		waitFor(() -> text(update.getWindow().getDecorView(), R.id.but_update).equals("下载最新版"));
		update.findViewById(R.id.but_update).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// the package arrives whole, then fails the installer check: it is no signed package
		AccountsTest.waitForToast("安装包校验失败，请重新下载");
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The task logs the length it received, and that length becomes the progress maximum.
		// Checking that it is above 0 shows a length was sent.
		assertEquals("文件下载" + progress.getMax(),
				ShadowLog.getLogsForTag("DownloadDocumentTask").get(0).msg);
		assertTrue(progress.getMax() > 0);
	}

	@Test
	public void aWarningServiceStartedOfflineLocatesOnceTheNetworkIsBack() throws Exception {
		setLocation(34.75, 113.62, "郑州市");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = cm.getActiveNetworkInfo();
		// The network is cut only while the service starts, and it is restored before the second
		// start command.
		shadowOf(cm).setActiveNetworkInfo(null);
		ServiceController<BreaklawNoticService> service = Robolectric
				.buildService(BreaklawNoticService.class).create().startCommand(0, 1);
		shadowOf(cm).setActiveNetworkInfo(on);
		// The second command finds the network back and locates, so one warning is spoken.
		service.startCommand(0, 2);
		waitFor(() -> spoken().size() == 1);
	}

	/** Downloads the url into the file as the version update does, and gives the result. */
	TaskResult download(DownloadFileTask task, String url, File file) throws Exception {
		// A one-element array lets the anonymous listener store the result, and waitFor polls that
		// slot.
		TaskResult[] result = new TaskResult[1];
		task.setListener(new TaskAdapter() {
			@Override
			public void onPostExecute(GenericTask t, TaskResult r) {
				result[0] = r;
			}
		});
		TaskParams param = new TaskParams();
		param.put("URL", url);
		param.put("cacheFilename", file.getPath());
		task.execute(param);
		waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void aDownloadOfUnknownLengthArrivesWholeAndACancelledOneIsDropped() throws Exception {
		byte[] body = new byte[10000];
		Arrays.fill(body, (byte) 7);
		// a server that sends no length, in chunks
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", ex -> {
			// A length of 0 makes HttpServer send a chunked body with no Content-Length, so the
			// task must read to the end of the stream.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(body);
			ex.close();
		});
		chunked.start();
		try {
			String url = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/system/ddyx.apk";
			File file = new File(app.getCacheDir(), "ddyx.apk");
			assertEquals(TaskResult.OK, download(new DownloadFileTask(app), url, file));
			// All 10000 bytes arrive, although no length was sent.
			assertEquals(body.length, file.length());

			DownloadFileTask cancelled = new DownloadFileTask(app);
			// A task cancelled before it runs reports CANCELLED and leaves no file at the path,
			// not even the earlier download.
			cancelled.setCancel(true);
			assertEquals(TaskResult.CANCELLED, download(cancelled, url, file));
			assertFalse(file.exists());
		} finally {
			// stop(0) closes the server without waiting, whether the test passes or fails.
			chunked.stop(0);
		}
	}

	@Test
	public void aboutShowsTheVersion() {
		Activity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.versionName));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aReportsPictureOpensFullSize() throws Exception {
		BrokeActivity broke = Robolectric.setupActivity(BrokeActivity.class);
		PullRefreshListView lv = ReportsTest.listTab(broke);
		BrokeListAdapter adapter = (BrokeListAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		View row = adapter.getView(0, null, lv);
		ImageView thumb = (ImageView) row.findViewById(R.id.pic);
		// The placeholder shown before the picture loads; it is kept for the comparisons below.
		Drawable none = thumb.getDrawable();
		thumb.performClick();
		Intent intent = shadowOf(broke).getNextStartedActivity();
		assertEquals("report1.png", intent.getStringExtra("imageUrl"));
		// The thumbnail's drawable changes once the picture has loaded in the background.
		waitFor(() -> thumb.getDrawable() != none);

		// the row reused for report 102, which has no picture, shows none and opens nothing
		adapter.getView(1, row, lv);
		// The drawables are compared by constant state, because the objects may differ while
		// showing the same image.
		assertEquals(none.getConstantState(), thumb.getDrawable().getConstantState());
		thumb.performClick();
		// The reused row opens nothing, so no activity was started.
		assertNull(shadowOf(broke).getNextStartedActivity());

		// the picture is now read back from the cache
		ShowPicZoomActivity pic = Robolectric.buildActivity(ShowPicZoomActivity.class, intent)
				.setup().get();
		ImageView img = (ImageView) pic.findViewById(R.id.img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		// The picture read from the cache decodes at its full width of 320 pixels.
		assertEquals(320, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
		img.performClick();
		// A tap on the full-size picture closes its screen.
		assertTrue(pic.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aReusedReportRowShowsAndPlaysOnlyItsOwnRecording() throws Exception {
		((Map<String, Object>) ((List<?>) server.kept("reports")).get(0)).put("voice", "voice101.amr");
		BrokeActivity broke = Robolectric.setupActivity(BrokeActivity.class);
		PullRefreshListView lv = ReportsTest.listTab(broke);
		BrokeListAdapter adapter = (BrokeListAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		// The row is first made for report 102, which has no recording.
		View row = adapter.getView(1, null, lv);
		ImageView sound = (ImageView) row.findViewById(R.id.txtsound);

		// report 101's recording shows in the row of report 102, which has none
		adapter.getView(0, row, lv);
		assertEquals(broke.getDrawable(R.drawable.fact_list_recording).getConstantState(),
				sound.getDrawable().getConstantState());
		// and that row, back on report 102, plays nothing
		adapter.getView(1, row, lv);
		// performClick returns false when no click listener is set, so the row, back on report
		// 102, plays nothing.
		assertFalse(sound.performClick());
	}
}
