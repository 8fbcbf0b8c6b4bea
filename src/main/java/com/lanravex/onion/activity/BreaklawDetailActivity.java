/*
 * Shows one violation record, passed in as a serializable MotorBreaklawInfo under the extra
 * "info", by filling the detail layout through Holder. Without that extra it parses a JSON string
 * from the "com.parse.Data" extra and reads its id and type. Any failure on that path shows an
 * error toast and closes the screen. A listener also starts and stops the shared loading indicator
 * around a task.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.DriverBreaklawInfo;
import com.lanravex.onion.entity.MotorBreaklawInfo;
import com.lanravex.onion.task.VehicleTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskResult;

import org.json.JSONObject;

public class BreaklawDetailActivity extends BaseActivity {
    @SuppressWarnings("unused")
	private final String TAG = getClass().getSimpleName();
    private MotorBreaklawInfo mInfo = null;
    private Holder mHolder = null;
	
    @Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_breaklaw_detail);
		setStyle(STYLE_BACK);
		setCaption(R.string.breaklaw_detail_title);

		// Holder's fields call findViewById as it is built, so it must be created after
		// setContentView.
		mHolder = new Holder();
		if(getIntent().hasExtra("info")){
			mInfo = (MotorBreaklawInfo)getIntent().getSerializableExtra("info");
			mHolder.loadData();
		} else {
			try {
				// If the intent carries no extras, getExtras() returns null and the resulting
				// exception lands in the catch below, which closes the screen.
				String pushData = this.getIntent().getExtras().getString("com.parse.Data");
				if (pushData != null && pushData.length() > 0) {
					JSONObject json = new JSONObject(pushData);
					int motorId = json.getInt("id");
					int breaklawId = json.getInt("type");
				}
			} catch (Exception e) {
				showToastText("读取信息出错");
				finish();
			}
		}
	}
	
	@SuppressWarnings("unused")
	class Holder {
		public TextView awardNo = (TextView) findViewById(R.id.awardNo);
		public TextView dept = (TextView) findViewById(R.id.dept);
		public TextView happendTime = (TextView) findViewById(R.id.happendTime);
		public TextView address = (TextView) findViewById(R.id.address);
		public TextView action = (TextView) findViewById(R.id.action);
		public TextView punishType = (TextView) findViewById(R.id.punishType);
		public TextView processTime = (TextView) findViewById(R.id.processTime);
		public TextView payed = (TextView) findViewById(R.id.payed);
		private void loadData() {
			// The department shown falls back to getCjjgmc when getCljgmc is null or empty.
			dept.setText(mInfo.getCljgmc() == null || mInfo.getCljgmc().length() == 0
					? mInfo.getCjjgmc() : mInfo.getCljgmc());
			happendTime.setText(mInfo.getWfsj());
			address.setText(mInfo.getWfdz());
			action.setText(mInfo.getWfxw());
			processTime.setText(mInfo.getClsj());
			payed.setText(mInfo.getJkbj() + "（罚款" + mInfo.getFkje() + "元）");
			// Only a driver's record carries a decision number and a punishment.
			if (mInfo instanceof DriverBreaklawInfo) {
				awardNo.setText(((DriverBreaklawInfo) mInfo).getJdsbh());
				punishType.setText(((DriverBreaklawInfo) mInfo).getCfzl());
			} else {
				((View) awardNo.getParent()).setVisibility(View.GONE);
				((View) punishType.getParent()).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Starts the shared loading indicator in onPreExecute and stops it in onPostExecute whatever
	 * the result.
	 */
	protected TaskListener mLoadDataListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			VehicleTask myTask = (VehicleTask) task;
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}
	};
}
