/*
 * Background service that, while the network and a location provider are available, gets periodic
 * fixes from the Baidu location client, sends each fix's coordinates to GetBreaklawListTask and
 * speaks road warnings through the iFlytek synthesizer. Control runs from onStart to StartDingWei,
 * then to the location client and MyLocationListenner, then to BreaklawTask and
 * mLoadBreaklawDataListener. From there PlayWarningSound builds text into PlayContent and
 * synthetizeInSilence speaks it. SafeWarningList lasts for the whole service lifetime and
 * remembers each announced warning with its last announced distance, so a warning is only repeated
 * when it has come much closer.
 */
package com.lanravex.onion.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lanravex.onion.entity.SafeWarningInfo;
import com.lanravex.onion.task.GetBreaklawListTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SynthesizerPlayerListener only so it can be handed to playText; all its playback
 * callbacks are empty.
 */
public class BreaklawNoticService extends Service implements SynthesizerPlayerListener {
    private static final String TAG = "BreaklawNoticService";
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();
    /**
     * Warnings already announced, matched by id, each holding the distance last spoken; the shown
     * code only adds to it or updates distances, never removes.
     */
    private List<SafeWarningInfo> SafeWarningList = new ArrayList<SafeWarningInfo>();
    /**
     * Batch from the latest successful task; replaced on each OK result.
     */
    private List<SafeWarningInfo> newSafeWarningList = new ArrayList<SafeWarningInfo>();
    /**
     * Latest fix as a LatLng; only the location listener writes it.
     */
    private LatLng LocatGPT = null;
    private Context mContext = null;
    private boolean isnetwork = false;
    /**
     * Text spoken for one batch; reset at each OK result before the items append to it.
     */
    private String PlayContent;
    private String LocalUpdateTime = null;
    private String ServerUpdateTime = null;
    private String object = "caution";
    /**
     * Coordinates as decimal strings sent as the "lng"/"lat" task parameters; StartDingWei clears
     * them to "" until the next fix arrives.
     */
    private String lng;
    private String lat;
    private SharedPreferences sp_update;
    private SynthesizerPlayer mSynthesizerPlayer;

    @Override
    public void onCreate() {
        // Network state is sampled at creation and again by each StartDingWei; every fix uses the
        // latest value.
        isnetwork = Tools.checkNet(this) > 0;
        mContext = getApplicationContext();
        sp_update = getSharedPreferences("data_update", Context.MODE_PRIVATE);
        // Read from the "data_update" preferences under key "caution", defaulting to "no" when
        // absent.
        LocalUpdateTime = sp_update.getString(object, "no");
    }

    public void StartDingWei() {
        isnetwork = Tools.checkNet(this) > 0;
        // Without network nothing is requested, though an already started client keeps producing
        // fixes on its scan span.
        if (isnetwork) {
            lng = "";
            lat = "";
            if (isOPen(getApplicationContext())) {
                // A running client is reused for an immediate fix, so the listener is never
                // registered twice.
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.requestLocation();
                } else {
                    // First run, or a stopped client: build a new one, register the listener once,
                    // then configure and start it.
                    mLocationClient = new LocationClient(getApplicationContext());
                    mLocationClient.registerLocationListener(myListener);
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    option.setAddrType("all");
                    option.setCoorType("bd09ll");
                    // 60000 ms span: the client delivers a fix about once a minute, and each fix
                    // triggers a new warning fetch.
                    option.setScanSpan(1000 * 60);
                    mLocationClient.setLocOption(option);
                    mLocationClient.start();
                }
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Runs on every start command, so each startService call asks for a fresh fix.
        StartDingWei();
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        // Stopping the client ends periodic fixes, so no requests fire after destroy, and the
        // player stops speaking.
        if (mLocationClient != null) mLocationClient.stop();
        if (mSynthesizerPlayer != null) mSynthesizerPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }

    /**
     * isNetWork comes from the listener; when false, no request is sent.
     */
    public void BreaklawTask(boolean isNetWork) {
        if (isNetWork) {
            GetBreaklawListTask task = new GetBreaklawListTask(this);
            TaskParams param = new TaskParams();
            task.setListener(mLoadBreaklawDataListener);
            param.put("lng", lng);
            param.put("lat", lat);
            task.execute(param);
        }
    }

    private TaskListener mLoadBreaklawDataListener = new TaskAdapter() {
        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {
            GetBreaklawListTask myTask = (GetBreaklawListTask) task;
            // Results other than OK are ignored: SafeWarningList stays unchanged and nothing is
            // spoken.
            if (result == TaskResult.OK) {
                PlayContent = "";
                newSafeWarningList = myTask.getData();
                for (SafeWarningInfo m_Item : newSafeWarningList) {
                    int pos = ListequalsInfo(SafeWarningList, m_Item);
                    // pos is 1-based and 0 means not found, hence pos - 1 when indexing.
                    if (pos > 0) {
                        // announce a known warning again once it has come 10 km closer
                        if (SafeWarningList.get(pos - 1).getdistance() - m_Item.getdistance() >= 10000) {
                            PlayWarningSound(m_Item);
                            SafeWarningList.get(pos - 1).setdistance(m_Item.getdistance());
                        }
                    } else {
                        // An unknown id is remembered and announced at once.
                        SafeWarningList.add(m_Item);
                        PlayWarningSound(m_Item);
                    }
                }
                // All text for the batch is spoken in one call after the loop.
                synthetizeInSilence(PlayContent);
            }
        }

        @Override
        public void onPreExecute(GenericTask task) {
        }
    };


    private void PlayWarningSound(SafeWarningInfo info) {
        String distancename;
        // Integer division truncates: 2500 m becomes "前方2公里", while 800 m falls to the else branch
        // as "前方800米".
        int distance = info.getdistance() / 1000;
        if (info.getdistance() >= 1000) {
            distancename = "前方" + distance + "公里";
        } else {
            distancename = "前方" + info.getdistance() + "米";
        }
        String soundcontent;
        // Type "message" gets a full summary with road, km range, cause, consequence and times;
        // any other type gets a short accident-prone-section sentence.
        if (info.gettype().equals("message")) {
            String summary = distancename + info.getroad_name() + info.getsection() + info.getstart_km() + "公里至" + info.getend_km() + "公里处,因" + info.getevent_type_name() + "导致" + info.getconsequences() + "\n" + info.getcontent();
            String fbtimename = "发布时间:" + info.gethappen_time() + "\n";
            String overtime = "预计事件解除时间:" + info.getestimated_end_time() + "\n";
            soundcontent = summary + "\n" + fbtimename + overtime;
        } else {
            soundcontent = distancename + "事故易发路段," + info.getcontent();
        }

        // A newline, spaces and a full stop separate the items when they are spoken.
        PlayContent += "\n       。" + soundcontent;
    }

    /**
     * Builds a short phrase from type, level and distance; levels outside 1 to 3 add no level
     * text, and types other than the two listed add no type text.
     */
    private void PlayWarningSound(String type, int warnlevle, int distance) {
        String warnleveltitle = "";
        switch (warnlevle) {
            case 1:
                warnleveltitle = "存在安全隐患";
                break;
            case 2:
                warnleveltitle = "通行缓慢";
                break;
            case 3:
                warnleveltitle = "道路拥堵";
                break;
        }
        String typename = "";
        if (type.equals("message")) {
            typename = "路况信息";
        } else if (type.equals("accident_section")) {
            typename = "事故易发路段";
        }
        String distancename;
        if (distance >= 1000) {
            distancename = "前方" + distance / 1000 + "公里";
        } else {
            distancename = "前方" + distance + "米";
        }
        String soundcontent = typename + distancename + warnleveltitle;
        // This overload uses ";" as its separator instead of the newline form.
        PlayContent += ";" + soundcontent;
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are dropped, so lng and lat stay "" until a real fix arrives.
            if (location != null) {
                LocatGPT = new LatLng(location.getLatitude(), location.getLongitude());
                lng = location.getLongitude() + "";
                lat = location.getLatitude() + "";
                // Uses the isnetwork value from the most recent network check, not a fresh check.
                BreaklawTask(isnetwork);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /** Returns the 1-based position of the item with the same id in the list, or 0 if absent. */
    private int ListequalsInfo(List<SafeWarningInfo> list, SafeWarningInfo info) {
        // Counting starts at 1 so that 0 can mean absent; a match on the first element returns 1.
        int index = 1;
        for (SafeWarningInfo m_Item : list) {
            if (m_Item.getid() == info.getid()) {
                return index;
            } else index += 1;
        }
        return 0;
    }

    private void synthetizeInSilence(String txt) {
        // The player is created lazily once, reused on every later call and destroyed in
        // onDestroy.
        if (null == mSynthesizerPlayer) {
            // 创建合成对象，第一个参数为上下文，第二个参数为AppID
            mSynthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_APP_ID");
        }

        // Voice, speed 50 and volume 60 are reapplied on every call.
        String role = "晓燕";
        mSynthesizerPlayer.setVoiceName(role);
        int speed = 50;
        mSynthesizerPlayer.setSpeed(speed);
        int volume = 60;
        mSynthesizerPlayer.setVolume(volume);
        // Passing this as the listener routes playback events to the empty callbacks below, so
        // completion and errors go unobserved.
        mSynthesizerPlayer.playText(txt, null, this);

    }


    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps定位
        boolean isGpsProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean isNetWorkProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either provider is on; for example, GPS off with network location on still
        // returns true.
        if (isGpsProviderEnabled || isNetWorkProviderEnabled) {
            return true;
        }

        return false;
    }

    /**
     * Synthesizer playback callbacks; none of them do anything.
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

}
