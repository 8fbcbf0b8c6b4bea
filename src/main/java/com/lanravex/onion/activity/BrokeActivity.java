/*
 * Shows a set of report entries on two tabs: a map with one marker per entry, and a
 * pull-to-refresh list that is fetched page by page. Both tabs load through GetAllBrokeListTask,
 * which starts a BrokeTask and picks a listener. The map listener replaces BrokeList and rebuilds
 * every marker, while the list listener fills the adapter and keeps mpageindex in step. A marker
 * tap finds its entry in BrokeList by marker identity and opens a window built by MapInfoWindows.
 * That window's button either streams the entry's sound with a MediaPlayer or reads its text aloud
 * through the speech synthesizer.
 */
package com.lanravex.onion.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanravex.onion.Constants;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.adapter.BrokeListAdapter;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.task.BrokeTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.BitmapManager;
import com.lanravex.onion.util.Tools;
import com.lanravex.onion.widget.PullRefreshListView;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrokeActivity extends BaseActivity implements
		SynthesizerPlayerListener {
	private final String TAG = getClass().getSimpleName();

	Context mContext = BrokeActivity.this;

	private TabWidget tabWidget = null;
	private TabHost tabHost = null;

	/**
	 * Each instance drives its own map.
	 */
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;

	private PullRefreshListView MlvAllBroke = null;
	/**
	 * Page of the list tab. It is reset to 1 on pull-down and raised before each next-page
	 * request, then lowered again when that request fails or cannot start.
	 */
	int mpageindex = 1;

	private ViewGroup.LayoutParams layoutParam = null;

	private ImageButton btn_speack = null;
	private TextView txt_title = null;
	private TextView txt_conment = null;
	private static LinearLayout m_layout;
	private RelativeLayout m_toplayout;

	private BrokeListAdapter mAdapter;

	private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
	/**
	 * Entries last loaded for the map, each holding the marker drawn for it. Marker clicks are
	 * matched only against this list, so it must be replaced together with the markers.
	 */
	private List<BrokeInfo> BrokeList = new ArrayList<BrokeInfo>();
	/**
	 * Cached network check used by the pull listeners. It is re-evaluated in onCreate and on every
	 * tab switch.
	 */
	private boolean isnetwork = false;
	private int netStatus = 0;

	/**
	 * 标准化朗读
	 */

	private SynthesizerPlayer mSynthesizerPlayer;
	/**
	 * True from the moment a sound starts loading until it completes or is stopped. The speak
	 * button uses it to choose between starting and stopping.
	 */
	private boolean playState = false;
	private MediaPlayer mMediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broke);
		setCaption("爆料");
		showRightTopBut(true, "发爆料");

		// A positive result from Tools.checkNet counts as connected.
		isnetwork = Tools.checkNet(this) > 0;

		// The tabs and views must be bound before the first load, because both the listeners and
		// the offline branch of GetAllBrokeListTask use mBaiduMap and MlvAllBroke.
		findtabViews();// 绑定id
		findViews();
		// The first load fills the map, because the map tab is selected at start.
		GetAllBrokeListTask(isnetwork, true, 1);

	}

	private void findViews() {

		MlvAllBroke = (PullRefreshListView) this.findViewById(R.id.lvallbroke);
		setListeners();

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// The camera starts at a fixed point at zoom 8, before any marker exists.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
				34.157184, 113.486804), 8.0f);
		mBaiduMap.setMapStatus(msu);
		mBaiduMap.setOnMarkerClickListener(new MarkerClickListener());
		// A tap on empty map area closes any open info window; taps on map POIs are left
		// unhandled.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}
		});

	}

	private void setListeners() {
		setting.setOnClickListener(new clicked());

		MlvAllBroke.setFastScrollEnabled(true);
		MlvAllBroke
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						// Resetting to 1 makes the list listener clear the adapter and scroll to
						// the top.
						mpageindex = 1;
						GetAllBrokeListTask(isnetwork, false, mpageindex);
					}

					public void onNext() {
						// The pre-increment stores and sends the new page together; for example,
						// at page 3 a pull sends 4, and a failure brings it back to 3.
						GetAllBrokeListTask(isnetwork, false, ++mpageindex);
					}
				});

		mAdapter = new BrokeListAdapter(mContext, false);
		MlvAllBroke.setAdapter(mAdapter);

	}

	private void findtabViews() {

		// 实例化TabHost对象，得到TabHost
		tabHost = (TabHost) this.findViewById(R.id.tabhost);
		tabHost.setup();
		tabHost.setBackgroundResource(R.color.secondblack);

		// 实例化TabSpec对象
		TabHost.TabSpec tab1 = tabHost.newTabSpec("tab1");
		TabHost.TabSpec tab2 = tabHost.newTabSpec("tab2");

		tab1.setIndicator("地图");// 设置它的标签以及指示器，未被选中时的标签
		tab1.setContent(R.id.tab1);// 设置它的内容

		tab2.setIndicator("列表");// 设置它的标签以及指示器，未被选中时的标签
		tab2.setContent(R.id.tab2);

		// 将TabSpec添加到TabHost中
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.setOnTabChangedListener(new onTabChangedListener());

		tabWidget = tabHost.getTabWidget();
		// 40 dp converted to pixels gives the height of each tab.
		int mheight = Tools.dip2px(mContext, 40); // tabwidget高度
		for (int i = 0; i < tabWidget.getChildCount(); i++) { // 改变tabwidget样式

			tabWidget.getChildAt(i).getLayoutParams().height = mheight;
			View view = tabWidget.getChildTabViewAt(i);
			view.getLayoutParams().height = mheight;
			TextView tv = (TextView) view.findViewById(android.R.id.title);
			tv.setTextSize(18);
			tv.setTextColor(this.getResources().getColorStateList(
					android.R.color.black));
			View v = tabWidget.getChildAt(i);
			// Tab 0, the map, starts selected, so it gets the selected colours; onTabChanged
			// applies the same scheme after every switch.
			if (i == 0) {
				v.setBackgroundResource(R.color.white);
				tv.setTextColor(getResources().getColor(R.color.blue));
			} else {
				v.setBackgroundResource(R.color.huise);
				tv.setTextColor(getResources().getColor(R.color.black));
			}

		}

	}

	public class onTabChangedListener implements TabHost.OnTabChangeListener { // 屏幕切换时触发此事件

		public void onTabChanged(String tabId) {
			// 设置tab被点到时的颜色 设置完后要注意，所有的tabwidget背影色你都要改修

			for (int i = 0; i < tabWidget.getChildCount(); i++) {
				TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
						android.R.id.title);
				if (tabHost.getCurrentTab() == i) {// 选中
					tabWidget.getChildAt(i).setBackgroundResource(R.color.white);
					tv.setTextColor(getResources().getColor(R.color.blue));
				} else {// 不选中
					tabWidget.getChildAt(i).setBackgroundResource(R.color.huise);

					tv.setTextColor(getResources().getColor(R.color.black));
				}
			}

			// Returning to the map re-fetches the whole list and redraws all markers, while the
			// list tab asks the list view to refresh.
			isnetwork = Tools.checkNet(BrokeActivity.this) > 0;
			// tab1= 地图 、tab2= 列表
			if (tabId.equals("tab1")) {
				GetAllBrokeListTask(isnetwork, true, 1);
			} else if (tabId.equals("tab2")) {
				MlvAllBroke.refresh();
			}

		}
	}

	/**
	 * Receives paged results for the list tab only and never touches BrokeList or the markers.
	 */
	private TaskListener mLoadPartBrokeDataListener = new TaskAdapter() {

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			BrokeTask myTask = (BrokeTask) task;
			if (result == TaskResult.OK) {
				// BrokeList stays the map's list, whose entries hold the markers that clicks match.
				// Only page 1 empties the adapter first; for later pages the rows already shown
				// stay in place.
				if (mpageindex == 1)
					mAdapter.clear();
				mAdapter.setData(myTask.getList());
				mAdapter.notifyDataSetChanged();
				if (mpageindex == 1)
					MlvAllBroke.setSelection(0);

			} else {
				// Rolling the page back means the next pull asks for the same failed page again.
				if (mpageindex > 1)
					mpageindex--;
				showToastText(myTask.getErrorMessage());
			}
			MlvAllBroke.onRefreshComplete();
			mLoading.done();
		}
	};

	/**
	 * Receives the full list for the map tab and redraws the map from it.
	 */
	private TaskListener mLoadAllBrokeDataListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			BrokeTask myTask = (BrokeTask) task;
			if (result == TaskResult.OK) {
				BrokeList = myTask.getList();
				int indexnum = 0;
				BitmapDescriptor ico = BitmapDescriptorFactory
						.fromResource(R.drawable.fact_icon_voice);
				// Clearing first removes the previous markers and any info window, so revisiting
				// the tab does not stack duplicates.
				mBaiduMap.clear();
				mBaiduMap.setTrafficEnabled(false);
				for (BrokeInfo m_Item : BrokeList) {

					LatLng gp1 = new LatLng(m_Item.getlatitude(),
							m_Item.getlongitude());
					// Each marker's zIndex equals its entry's position in the list, and its title
					// is the entry's type.
					OverlayOptions ooA = new MarkerOptions().position(gp1)
							.icon(ico).zIndex(indexnum).draggable(false)
							.title(m_Item.gettype());
					Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
					// The marker is stored on its entry so MarkerClickListener can find the entry
					// by reference.
					m_Item.setMarker(mMarkerA);
					indexnum++;
				}

			} else {
				Toast.makeText(BrokeActivity.this, myTask.getErrorMessage(), Toast.LENGTH_LONG)
						.show();
			}
			mLoading.done();
		}

	};

	class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Markers are compared with ==, so only marker objects from the latest map load match.
			// A tap on anything else shows no window but is still consumed.
			for (BrokeInfo m_Item : BrokeList) {
				if (marker == m_Item.getMarker()) {
					LatLng p1 = m_Item.getLatLng();
					View mView = MapInfoWindows(mContext, m_Item.getMarker()
							.getZIndex(), m_Item.gettype(),
							m_Item.getcontent(), m_Item.getpic(),
							m_Item.getsound(), m_Item.getfbtime());
					// The window sits at the entry's point with a y offset of -30.
					InfoWindow infowindow = new InfoWindow(mView, p1, -30);
					mBaiduMap.showInfoWindow(infowindow);
				}

			}
			return true;
		}
	}

	/**
	 * IsAll selects the map listener and page 0; otherwise the list listener gets the given page.
	 * Both cases use the same "report/list/" endpoint.
	 */
	public void GetAllBrokeListTask(boolean isNetWork, boolean IsAll,
			int page) {
		if (isNetWork) {
			BrokeTask task = new BrokeTask(this, Constants.BROKE_ALL_LIST);
			TaskParams param = new TaskParams();
			if (IsAll) {
				task.setListener(mLoadAllBrokeDataListener);
				param.put("ports", "report/list/");
				param.put("page",0);
			} else {
				task.setListener(mLoadPartBrokeDataListener);
				param.put("ports", "report/list/");
				param.put("page", page);
			}

			task.execute(param);
		} else {
			// Without network the pull ends at once and a raised page index is undone.
			if (page > 1)
				mpageindex--;
			MlvAllBroke.onRefreshComplete();
			Toast.makeText(BrokeActivity.this, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * These synthesizer callbacks are required by the interface but ignored, so speech runs with
	 * no progress handling.
	 */
	@Override
	public void onBufferPercent(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onEnd(SpeechError arg0) {

	}

	@Override
	public void onPlayBegin() {

	}

	@Override
	public void onPlayPaused() {

	}

	@Override
	public void onPlayPercent(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onPlayResumed() {

	}

	/**
	 * View references for one info window, stored as the tag of the inflated view.
	 */
	private class Holder {
		public TextView txtTitle;
		public TextView txtContent;
		public ImageButton imgSpeak;
		public ImageView imagelukuang;
	}

	/**
	 * Builds a new info-window view for one entry each time it is called. The view shows the
	 * title, the text or only the publish time, an optional picture, and a speak button whose
	 * action depends on whether the entry has text.
	 */
	public View MapInfoWindows(Context content, int index, final String title,
			final String contents, final String pic, final String sound,
			final String fbtime) {

		View convertView = LayoutInflater.from(content).inflate(
				R.layout.mapinfowindowbroke, null);

		Holder holder = new Holder();
		holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		holder.txtContent = (TextView) convertView
				.findViewById(R.id.txtContent);
		holder.imgSpeak = (ImageButton) convertView
				.findViewById(R.id.imgSpeak);
		holder.imagelukuang = (ImageView) convertView
				.findViewById(R.id.imagelukuang);

		convertView.setTag(holder);

		// The publish time always appears, either alone or under the text.
		String fbcontents = "发布时间:" + fbtime;
		holder.txtTitle.setText(title);

		// An entry with no text gets a button that plays its recorded sound; the else branch
		// speaks title and text instead.
		if (contents == null || contents.equals("")) {
			holder.txtContent.setText(fbcontents);
			holder.imgSpeak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first tap creates a new player, which loads the sound in the background
					// and starts once it is ready; a tap while playState is true stops playback.
					// playState turns true only once the load has begun, so a failed load leaves
					// the next tap free to retry.
					if (playState == false) {
						mMediaPlayer = new MediaPlayer();
						try {
							// The sound path is appended to the MyApplication.IMAGE_HOST2 prefix
							// to form the stream address.
							mMediaPlayer
									.setDataSource(MyApplication.IMAGE_HOST2
											+ sound);
							mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();
								}
							});
							mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
								@Override
								public boolean onError(MediaPlayer mp, int what, int extra) {
									// false hands on to the completion listener, which releases it
									Toast.makeText(mContext, "录音读取失败", Toast.LENGTH_LONG).show();
									return false;
								}
							});
							mMediaPlayer.prepareAsync();
							playState = true;
							mMediaPlayer
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											if (playState == true) {
												playState = false;
											}
											mp.release();
										}
									});

						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// playState is still false here only if setDataSource or a listener setup
						// threw before prepareAsync, so the unused player is released.
						if (playState == false) {
							mMediaPlayer.release();
							Toast.makeText(mContext, "录音读取失败", Toast.LENGTH_LONG).show();
						}
					} else {
						// Stopping, or a tap while the sound still loads, releases the player, so
						// the next tap starts a fresh one.
						if (mMediaPlayer.isPlaying()) {
							mMediaPlayer.stop();
							playState = false;
						} else {
							playState = false;
						}
						mMediaPlayer.release();
					}
				}
			});
		} else {
			// Text and publish time are shown on separate lines.
			holder.txtContent.setText(contents + "\n" + fbcontents);
			holder.imgSpeak.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Title and text are joined with no separator before being spoken.
					synthetizeInSilence(title + contents);
				}
			});
		}
		// The literal string "null" counts as no picture, the same as null or empty.
		if (pic == null || pic.equals("") || pic.equals("null")) {
			// 隐藏
			holder.imagelukuang.setVisibility(View.GONE);
		} else {
			// A failed picture load shows a toast, but the tap handler below is still attached.
			try {
				BitmapManager.INSTANCE.loadBitmap2(pic, holder.imagelukuang);
			} catch (Exception e) {
				Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_LONG).show();
			}
			holder.imagelukuang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap opens the picture full size through showBigPicture.
					showBigPicture(pic, 2);
				}
			});
		}

		return convertView;
	}

	/**
	 * Frees the map view, the current media player and the synthesizer, if these were created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		mMapView.onDestroy();
		if (mMediaPlayer != null)
			mMediaPlayer.release();
		if (mSynthesizerPlayer != null)
			mSynthesizerPlayer.destroy();
	}

	/**
	 * The MapView follows the activity's resume and pause, as the Baidu map SDK requires.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mMapView.onPause();
	}

	/**
	 * Creates the synthesizer on first use and reuses it afterwards. Voice, speed 50 and volume 60
	 * are set again before each playText, with this activity passed as the listener.
	 */
	private void synthetizeInSilence(String txt) {

		if (null == mSynthesizerPlayer) {

			mSynthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(this,
					"appid=YOUR_APP_ID");

		}

		String role = "晓燕";

		mSynthesizerPlayer.setVoiceName(role);

		int speed = 50;

		mSynthesizerPlayer.setSpeed(speed);

		int volume = 60;

		mSynthesizerPlayer.setVolume(volume);

		mSynthesizerPlayer.playText(txt, null, this);

	}
	/**
	 * Handles the top-right button set up in onCreate by opening BrokePubilcActivity; clicks from
	 * other views are ignored.
	 */
	public class clicked implements View.OnClickListener {
		public void onClick(View view) {
			if (view.getId() == setting.getId()) {
				openActivity(BrokePubilcActivity.class);
			}
		}
	}

}
