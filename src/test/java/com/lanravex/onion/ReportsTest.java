/*
 * Checks the report screens: the map tab with one marker per kept report, the list tab with its
 * paging and recordings, and the user's own list with its delete mode. The helpers do four jobs:
 * listTab finds the list once its first page shows, markers collects marker views by their Marker
 * tag, reportsOf counts kept reports per user, and players registers ShadowMediaPlayer info so
 * recordings can load and play in looper time. Tests change server.kept("reports") before a screen
 * is built, so the screen reads the changed data.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TabHost;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lanravex.onion.activity.BrokeActivity;
import com.lanravex.onion.activity.MybrokeListActivity;
import com.lanravex.onion.activity.UserLoginActivity;
import com.lanravex.onion.adapter.BrokeListAdapter;
import com.lanravex.onion.api.User;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReportsTest extends AppTest {

	/** The 列表 tab, once its first page of 10 reports shows. */
	static PullRefreshListView listTab(BrokeActivity activity) throws Exception {
		((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTab(1);
		// The tab switch on the line above makes the list load. The list is then polled until the
		// first page of 10 arrives, so callers can page or click rows straight away.
		PullRefreshListView lv = (PullRefreshListView) activity.findViewById(R.id.lvallbroke);
		waitFor(() -> NewsTest.rows(lv) == 10);
		return lv;
	}

	/** The marker icons the map shows. */
	static List<View> markers(MapView map) {
		List<View> out = new ArrayList<View>();
		// Only children tagged with a Marker count; other children of the map, such as an open
		// info window, are left out.
		for (int i = 0; i < map.getChildCount(); i++)
			if (map.getChildAt(i).getTag() instanceof Marker)
				out.add(map.getChildAt(i));
		return out;
	}

	/** Reports of this user that the server keeps. */
	@SuppressWarnings("unchecked")
	int reportsOf(long user) {
		int n = 0;
		// The user field is read through Number, so the count works whether it is kept as an
		// Integer or a Long.
		for (Map<String, Object> r : (List<Map<String, Object>>) server.kept("reports"))
			if (((Number) r.get("user")).longValue() == user)
				n++;
		return n;
	}

	@Test
	public void mapShowsAMarkerPerReportAndTheListPages() throws Exception {
		BrokeActivity activity = Robolectric.setupActivity(BrokeActivity.class);
		MapView map = (MapView) activity.findViewById(R.id.bmapView);
		// One marker for each of the 12 kept reports.
		waitFor(() -> markers(map).size() == 12);

		markers(map).get(0).performClick();
		// The info window is added into the map's own view tree, so it is found from the map. Its
		// title is the first report's type.
		View window = map.findViewById(R.id.txtTitle);
		assertNotNull(window);
		assertEquals("道路拥堵", ((android.widget.TextView) window).getText().toString());

		PullRefreshListView lv = listTab(activity);
		NewsTest.tapFooter(lv);
		waitFor(() -> NewsTest.rows(lv) == 12);
		// a pull down after paging shows page 1 alone again
		lv.refresh();
		waitFor(() -> NewsTest.rows(lv) == 10);
	}

	@Test
	public void aSecondReportsScreenKeepsItsMapWhenTheFirstCloses() throws Exception {
		ActivityController<BrokeActivity> first = Robolectric.buildActivity(BrokeActivity.class).setup();
		BrokeActivity second = Robolectric.setupActivity(BrokeActivity.class);
		MapView map = (MapView) second.findViewById(R.id.bmapView);
		waitFor(() -> markers(map).size() == 12);
		// Destroying the first screen must not clear the second screen's map, which still shows
		// all 12 markers.
		first.pause().stop().destroy();
		assertEquals(12, markers(map).size());
	}

	@Test
	public void withoutNetworkTheListStopsLoading() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the list refuses to load: it toasts and hides the pull header
		// instead of waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		BrokeActivity activity = Robolectric.setupActivity(BrokeActivity.class);
		((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTab(1);
		assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.head_contentLayout).getVisibility());
	}

	/** Players as they are made; the recordings named load in 100 ms and play 200 ms. */
	static List<ShadowMediaPlayer> players(String... sounds) {
		for (String sound : sounds) {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(200, 100);
			info.scheduleEventAtOffset(200, (player, shadow) -> {});
			// Only the names given here are registered under IMAGE_HOST2. Any other name, such as
			// missing.amr, has no media info, and the tests treat it as unreadable.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyApplication.IMAGE_HOST2 + sound), info);
		}
		List<ShadowMediaPlayer> made = new ArrayList<ShadowMediaPlayer>();
		// The listener fires as each player is created, so the returned list starts empty and
		// fills in the order the screen makes players.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
		return made;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aListRecordingLoadsAsideThenPlaysAndIsLetGo() throws Exception {
		List<Map<String, Object>> reports = (List<Map<String, Object>>) server.kept("reports");
		// Only the first two reports get recordings, and the second names a file that no player
		// can read.
		reports.get(0).put("voice", "voice101.amr");
		reports.get(1).put("voice", "missing.amr");
		List<ShadowMediaPlayer> made = players("voice101.amr");
		BrokeActivity activity = Robolectric.setupActivity(BrokeActivity.class);
		PullRefreshListView lv = listTab(activity);
		BrokeListAdapter adapter = (BrokeListAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		adapter.getView(0, null, lv).findViewById(R.id.txtsound).performClick();
		// The click only starts loading, so right after it the player is still PREPARING.
		assertEquals(ShadowMediaPlayer.State.PREPARING, made.get(0).getState());
		// it plays to its end, and the player is let go
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, made.get(0).getState());

		// one that can't be read is let go too
		adapter.getView(1, null, lv).findViewById(R.id.txtsound).performClick();
		// The second click made a second player, which ends at once because its file cannot be
		// read.
		assertEquals(ShadowMediaPlayer.State.END, made.get(1).getState());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aMapRecordingLoadsAsideAndIsLetGoWhenStopped() throws Exception {
		List<Map<String, Object>> reports = (List<Map<String, Object>>) server.kept("reports");
		for (int i = 0; i < 2; i++) {
			// Clears the text and sets a recording on the first two reports before the screen is
			// built.
			reports.get(i).put("text", "");
			reports.get(i).put("voice", i == 0 ? "voice101.amr" : "missing.amr");
		}
		List<ShadowMediaPlayer> made = players("voice101.amr");
		BrokeActivity activity = Robolectric.setupActivity(BrokeActivity.class);
		MapView map = (MapView) activity.findViewById(R.id.bmapView);
		waitFor(() -> markers(map).size() == 12);
		markers(map).get(0).performClick();
		View speak = map.findViewById(R.id.imgSpeak);
		speak.performClick();
		assertEquals(ShadowMediaPlayer.State.PREPARING, made.get(0).getState());
		// A second tap while the recording is still loading stops it, and the player is released,
		// not kept.
		speak.performClick();
		assertEquals(ShadowMediaPlayer.State.END, made.get(0).getState());

		// one that can't be read is let go too
		markers(map).get(1).performClick();
		map.findViewById(R.id.imgSpeak).performClick();
		assertEquals(ShadowMediaPlayer.State.END, made.get(1).getState());
	}

	@Test
	public void myReportsListsOnlyMineAndDeletesOne() throws Exception {
		login("13800000000", "123456");
		MybrokeListActivity activity = Robolectric.setupActivity(MybrokeListActivity.class);
		PullRefreshListView lv = (PullRefreshListView) activity.findViewById(R.id.lvallbroke);
		// The logged-in user, id 1, owns 3 of the kept reports.
		waitFor(() -> NewsTest.rows(lv) == 3);

		// The right action button enters delete mode, which gives each row the delete icon clicked
		// below.
		activity.findViewById(R.id.btnRightAction).performClick();
		BrokeListAdapter adapter = (BrokeListAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		View row = adapter.getView(0, null, lv);
		row.findViewById(R.id.imgDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, adapter.getCount());
		// User 1 drops from 3 reports to 2 while user 2 keeps 9, so only the chosen report was
		// deleted.
		assertEquals(2, reportsOf(1));
		assertEquals(9, reportsOf(2));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void deleteModeShowsEveryReportThatTheListShowed() throws Exception {
		List<Map<String, Object>> reports = (List<Map<String, Object>>) server.kept("reports");
		for (long id = 113; id <= 114; id++) {
			// Copies of report index 3 under new ids 113 and 114 give the second user 11 reports,
			// one more than a page.
			Map<String, Object> extra = new java.util.LinkedHashMap<String, Object>(reports.get(3));
			extra.put("id", id);
			reports.add(extra);
		}
		login("13900000000", "654321");
		MybrokeListActivity activity = Robolectric.setupActivity(MybrokeListActivity.class);
		PullRefreshListView lv = (PullRefreshListView) activity.findViewById(R.id.lvallbroke);
		waitFor(() -> NewsTest.rows(lv) == 10);
		NewsTest.tapFooter(lv);
		waitFor(() -> NewsTest.rows(lv) == 11);
		activity.findViewById(R.id.btnRightAction).performClick();
		// Delete mode keeps both loaded pages, all 11 rows, instead of reloading page 1.
		assertEquals(11, NewsTest.rows(lv));
	}

	@Test
	public void anExpiredTokenSendsTheUserToLogin() throws Exception {
		UserInfo stale = new UserInfo();
		stale.setId(1);
		stale.setToken("expired");
		// syncDetail stores user 1 with a token that the server does not accept, so the list
		// screen's first request is refused.
		new User().syncDetail(stale);
		MybrokeListActivity activity = Robolectric.setupActivity(MybrokeListActivity.class);
		waitFor(() -> "登录超时，请重新登录！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
