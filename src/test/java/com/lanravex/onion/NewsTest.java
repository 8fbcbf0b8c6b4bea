/*
 * Covers the news screen: its channel grid, the paged list below the grid, and the two detail
 * screens a row can open. rows unwraps the list's HeaderViewListAdapter to count items only.
 * tapFooter clicks the last adapter view to load a page. call invokes a public method on the
 * JavaScript object that the detail screen hands to its WebView. The later tests stop the server
 * part way to show what the app keeps and reuses: a detail fetched once, and the channel list.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.lanravex.onion.activity.NewsActivity;
import com.lanravex.onion.activity.NewsDetailActivity;
import com.lanravex.onion.activity.NewsEventDetailActivity;
import com.lanravex.onion.widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

	/**
	 * The list wraps its adapter with header and footer views, so the wrapped adapter's count is
	 * the number of items alone. ReportsTest and PublishTest reuse this count.
	 */
	static int rows(PullRefreshListView lv) {
		ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		return adapter.getCount();
	}

	/** A tap on the list's footer, which loads the next page. */
	static void tapFooter(PullRefreshListView lv) {
		// The last position of the outer adapter is the footer, so clicking the view built for it
		// loads the next page, as a user's tap would.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
	}

	/** What news.html reads from the page's "news" object. */
	static String call(Object js, String method) throws Exception {
		// getMethod finds only public methods. setAccessible still allows the call when the
		// object's own class is not public.
		java.lang.reflect.Method m = js.getClass().getMethod(method);
		m.setAccessible(true);
		return (String) m.invoke(js);
	}

	@Test
	public void channelsListPagesAndDetailsOpen() throws Exception {
		NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
		GridView header = (GridView) news.findViewById(R.id.header);
		PullRefreshListView lv = (PullRefreshListView) news.findViewById(R.id.lv);
		// The first page holds 10 rows, and the grid shows three channels.
		waitFor(() -> header.getAdapter() != null && rows(lv) == 10);
		assertEquals(3, header.getAdapter().getCount());

		tapFooter(lv);
		// The second page adds 2 rows, for 12 in all.
		waitFor(() -> rows(lv) == 12);

		// a news item, at list position 1 under the header row, opens its detail
		lv.performItemClick(null, 1, 0);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent)
				.setup().get();
		WebView web = (WebView) detail.findViewById(R.id.webview);
		// The test takes the presence of the interface as the sign that the detail has finished
		// loading.
		waitFor(() -> shadowOf(web).getJavascriptInterface("news") != null);
		Object js = shadowOf(web).getJavascriptInterface("news");
		String content = call(js, "getContent");
		// the picture is fetched from IMAGE_HOST, or taken from the copy the list already kept
		assertTrue(content, content.matches("(?s).*style=\"max-width:\\d+px\" src=\"("
				+ MyApplication.IMAGE_HOST + "|/\\S*/images/)news1.png\".*"));
		assertFalse(content.contains("\"/media/"));
		assertEquals("郑州市发布春运交通安全提示", call(js, "getTitle"));
		// The WebView loads the bundled news.html asset, which reads the title and content through
		// the interface instead of being given the HTML directly.
		assertEquals("file:///android_asset/news.html", shadowOf(web).getLastLoadedUrl());

		// channel 2 holds traffic events, which open their event detail
		header.performItemClick(null, 1, 0);
		// The second channel replaces the news rows with its own 3 rows.
		waitFor(() -> rows(lv) == 3);
		lv.performItemClick(null, 1, 0);
		intent = shadowOf(news).getNextStartedActivity();
		NewsEventDetailActivity event = Robolectric.buildActivity(NewsEventDetailActivity.class,
				intent).setup().get();
		View root = event.getWindow().getDecorView();
		assertEquals("交通事故", text(root, R.id.type));
		assertTrue(text(root, R.id.content).startsWith("连霍高速郑州至开封段600公里至605公里处"));
	}

	@Test
	public void aDetailWithTheSameStampIsReadFromItsKeptCopy() throws Exception {
		NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
		PullRefreshListView lv = (PullRefreshListView) news.findViewById(R.id.lv);
		waitFor(() -> rows(lv) == 10);
		lv.performItemClick(null, 1, 0);
		Intent intent = shadowOf(news).getNextStartedActivity();
		WebView first = (WebView) Robolectric.buildActivity(NewsDetailActivity.class, intent)
				.setup().get().findViewById(R.id.webview);
		waitFor(() -> shadowOf(first).getJavascriptInterface("news") != null);
		// With the server stopped, the second detail built from the same intent can get its title
		// only from the copy kept by the first load.
		server.stop();

		WebView again = (WebView) Robolectric.buildActivity(NewsDetailActivity.class, intent)
				.setup().get().findViewById(R.id.webview);
		waitFor(() -> shadowOf(again).getJavascriptInterface("news") != null);
		assertEquals("郑州市发布春运交通安全提示", call(shadowOf(again).getJavascriptInterface("news"),
				"getTitle"));
	}

	@Test
	public void withTheServerDownTheKeptChannelsAreUsed() throws Exception {
		NewsActivity first = Robolectric.setupActivity(NewsActivity.class);
		waitFor(() -> ((GridView) first.findViewById(R.id.header)).getAdapter() != null);
		// The first screen has already loaded and kept the channels, so the second screen must
		// find them without the server.
		server.stop();

		NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
		GridView header = (GridView) news.findViewById(R.id.header);
		waitFor(() -> header.getAdapter() != null);
		assertEquals(3, header.getAdapter().getCount());
		// The channels come from the kept copy while the failed request shows a toast.
		// String.valueOf turns a missing toast text into "null" instead of failing on a null.
		waitFor(() -> "连接服务器失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}
}
