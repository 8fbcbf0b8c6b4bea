/*
 * Follows a traffic report from the publish form to the places it later appears. The first test
 * logs in and sets a position, then picks a type once the spinner's types load and submits text.
 * It then checks the report map's marker count and the user's own list. The second test opens the
 * form with nobody logged in and checks two things: the form sends the user to login, and it
 * refuses empty text without adding to the kept reports.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.Spinner;

import com.baidu.mapapi.map.MapView;
import com.lanravex.onion.activity.BrokeActivity;
import com.lanravex.onion.activity.BrokePubilcActivity;
import com.lanravex.onion.activity.MybrokeListActivity;
import com.lanravex.onion.activity.UserLoginActivity;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PublishTest extends AppTest {

	@Test
	public void aPublishedReportShowsOnTheMapAndInTheLists() throws Exception {
		login("13800000000", "123456");
		setLocation(34.75, 113.62, "郑州市");
		BrokePubilcActivity publish = Robolectric.setupActivity(BrokePubilcActivity.class);
		Spinner types = (Spinner) publish.findViewById(R.id.spintype);
		// The types load asynchronously, so the selection waits until the spinner holds all 4.
		// Index 2 later reads back as 道路施工.
		waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		types.setSelection(2);
		((EditText) publish.findViewById(R.id.edt_content)).setText("金水路封闭施工");
		publish.findViewById(R.id.btnSubmit).performClick();
		// The form closes itself on success, so isFinishing marks the end of the submit.
		waitFor(publish::isFinishing);
		assertEquals("爆料成功", ShadowToast.getTextOfLatestToast());

		MapView map = (MapView) Robolectric.setupActivity(BrokeActivity.class)
				.findViewById(R.id.bmapView);
		// The map starts from 12 kept reports, so 13 markers means the new report is included.
		waitFor(() -> ReportsTest.markers(map).size() == 13);

		PullRefreshListView mine = (PullRefreshListView) Robolectric.setupActivity(
				MybrokeListActivity.class).findViewById(R.id.lvallbroke);
		// The logged-in user had 3 reports before this one, so 4 rows means the new one is listed.
		waitFor(() -> NewsTest.rows(mine) == 4);
		// Position 1 of the outer adapter skips the header, so this is the first row, which holds
		// the new report.
		BrokeInfo first = (BrokeInfo) ((HeaderViewListAdapter) mine.getAdapter()).getItem(1);
		assertEquals("金水路封闭施工", first.getcontent());
		assertEquals("道路施工", first.gettype());
		// The latitude comes from setLocation, not from anything typed into the form.
		assertEquals(34.75, first.getlatitude(), 1e-9);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void nobodyLoggedInLogsInFirstAndAnEmptyTextIsRefused() throws Exception {
		BrokePubilcActivity publish = Robolectric.setupActivity(BrokePubilcActivity.class);
		// With no user, the form starts login at once but stays open, so its submit button can
		// still be tested.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(publish).getNextStartedActivity()
				.getComponent().getClassName());
		publish.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请输入爆料内容", ShadowToast.getTextOfLatestToast());
		// Still 12, because the empty text was refused before anything was sent.
		assertEquals(12, ((List<Object>) server.kept("reports")).size());
	}
}
