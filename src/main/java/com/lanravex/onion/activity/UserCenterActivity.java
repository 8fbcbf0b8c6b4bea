/*
 * Shows and edits the logged-in user's vehicle and driver details. Username and name come from the
 * locally saved UserInfo, while the editable fields are filled by a UserTask that fetches the user
 * by id. save copies the form onto the local UserInfo and sends it with a second UserTask. Without
 * a saved user a login is requested first, and its result decides between loading and closing.
 * Logging out deletes the local details and closes the screen.
 */
package com.lanravex.onion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.api.User;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

/**
 * The logged-in user with the vehicle and driver kept in the user's details.
 */
public class UserCenterActivity extends BaseActivity {
	/** Plate types, in the order ViolateActivity lists them. */
	private static final String[] PLATE_TYPES = { "小型车", "大型车" };

	private TextView mUsername;
	private TextView mName;
	private Spinner mSpinnerType;
	private EditText mEditPlateNo;
	private EditText mEditVehicleNo;
	private EditText mEditName;
	private EditText mEditIdcard;
	private EditText mEditFN;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		setStyle(STYLE_USER_CENTER);
		setCaption(R.string.user_center_title);
		showLogoutButton(true);

		mUsername = (TextView) findViewById(R.id.username);
		mName = (TextView) findViewById(R.id.name);
		mSpinnerType = (Spinner) findViewById(R.id.spinnerType);
		mEditPlateNo = (EditText) findViewById(R.id.editPlateNo);
		mEditVehicleNo = (EditText) findViewById(R.id.editVehicleNo);
		mEditName = (EditText) findViewById(R.id.editName);
		mEditIdcard = (EditText) findViewById(R.id.editIdcard);
		mEditFN = (EditText) findViewById(R.id.editFN);

		// Spinner positions follow PLATE_TYPES, so position 0 is the first type and 1 the second;
		// loading and saving both rely on this order.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
				R.layout.simple_spinner_item, PLATE_TYPES);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerType.setAdapter(adapter);

		// The inherited setting view is used as the save action.
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openActivity(UserChangePasswordActivity.class);
			}
		});
		findViewById(R.id.publicbroke).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openActivity(MybrokeListActivity.class);
			}
		});

		// 0 means no saved user; in that case onActivityResult decides whether the data loads.
		if (MyApplication.getUserId() == 0)
			NewdAgainLogin();
		else
			loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancelled login, closes the screen.
		if (resultCode == RESULT_OK)
			loadData();
		else
			finish();
	}

	private void loadData() {
		// Username and name show at once from local details; the server is queried with the local
		// id.
		UserInfo local = new User().getDetailFromLocal();
		mUsername.setText(local.getUsername());
		mName.setText(local.getName());
		UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_GET_USER_INFO);
		task.setListener(mLoadListener);
		TaskParams params = new TaskParams();
		params.put("user", local.getId());
		task.execute(params);
	}

	private TaskListener mLoadListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在读取用户信息...");
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			mLoading.done();
			if (result != TaskResult.OK) {
				showToastText(myTask.getErrorMessage());
				return;
			}
			UserInfo info = myTask.getUserInfo();
			// Only an exact match with the second plate type selects position 1; any other value,
			// including null, selects position 0.
			mSpinnerType.setSelection("大型车".equals(info.getVehiclePlateType()) ? 1 : 0);
			mEditPlateNo.setText(info.getVehiclePlateNo());
			mEditVehicleNo.setText(info.getVehicleNo());
			mEditName.setText(info.getDriverName());
			mEditIdcard.setText(info.getDriverIdcard());
			mEditFN.setText(info.getDriverFileNo());
		}
	};

	private void save() {
		// Starts from the local UserInfo, so fields the form does not touch keep their local
		// values in the object that is sent.
		UserInfo info = new User().getDetailFromLocal();
		// The selected item is the PLATE_TYPES string itself, so the type is stored as that text;
		// for example, position 1 stores the second entry.
		info.setVehiclePlateType((String) mSpinnerType.getSelectedItem());
		// Fields are trimmed, and empty fields are sent as empty strings rather than left out.
		info.setVehiclePlateNo(mEditPlateNo.getText().toString().trim());
		info.setVehicleNo(mEditVehicleNo.getText().toString().trim());
		info.setDriverName(mEditName.getText().toString().trim());
		info.setDriverIdcard(mEditIdcard.getText().toString().trim());
		info.setDriverFileNo(mEditFN.getText().toString().trim());
		UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_CHANGE_USER_INFO);
		task.setListener(mSaveListener);
		TaskParams params = new TaskParams();
		params.put("info", info);
		task.execute(params);
	}

	private TaskListener mSaveListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在保存...");
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			mLoading.done();
			// Success and failure both end in a toast, and the screen stays open either way.
			showToastText(result == TaskResult.OK ? "修改成功." : myTask.getErrorMessage());
		}
	};

	/** Forgets the saved user, so that nobody is logged in. */
	@Override
	protected void logoutClicked() {
		new User().deleteDetail();
		showToastText("已退出登录.");
		finish();
	}
}
