/*
 * Every location fix starts a PoliceAlertTask lookup of the police area that contains that
 * longitude and latitude. On success the area is stored in mArea, its name and phone are shown,
 * and the call button is enabled. The call button records an AlarmInfo through a second
 * PoliceAlertTask and then starts ACTION_CALL for the area's number. mLocation and mArea are
 * shared between the lookup and the call, and the location client runs until onDestroy.
 */
package com.lanravex.onion.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lanravex.onion.Constants;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.entity.AlarmInfo;
import com.lanravex.onion.entity.PoliceAreaInfo;
import com.lanravex.onion.task.PoliceAlertTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

/**
 * Finds the police area one is in and calls its number, recording the alarm.
 */
public class CallThePoliceActivity extends BaseActivity {
	private TextView mTxtArea;
	private TextView mTxtTel;
	private Button mBtnCall;
	private LocationClient mLocationClient;
	private BDLocation mLocation;
	private PoliceAreaInfo mArea;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_police);
		setStyle(STYLE_MAIN);
		setCaption("一键报警");

		mTxtArea = (TextView) findViewById(R.id.txtTitle);
		mTxtTel = (TextView) findViewById(R.id.txtContent);
		// In this code only a successful lookup enables the button; its starting state comes from
		// the layout.
		mBtnCall = (Button) findViewById(R.id.call);
		mBtnCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call();
			}
		});

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLocation = location;
				// Each new fix repeats the lookup, so the shown area follows the device; errors go
				// into the phone text field rather than a toast.
				findArea();
			}
		});
		mLocationClient.start();
	}

	private void findArea() {
		if (mLocation == null) {
			mTxtTel.setText("无法获取当前位置");
			return;
		}
		// A checkNet result of 0 counts as no connection.
		if (Tools.checkNet(this) == 0) {
			mTxtTel.setText("请连接网络");
			return;
		}
		PoliceAlertTask task = new PoliceAlertTask(this, Constants.IN_OF_POLICEAREA);
		task.setListener(mAreaListener);
		TaskParams params = new TaskParams();
		// Coordinates are sent as decimal strings under the keys lng and lat; for example, 113.5
		// becomes "113.5".
		params.put("lng", String.valueOf(mLocation.getLongitude()));
		params.put("lat", String.valueOf(mLocation.getLatitude()));
		task.execute(params);
	}

	private TaskListener mAreaListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在查找所在辖区...");
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			PoliceAlertTask myTask = (PoliceAlertTask) task;
			if (result == TaskResult.OK) {
				mArea = myTask.getData();
				mTxtArea.setText(mArea.getName());
				mTxtTel.setText(mArea.getTel());
				mBtnCall.setEnabled(true);
			} else {
				mTxtTel.setText(myTask.getErrorMessage());
			}
			// done runs on both branches, ending the loading indicator started in onPreExecute.
			mLoading.done();
		}
	};

	/** The alarm is recorded in the background while the number is dialled. */
	private void call() {
		AlarmInfo info = new AlarmInfo();
		info.setlongitude(String.valueOf(mLocation.getLongitude()));
		info.setlatitude(String.valueOf(mLocation.getLatitude()));
		info.setuuid(MyApplication.getDeviceId());
		info.settel(mArea.getTel());
		info.setId(mArea.getId());
		// No listener is set, so nothing reports whether the alarm was recorded.
		PoliceAlertTask task = new PoliceAlertTask(this, Constants.ADD_ALERTLOG);
		TaskParams params = new TaskParams();
		params.put("info", info);
		task.execute(params);

		// ACTION_CALL places the call directly instead of opening the dialer; Android requires the
		// CALL_PHONE permission for it.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mArea.getTel())));
	}

	@Override
	protected void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}
}
