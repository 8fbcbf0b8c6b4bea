package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportsTest extends AppTest {

	/** The 列表 tab, once its first page of 10 reports shows. */
	static PullRefreshListView listTab(BrokeActivity activity) throws Exception {
		((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTab(1);
		PullRefreshListView lv = (PullRefreshListView) activity.findViewById(R.id.lvallbroke);
		waitFor(() -> NewsTest.rows(lv) == 10);
		return lv;
	}

	/** The marker icons the map shows. */
	static List<View> markers(MapView map) {
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < map.getChildCount(); i++)
			if (map.getChildAt(i).getTag() instanceof Marker)
				out.add(map.getChildAt(i));
		return out;
	}

	/** Reports of this user that the server keeps. */
	@SuppressWarnings("unchecked")
	int reportsOf(long user) {
		int n = 0;
		for (Map<String, Object> r : (List<Map<String, Object>>) server.kept("reports"))
			if (((Number) r.get("user")).longValue() == user)
				n++;
		return n;
	}

	@Test
	public void mapShowsAMarkerPerReportAndTheListPages() throws Exception {
		BrokeActivity activity = Robolectric.setupActivity(BrokeActivity.class);
		MapView map = (MapView) activity.findViewById(R.id.bmapView);
		waitFor(() -> markers(map).size() == 12);

		markers(map).get(0).performClick();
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
	public void myReportsListsOnlyMineAndDeletesOne() throws Exception {
		login("13800000000", "123456");
		MybrokeListActivity activity = Robolectric.setupActivity(MybrokeListActivity.class);
		PullRefreshListView lv = (PullRefreshListView) activity.findViewById(R.id.lvallbroke);
		waitFor(() -> NewsTest.rows(lv) == 3);

		activity.findViewById(R.id.btnRightAction).performClick();
		BrokeListAdapter adapter = (BrokeListAdapter) ((HeaderViewListAdapter) lv.getAdapter())
				.getWrappedAdapter();
		View row = adapter.getView(0, null, lv);
		row.findViewById(R.id.imgDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, adapter.getCount());
		assertEquals(2, reportsOf(1));
		assertEquals(9, reportsOf(2));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void deleteModeShowsEveryReportThatTheListShowed() throws Exception {
		List<Map<String, Object>> reports = (List<Map<String, Object>>) server.kept("reports");
		for (long id = 113; id <= 114; id++) {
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
		assertEquals(11, NewsTest.rows(lv));
	}

	@Test
	public void anExpiredTokenSendsTheUserToLogin() throws Exception {
		UserInfo stale = new UserInfo();
		stale.setId(1);
		stale.setToken("expired");
		new User().syncDetail(stale);
		MybrokeListActivity activity = Robolectric.setupActivity(MybrokeListActivity.class);
		waitFor(() -> "登录超时，请重新登录！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
