/*
 * Runs the main map screen. The five layers are numbered 0 to 4, and BAR_IDS, ICO_ON, ICO_OFF,
 * mLayerOn and mLayerMarkers all use that number, so a new layer needs an entry in each. Turning a
 * layer on starts its loading task, or, when there was no network at start-up, draws the rows kept
 * in MyDataHelper. All layer tasks report to one listener, which refreshes the kept rows and draws
 * only if the layer is still on. Every marker sits both in its layer's list and in mWindows, which
 * supplies the info window text on a tap. The first usable location fix triggers a single weather
 * request.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanravex.onion.R;
import com.lanravex.onion.database.MyDataHelper;
import com.lanravex.onion.entity.CameraInfo;
import com.lanravex.onion.entity.EventInfo;
import com.lanravex.onion.entity.PoliceInfo;
import com.lanravex.onion.entity.RoadConditionInfo;
import com.lanravex.onion.entity.ServiceareaInfo;
import com.lanravex.onion.entity.TollStationInfo;
import com.lanravex.onion.entity.WeatherBaiduInfo;
import com.lanravex.onion.task.GetCameraListTask;
import com.lanravex.onion.task.GetCityWeatherTask;
import com.lanravex.onion.task.GetEventListTask;
import com.lanravex.onion.task.GetPoliceListTask;
import com.lanravex.onion.task.GetRoadConditionListTask;
import com.lanravex.onion.task.GetServiceareaListTask;
import com.lanravex.onion.task.GetTollStationListTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher: the map with its layers of road state, cameras, police offices, service areas and
 * toll stations, switched on and off by the road bar, and the weather of the city one is in.
 */
public class RoadConditionsActivity extends BaseActivity {

	/**
	 * Each layer number is also a position in the bar, icon and marker arrays below.
	 */
	private static final int LAYER_ROADSTATE = 0;
	private static final int LAYER_CAMERA = 1;
	private static final int LAYER_POLICE = 2;
	private static final int LAYER_SERVICEAREA = 3;
	private static final int LAYER_TOLLSTATION = 4;

	private static final int[] BAR_IDS = { R.id.bar_roadstate, R.id.bar_camera, R.id.bar_police,
			R.id.bar_servicestation, R.id.bar_tollstation };
	private static final int[] ICO_ON = { R.drawable.roadconditions_ico, R.drawable.camera_ico,
			R.drawable.thetrafficpolice_ico, R.drawable.servicearea_ico, R.drawable.tollstation_ico };
	private static final int[] ICO_OFF = { R.drawable.roadconditions_ico_no,
			R.drawable.camera_ico_no, R.drawable.thetrafficpolice_ico_no,
			R.drawable.servicearea_ico_no, R.drawable.tollstation_ico_no };

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyDataHelper mMDH;
	/**
	 * Set only once in onCreate, so a later change in connectivity does not change which path
	 * switchLayer takes.
	 */
	private boolean isnetwork = false;
	private LocationClient mLocationClient;
	private BDLocation mLocation;
	private View mBars;

	/**
	 * All entries start false, so every layer begins off; onCreate's bar loop adds one marker list
	 * per layer before any click can reach switchLayer.
	 */
	private boolean[] mLayerOn = new boolean[BAR_IDS.length];
	private List<List<Marker>> mLayerMarkers = new ArrayList<List<Marker>>();
	/** Title and text of each marker's info window. */
	private HashMap<Marker, String[]> mWindows = new HashMap<Marker, String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadconditions);
		setStyle(STYLE_MAIN);
		setCaption(R.string.title_activity_main);

		isnetwork = Tools.checkNet(this) > 0;
		mMDH = new MyDataHelper(this);

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// The starting view is a fixed centre at zoom 8, used before any location is known.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(34.157184,
				113.486804), 8.0f));
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				showWindow(marker);
				return true;
			}
		});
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

		mBars = findViewById(R.id.bars);
		for (int i = 0; i < BAR_IDS.length; i++) {
			mLayerMarkers.add(new ArrayList<Marker>());
			// Copied into a final local because the anonymous listener cannot capture the loop
			// variable i.
			final int layer = i;
			findViewById(BAR_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switchLayer(layer);
				}
			});
		}
		findViewById(R.id.bar_updown).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggles the bar row; the arrow image follows the new state, so opening the row
				// sets thearrow_top.
				boolean open = mBars.getVisibility() != View.VISIBLE;
				mBars.setVisibility(open ? View.VISIBLE : View.GONE);
				((ImageButton) v).setImageResource(open ? R.drawable.thearrow_top
						: R.drawable.thearrow_but);
			}
		});
		findViewById(R.id.zoomin).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		});
		findViewById(R.id.zoomout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		});
		findViewById(R.id.locationimgbut).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mLocation == null) {
					showToastText("无法获取当前位置");
				} else {
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
							mLocation.getLatitude(), mLocation.getLongitude())));
				}
			}
		});

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// first is taken before the assignment, so the weather loads on the first non-null
				// fix only; a null fix keeps the previous one.
				boolean first = mLocation == null;
				if (location != null)
					mLocation = location;
				if (first && mLocation != null)
					loadWeather();
			}
		});
		// 定位 centres on the latest fix, so the fix is kept current as it moves.
		LocationClientOption option = new LocationClientOption();
		// GPS is on, coordinates come in bd09ll, and a fix is requested every 5000 ms.
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000 * 5);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/** A layer that is on goes off; one that is off is drawn, its points loaded first. */
	private void switchLayer(int layer) {
		// Any open window is closed first, since its marker may be about to be removed.
		mBaiduMap.hideInfoWindow();
		if (mLayerOn[layer]) {
			for (Marker marker : mLayerMarkers.get(layer)) {
				marker.remove();
				// The marker is also removed from mWindows, so no window entry outlives its
				// marker.
				mWindows.remove(marker);
			}
			mLayerMarkers.get(layer).clear();
			setLayerOn(layer, false);
			return;
		}
		// The layer is marked on before loading; if the user turns it off before a result arrives,
		// the mLayerOn checks in the listener drop that result.
		setLayerOn(layer, true);
		switch (layer) {
		case LAYER_ROADSTATE:
			// Road state has no local copy, so without network the layer is marked on but stays
			// empty.
			if (isnetwork) {
				// Two tasks fill this layer, events and traffic readings, and each draws its own
				// markers when it finishes.
				run(new GetEventListTask(this));
				run(new GetRoadConditionListTask(this));
			} else {
				showToastText("请连接网络");
			}
			break;
		case LAYER_CAMERA:
			// Offline, the layer draws whatever the last successful download stored.
			if (isnetwork)
				run(new GetCameraListTask(this));
			else
				drawCameras(mMDH.getAllCamera());
			break;
		case LAYER_POLICE:
			if (isnetwork)
				run(new GetPoliceListTask(this));
			else
				drawPolice(mMDH.getAllPolice());
			break;
		case LAYER_SERVICEAREA:
			if (isnetwork)
				run(new GetServiceareaListTask(this));
			else
				drawServiceareas(mMDH.getAllServicearea());
			break;
		case LAYER_TOLLSTATION:
			if (isnetwork)
				run(new GetTollStationListTask(this));
			else
				drawTollStations(mMDH.getAllTollStation());
			break;
		}
	}

	private void setLayerOn(int layer, boolean on) {
		mLayerOn[layer] = on;
		((ImageButton) findViewById(BAR_IDS[layer])).setImageResource(on ? ICO_ON[layer]
				: ICO_OFF[layer]);
	}

	private void run(GenericTask task) {
		// Every layer task shares mLayerListener, which tells the tasks apart with instanceof.
		task.setListener(mLayerListener);
		task.execute(new TaskParams());
	}

	/**
	 * Points from the server replace the rows kept with MyDataHelper; when the server fails, the
	 * kept rows are drawn.
	 */
	private TaskListener mLayerListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			mLoading.done();
			boolean ok = result == TaskResult.OK;
			if (task instanceof GetEventListTask) {
				// Road-state results are drawn straight from the task and are never stored.
				if (ok && mLayerOn[LAYER_ROADSTATE])
					drawEvents(((GetEventListTask) task).getData());
			} else if (task instanceof GetRoadConditionListTask) {
				if (ok && mLayerOn[LAYER_ROADSTATE])
					drawTraffics(((GetRoadConditionListTask) task).getData());
			} else if (task instanceof GetCameraListTask) {
				List<CameraInfo> list = ((GetCameraListTask) task).getData();
				if (ok) {
					// On success the whole table is replaced by deleting and then appending row by
					// row; on failure the old rows stay, so offline data is always the last good
					// download.
					mMDH.deleteAllCamera();
					for (CameraInfo info : list)
						mMDH.appendCamera(info);
				}
				// Drawn from the database rather than from the task list, so success and failure
				// share one drawing path.
				if (mLayerOn[LAYER_CAMERA])
					drawCameras(mMDH.getAllCamera());
			} else if (task instanceof GetPoliceListTask) {
				List<PoliceInfo> list = ((GetPoliceListTask) task).getData();
				if (ok) {
					mMDH.deleteAllPolice();
					for (PoliceInfo info : list)
						mMDH.appendPolice(info);
				}
				if (mLayerOn[LAYER_POLICE])
					drawPolice(mMDH.getAllPolice());
			} else if (task instanceof GetServiceareaListTask) {
				List<ServiceareaInfo> list = ((GetServiceareaListTask) task).getData();
				if (ok) {
					mMDH.deleteAllServicearea();
					for (ServiceareaInfo info : list)
						mMDH.appendServicearea(info);
				}
				if (mLayerOn[LAYER_SERVICEAREA])
					drawServiceareas(mMDH.getAllServicearea());
			} else if (task instanceof GetTollStationListTask) {
				List<TollStationInfo> list = ((GetTollStationListTask) task).getData();
				if (ok) {
					mMDH.deleteAllTollStation();
					for (TollStationInfo info : list)
						mMDH.appendTollStation(info);
				}
				if (mLayerOn[LAYER_TOLLSTATION])
					drawTollStations(mMDH.getAllTollStation());
			}
		}
	};

	/**
	 * The marker goes into the layer list and mWindows together, so switchLayer can later remove
	 * both.
	 */
	private Marker addMarker(int layer, LatLng point, int ico, String title, String text) {
		Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(ico)).title(title));
		mLayerMarkers.get(layer).add(marker);
		mWindows.put(marker, new String[] { title, text });
		return marker;
	}

	private void drawEvents(List<EventInfo> list) {
		for (EventInfo info : list) {
			// Events without GPS points are skipped, and only the first point of each event is
			// marked.
			if (info.getGPS() == null || info.getGPS().isEmpty())
				continue;
			// The window text has three lines: road name joined with section, then content, then
			// the happen time after a label.
			info.setMarker(addMarker(LAYER_ROADSTATE, info.getGPS().get(0), R.drawable.ico_linshi,
					info.getevent_type_name(), info.getroad_name() + info.getsection() + "\n"
							+ info.getcontent() + "\n发生时间:" + info.gethappen_time()));
		}
	}

	private void drawTraffics(List<RoadConditionInfo> list) {
		for (RoadConditionInfo info : list) {
			// Traffic markers are not passed back with setMarker, unlike those of the other
			// layers.
			addMarker(LAYER_ROADSTATE, new LatLng(info.getLatitude(), info.getLongitude()),
					R.drawable.lukuang, info.getCodeName(), "车速:" + info.getSpeed()
							+ "公里/小时\n车流量:" + info.getCount() + "辆");
		}
	}

	private void drawCameras(List<CameraInfo> list) {
		for (CameraInfo info : list)
			info.setMarker(addMarker(LAYER_CAMERA, info.getLatLng(), R.drawable.ico_camera,
					info.getCodeName(), info.getSummary()));
	}

	private void drawPolice(List<PoliceInfo> list) {
		for (PoliceInfo info : list)
			info.setMarker(addMarker(LAYER_POLICE, info.getLatLng(), R.drawable.ico_police,
					info.getName(), info.getAddress() + "\n电话:" + info.getTel()));
	}

	private void drawServiceareas(List<ServiceareaInfo> list) {
		for (ServiceareaInfo info : list)
			info.setMarker(addMarker(LAYER_SERVICEAREA, new LatLng(info.getLatitude(),
					info.getLongitude()), R.drawable.ico_servicestation, info.getName(),
					info.getAddress() + "\n电话:" + info.getTel() + "\n" + info.getSummary()));
	}

	private void drawTollStations(List<TollStationInfo> list) {
		for (TollStationInfo info : list)
			info.setMarker(addMarker(LAYER_TOLLSTATION, new LatLng(info.getLatitude(),
					info.getLongitude()), R.drawable.ico_station, info.getName(), "收费站"));
	}

	private void showWindow(Marker marker) {
		String[] window = mWindows.get(marker);
		// Markers not made by addMarker have no window entry and are ignored.
		if (window == null)
			return;
		View view = LayoutInflater.from(this).inflate(R.layout.mapinfowindow, null);
		((TextView) view.findViewById(R.id.txtTitle)).setText(window[0]);
		((TextView) view.findViewById(R.id.txtContent)).setText(window[1]);
		// -30 is the window's vertical offset from the marker position.
		mBaiduMap.showInfoWindow(new InfoWindow(view, marker.getPosition(), -30));
	}

	private void loadWeather() {
		// Needs network at start-up and a city in the fix; because only the first fix calls this,
		// a missing city is never retried.
		if (!isnetwork || mLocation.getCity() == null)
			return;
		GetCityWeatherTask task = new GetCityWeatherTask(this);
		task.setListener(mWeatherListener);
		TaskParams params = new TaskParams();
		params.put("cityname", mLocation.getCity());
		task.execute(params);
	}

	private TaskListener mWeatherListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			// A failed request leaves the weather views unchanged.
			if (result != TaskResult.OK)
				return;
			WeatherBaiduInfo info = ((GetCityWeatherTask) task).getData();
			((TextView) findViewById(R.id.txtCityName)).setText(info.getCityName());
			((TextView) findViewById(R.id.txtWeather)).setText(info.getWeather());
			((TextView) findViewById(R.id.txtTemperature)).setText(info.getTemperature());
			((TextView) findViewById(R.id.txtWind)).setText(info.getWind());
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is told of the activity's resume, pause and destroy steps in turn.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the fixes every 5 seconds that onCreate started.
		mLocationClient.stop();
		mMapView.onDestroy();
		super.onDestroy();
	}
}
