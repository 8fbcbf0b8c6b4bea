/*
 * Lets a logged-in user post a report. On create it starts the location client, then either asks
 * for a login or loads the report types into the spinner through BrokeTask. The location listener
 * keeps only the latest fix, which submit reads. submit checks the text, the type and the fix in
 * that order, builds a BrokeInfo with an empty picture and sound, and sends it with BrokeTask,
 * closing the screen on success. The location client runs from onCreate until onDestroy.
 */
package com.lanravex.onion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lanravex.onion.Constants;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.adapter.EventTypeAdapter;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.entity.EventTypeInfo;
import com.lanravex.onion.task.BrokeTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

/**
 * Publishes a report of the chosen kind at the place one is.
 */
public class BrokePubilcActivity extends BaseActivity {
	private Spinner mSpinType;
	private EditText mEdtContent;
	private EventTypeAdapter mTypeAdapter;
	private LocationClient mLocationClient;
	private BDLocation mLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broke_pubilc);
		setStyle(STYLE_BACK);
		setCaption(R.string.brokepublic_title);

		mSpinType = (Spinner) findViewById(R.id.spintype);
		mEdtContent = (EditText) findViewById(R.id.edt_content);
		// The adapter starts empty and is attached only after the types load, so until then the
		// spinner's selected item is null and submit refuses.
		mTypeAdapter = new EventTypeAdapter(mContext, android.R.layout.simple_spinner_item);
		findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLocation = location;
			}
		});
		mLocationClient.start();

		// 0 means no saved user; in that case onActivityResult decides whether the types load.
		if (MyApplication.getUserId() == 0)
			NewdAgainLogin();
		else
			loadTypes();
	}

	/** Without a login there is nothing to publish as. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancelled login, closes the screen.
		if (resultCode == RESULT_OK)
			loadTypes();
		else
			finish();
	}

	private void loadTypes() {
		BrokeTask task = new BrokeTask(this, Constants.EVENT_TYPE_LIST);
		task.setListener(mTypesListener);
		task.execute(new TaskParams());
	}

	private TaskListener mTypesListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			BrokeTask myTask = (BrokeTask) task;
			if (result == TaskResult.OK) {
				// The loaded list replaces the adapter data, and the adapter is attached here, so
				// a failed load leaves the spinner empty.
				mTypeAdapter.setData(myTask.getETList());
				mSpinType.setAdapter(mTypeAdapter);
			} else {
				showToastText(myTask.getErrorMessage());
			}
		}
	};

	private void submit() {
		String content = mEdtContent.getText().toString().trim();
		EventTypeInfo type = (EventTypeInfo) mSpinType.getSelectedItem();
		if (content.equals("")) {
			showToastText("请输入爆料内容");
			return;
		}
		if (type == null) {
			showToastText("请选择爆料类型");
			return;
		}
		if (mLocation == null) {
			showToastText("无法获取当前位置");
			return;
		}
		BrokeInfo info = new BrokeInfo();
		// The type is sent as the decimal string of the chosen EventTypeInfo id; for example, id 3
		// is sent as "3".
		info.settype(String.valueOf(type.getId()));
		info.setcontent(content);
		// The user id is read again from local details at submit time, not cached from onCreate.
		info.setuserid(MyApplication.getUserId());
		info.setlongitude(mLocation.getLongitude());
		info.setlatitude(mLocation.getLatitude());
		info.setpic("");
		info.setsound("");
		info.setisbreak(false);
		BrokeTask task = new BrokeTask(this, Constants.USER_SUBMIT_NEWS);
		task.setListener(mSubmitListener);
		TaskParams params = new TaskParams();
		params.put("info", info);
		task.execute(params);
	}

	private TaskListener mSubmitListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在提交爆料...");
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			BrokeTask myTask = (BrokeTask) task;
			mLoading.done();
			if (result == TaskResult.OK) {
				showToastText("爆料成功");
				finish();
			} else {
				showToastText(myTask.getErrorMessage());
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the location updates, so the listener no longer writes mLocation after the screen
		// is gone.
		mLocationClient.stop();
		super.onDestroy();
	}
}
