/*
 * An Android screen with three tab panels: a vehicle violation search, a driver violation search,
 * and a login panel that turns into a favorites list once a user id is set. onCreate builds the
 * inner helpers Tab, Vehicle, Driver and Login, and their field initializers bind views from the
 * inflated layout. The helpers reach each other through the activity's fields; for example,
 * tapping a favorite fills the vehicle or driver form and starts its search. Searches and favorite
 * additions run a VehicleTask, and login, favorite loading and deletion run a UserTask. Every
 * listener starts the shared mLoading indicator in onPreExecute and closes it in onPostExecute.
 */
package com.lanravex.onion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.adapter.DriverBreaklawListAdapter;
import com.lanravex.onion.adapter.MotorBreaklawListAdapter;
import com.lanravex.onion.adapter.UserFavoriteListAdapter;
import com.lanravex.onion.entity.DriverInfo;
import com.lanravex.onion.entity.MotorInfo;
import com.lanravex.onion.entity.UserFavoriteInfo;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.VehicleTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViolateActivity extends BaseActivity {

	/**
	 * Helpers for the tab bar and the three panels, null until findViews builds them in onCreate.
	 */
	Tab mTab = null;
	Vehicle mVehicle = null;
	Driver mDriver = null;
	Login mLogin = null;
	boolean mIsAuth = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violate);
		setStyle(STYLE_HOME);
		// This must follow setContentView, because the helpers' field initializers call
		// findViewById and would get null views before the layout is inflated.
		findViews();
	}

	private void findViews() {
		mTab = new Tab();
		mVehicle = new Vehicle();
		mDriver = new Driver();
		mLogin = new Login();
	}

	/**
	 * Shows one of the three panels and the highlighted background of its tab button; mViewId
	 * holds the id of the tab button currently shown.
	 */
	class Tab {
		public Button vehicle = (Button) findViewById(R.id.vehicle);
		public Button driver = (Button) findViewById(R.id.driver);
		public Button login = (Button) findViewById(R.id.login);

		private int mViewId = R.id.vehicle;
		public LinearLayout layoutVehicle;
		public LinearLayout layoutDriver;
		public LinearLayout layoutLogin;

		public Tab() {
			vehicle.setOnClickListener(new tabClicked());
			driver.setOnClickListener(new tabClicked());
			login.setOnClickListener(new tabClicked());

			layoutVehicle = (LinearLayout) findViewById(R.id.layout_vehicle);
			layoutDriver = (LinearLayout) findViewById(R.id.layout_driver);
			layoutLogin = (LinearLayout) findViewById(R.id.layout_login);
		}

		/**
		 * viewId should be one of the three tab button ids. Any other id still overwrites mViewId
		 * but matches no case, so no background or visibility changes.
		 */
		public void setStyle(int viewId) {
			mViewId = viewId;
			switch (viewId) {
			case R.id.vehicle:
				vehicle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_vehicle_hover));
				driver.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_driver));
				login.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_collection));

				layoutVehicle.setVisibility(View.VISIBLE);
				layoutDriver.setVisibility(View.GONE);
				layoutLogin.setVisibility(View.GONE);
				break;
			case R.id.driver:
				vehicle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_vehicle));
				driver.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_driver_hover));
				login.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_collection));

				layoutVehicle.setVisibility(View.GONE);
				layoutDriver.setVisibility(View.VISIBLE);
				layoutLogin.setVisibility(View.GONE);
				break;
			case R.id.login:
				vehicle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_vehicle));
				driver.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_driver));
				login.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_collection_hover));

				layoutVehicle.setVisibility(View.GONE);
				layoutDriver.setVisibility(View.GONE);
				layoutLogin.setVisibility(View.VISIBLE);

				// Showing the login tab passes true, so the favorites are fetched again each time
				// this tab is opened while a user id is set.
				mLogin.setStyle(true);
				break;
			}
		}

		class tabClicked implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				// Clicking the tab already shown does nothing. This also stops the login tab from
				// reloading favorites.
				if (v.getId() == mViewId)
					return;
				setStyle(v.getId());
			}
		}
	}

	/**
	 * The vehicle search panel; its views are looked up inside layout_vehicle, so ids such as lv
	 * and btnSearch can repeat in the other panels.
	 */
	class Vehicle {
		View view = findViewById(R.id.layout_vehicle);
		public Spinner editType = (Spinner) view.findViewById(R.id.spinnerType);
		public EditText editPlateNo = (EditText) view
				.findViewById(R.id.editPlateNo);
		public EditText editVehicleNo = (EditText) view
				.findViewById(R.id.editVehicleNo);
		public ListView mLv = (ListView) view.findViewById(R.id.lv);
		public TextView mTxtTip = (TextView) view.findViewById(R.id.txtTip);
		public Button btnSearch = (Button) view.findViewById(R.id.btnSearch);
		public Button btnAdd = (Button) view.findViewById(R.id.btnAdd);
		private List<String> spinnerList = new ArrayList<String>();
		private ArrayAdapter<String> spinnerAdapter;

		public Vehicle() {
			btnSearch.setOnClickListener(new clicked());
			btnAdd.setOnClickListener(new clicked());

			// The spinner position, not the label, is sent as the vehicle type, so the order of
			// these two entries sets the type values 0 and 1.
			spinnerList.add("小型车");
			spinnerList.add("大型车");

			spinnerAdapter = new ArrayAdapter<String>(mContext,
					R.layout.simple_spinner_item, spinnerList);
			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			editType.setAdapter(spinnerAdapter);

			// The clicked row's item is cast to Serializable and passed as the "info" extra. The
			// rows come from the adapter that mBreaklawListener sets after a search.
			mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					Intent intent = new Intent();
					intent.putExtra("info", (Serializable) mLv.getAdapter()
							.getItem(pos));
					openActivity(intent, BreaklawDetailActivity.class);
				}
			});
		}

		/**
		 * Fills the form from a favorite: v1 is compared with the first spinner label, and any
		 * other value selects position 1; v2 is the plate number and v3 the vehicle number.
		 * performClick then sends the values through the same checks and search as a manual tap.
		 */
		public void setValue(UserFavoriteInfo info) {
			mTab.setStyle(R.id.vehicle);

			if (info.getV1().equals("小型车")) {
				editType.setSelection(0, true);				
			} else {
				editType.setSelection(1, true);
			}
			editPlateNo.setText(info.getV2());
			editVehicleNo.setText(info.getV3());
			btnSearch.performClick();
		}

		class clicked implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				// The position index, 0 or 1, becomes "hpzl" in a search or the type of a saved
				// MotorInfo.
				int type = editType.getSelectedItemPosition();
				String plateNo = editPlateNo.getText().toString().trim();
				String vehicleNo = editVehicleNo.getText().toString().trim();

				// a bare province prefix counts as no plate number
				if (plateNo.equals("") || plateNo.equals("豫A")) {
					showToastText("请输入车牌号.");
					return;
				}
				if (vehicleNo.equals("")) {
					showToastText("车架号不能为空.");
					return;
				}
				// A user id of 0 means no one is logged in. A search still runs with 0, but adding
				// a favorite is refused below.
				int userId = MyApplication.getUserId();
				VehicleTask task = null;
				TaskParams param = null;

				// One listener serves both buttons, so the plate and vehicle checks above apply to
				// adding a favorite as well as to searching.
				switch (v.getId()) {
				case R.id.btnSearch:
					task = new VehicleTask(mContext,
							VehicleTask.KEY_TYPE_MOTOR_BREAKLAW);
					param = new TaskParams();
					param.put("user", userId);
					param.put("hpzl", type);
					param.put("clsbdm", vehicleNo);
					param.put("hphm", plateNo);
					param.put("device_id", MyApplication.getDeviceId());
					task.setListener(mBreaklawListener);
					task.execute(param);
					break;
				case R.id.btnAdd:
					// Without a login, the user is sent to the login tab instead of saving.
					if (userId == 0) {
						showToastText("请先登录!");
						mTab.setStyle(R.id.login);
						return;
					}
					task = new VehicleTask(mContext, VehicleTask.KEY_TYPE_ADD);
					param = new TaskParams();
					MotorInfo info = new MotorInfo();
					info.setUser(userId);
					info.setType(type);
					info.setPlateNo(plateNo);
					info.setVehicleNo(vehicleNo);
					param.put("info", info);
					task.setListener(mAddListener);
					task.execute(param);
					break;
				}

			}

		}
	}

	/**
	 * The driver search panel; it works like the vehicle panel, with name, ID number and file
	 * number fields.
	 */
	class Driver {
		View view = findViewById(R.id.layout_driver);
		public EditText editName = (EditText) view.findViewById(R.id.editName);
		public EditText editIdcard = (EditText) view
				.findViewById(R.id.editIdcard);
		public EditText editFN = (EditText) view.findViewById(R.id.editFN);
		public ListView mLv = (ListView) view.findViewById(R.id.lv);
		public TextView mTxtTip = (TextView) view.findViewById(R.id.txtTip);
		public Button btnSearch = (Button) view.findViewById(R.id.btnSearch);
		public Button btnAdd = (Button) view.findViewById(R.id.btnAdd);

		public Driver() {
			btnSearch.setOnClickListener(new clicked());
			btnAdd.setOnClickListener(new clicked());

			mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					Intent intent = new Intent();
					intent.putExtra("info", (Serializable) mLv.getAdapter()
							.getItem(pos));
					openActivity(intent, BreaklawDetailActivity.class);
				}
			});
		}

		/**
		 * For a driver favorite, v1 is the name, v2 the ID number and v3 the file number;
		 * performClick runs the normal checks and search.
		 */
		public void setValue(UserFavoriteInfo info) {
			mTab.setStyle(R.id.driver);

			editName.setText(info.getV1());
			editIdcard.setText(info.getV2());
			editFN.setText(info.getV3());
			btnSearch.performClick();
		}

		class clicked implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				String name = editName.getText().toString().trim();
				String idcard = editIdcard.getText().toString().trim();
				String FN = editFN.getText().toString().trim();

				// All three fields must be non-empty after trimming before a search or an add.
				if (name.equals("")) {
					showToastText("姓名不能为空.");
					return;
				}
				if (idcard.equals("")) {
					showToastText("证件号码不能为空.");
					return;
				}
				if (FN.equals("")) {
					showToastText("档案编号不能为空.");
					return;
				}
				int userId = MyApplication.getUserId();
				VehicleTask task = null;
				TaskParams param = null;
				switch (v.getId()) {
				case R.id.btnSearch:
					task = new VehicleTask(mContext,
							VehicleTask.KEY_TYPE_DRIVER_BREAKLAW);
					param = new TaskParams();
					// Search parameters use the field names "xm", "sfzmhm" and "dabh"; the user id
					// and device id go along even when the user id is 0.
					param.put("user", userId);
					param.put("xm", name);
					param.put("sfzmhm", idcard);
					param.put("dabh", FN);
					param.put("device_id", MyApplication.getDeviceId());
					task.setListener(mBreaklawListener);
					task.execute(param);
					break;
				case R.id.btnAdd:
					if (userId == 0) {
						showToastText("请先登录!");
						mTab.setStyle(R.id.login);
						return;
					}
					task = new VehicleTask(mContext, VehicleTask.KEY_TYPE_ADD);
					param = new TaskParams();
					DriverInfo info = new DriverInfo();
					info.setUser(userId);
					info.setName(name);
					info.setIdcard(idcard);
					info.setFN(FN);
					param.put("info", info);
					task.setListener(mAddListener);
					task.execute(param);
					break;
				}
			}
		}
	}

	/**
	 * Shared by the vehicle and driver add buttons. It only shows a toast, so the favorites list
	 * is not refreshed until the login tab is opened again.
	 */
	private TaskListener mAddListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			VehicleTask myTask = (VehicleTask) task;
			if (result == TaskResult.OK) {
				showToastText("收藏成功.");
			} else {
				showToastText(myTask.getErrorMessage());
			}
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在添加收藏...");
		}
	};

	/**
	 * The login panel. With a user id of 0 it shows the login form; otherwise it shows the user's
	 * favorites. mPos keeps the last clicked or long-pressed row so that deleteFavorite and the
	 * delete listener can use it after the dialog and the task finish.
	 */
	class Login {
		private UserFavoriteListAdapter mAdapter = null;
		View view = findViewById(R.id.layout_login);
		public EditText editUsername = (EditText) view
				.findViewById(R.id.editUsername);
		public EditText editPassword = (EditText) view
				.findViewById(R.id.editPassword);
		public Button btnLogin = (Button) view.findViewById(R.id.btnLogin);
		public Button btnForget = (Button) view.findViewById(R.id.btnForget);
		public Button btnRegister = (Button) view
				.findViewById(R.id.btnRegister);
		public ListView mLv = (ListView) view.findViewById(R.id.lv);
		public TextView mTxtTip = (TextView) view.findViewById(R.id.txtTip);
		View view_login = view.findViewById(R.id.login_login);
		View view_favorite = view.findViewById(R.id.login_favorite);
		int mPos;
		
		/**
		 * A tap switches to the matching tab and searches with the saved values; rows with any
		 * other type are ignored.
		 */
		private AdapterView.OnItemClickListener mItemOnClick = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				mPos = pos;
				UserFavoriteInfo info = mAdapter.getItem(mPos);
				if(info.getType()==UserFavoriteInfo.KEY_TYPE_DRIVER) {
					mDriver.setValue(info);
				}else if(info.getType()==UserFavoriteInfo.KEY_TYPE_MOTOR) {
					mVehicle.setValue(info);
				}
			}
		};
		
		/**
		 * The row is removed only after the user confirms in the dialog; cancel just closes it.
		 */
		private AdapterView.OnItemLongClickListener mItemLongOnClick = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				mPos = pos;
				new AlertDialog.Builder(mContext)
				.setTitle("删除")
				.setMessage("确定要删除当前信息吗？")
				.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
					}
				})
				.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						deleteFavorite();
					}
				}).show();
				// The long press is used up, so no item click follows it.
				return true;
			}
		};

		public Login() {
			btnLogin.setOnClickListener(new clicked());
			btnForget.setOnClickListener(new clicked());
			btnRegister.setOnClickListener(new clicked());
			// Passing false chooses which view to show without loading favorites; the fetch waits
			// until the login tab is opened.
			setStyle(false);
		}

		/**
		 * isOpen controls only whether favorites are fetched; the login or favorites view is
		 * chosen from the current user id either way.
		 */
		public void setStyle(boolean isOpen) {
			if (MyApplication.getUserId() == 0) {
				view_login.setVisibility(View.VISIBLE);
				view_favorite.setVisibility(View.GONE);
			} else {
				view_login.setVisibility(View.GONE);
				view_favorite.setVisibility(View.VISIBLE);
				if(isOpen) {
					loadData();
				}
			}
		}

		/**
		 * A new, empty adapter replaces the old one before the fetch, so earlier rows disappear
		 * while loading. The row listeners are attached only here, so the list does not respond to
		 * taps until the first load.
		 */
		private void loadData() {
			int userId = MyApplication.getUserId();
			if (userId != 0) {
				mLv.setOnItemClickListener(mItemOnClick);
				mLv.setOnItemLongClickListener(mItemLongOnClick);
				mAdapter = new UserFavoriteListAdapter(mContext);
				mLv.setAdapter(mAdapter);
				UserTask task = new UserTask(mContext,
						UserTask.KEY_TYPE_GETFAVORITELIST);
				task.setListener(mLoadDataListener);
				TaskParams params = new TaskParams();
				params.put("user", userId);
				task.execute(params);
			}
		}
		
		/**
		 * Sends the id and type of the row at mPos; if mPos changed before the dialog was
		 * confirmed, a different row is deleted.
		 */
		private void deleteFavorite() {
			UserFavoriteInfo info = mAdapter.getItem(mPos);
			UserTask task = new UserTask(mContext,
					UserTask.KEY_TYPE_DELFAVORITE);
			task.setListener(mDeleteFavorite);
			TaskParams params = new TaskParams();
			params.put("id", info.getId());
			params.put("type", info.getType());
			task.execute(params);
		}
		
		protected TaskListener mDeleteFavorite = new TaskAdapter() {
			@Override
			public void onPostExecute(GenericTask task, TaskResult result) {
				UserTask myTask = (UserTask) task;
				if (result == TaskResult.OK) {
					// The row is removed locally by its stored position instead of reloading the
					// list from the server.
					mAdapter.remove(mPos);
					mAdapter.notifyDataSetChanged();
					showToastText("删除成功.");
				} else {
					showToastText(myTask.getErrorMessage());
				}
				mLoading.done();
			}

			@Override
			public void onPreExecute(GenericTask task) {
				mLoading.start("正在删除收藏信息...");
			}
		};

		/**
		 * Replaces the adapter's data with the fetched list; the empty-list tip shows only when
		 * the count is 0, for example 0 favorites → tip visible.
		 */
		protected TaskListener mLoadDataListener = new TaskAdapter() {
			@Override
			public void onPostExecute(GenericTask task, TaskResult result) {
				UserTask myTask = (UserTask) task;
				if (result == TaskResult.OK) {
					mAdapter.setData(myTask.getFavoriteList());
					mAdapter.notifyDataSetChanged();
					if (mAdapter.getCount() > 0)
						mTxtTip.setVisibility(View.GONE);
					else
						mTxtTip.setVisibility(View.VISIBLE);

				} else {
					showToastText(myTask.getErrorMessage());
				}
				mLoading.done();
			}

			@Override
			public void onPreExecute(GenericTask task) {
				mLoading.start("正在读取收藏信息...");
			}
		};

		class clicked implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Username and password are trimmed, and either one empty stops the request.
				case R.id.btnLogin:
					String username = editUsername.getText().toString().trim();
					String password = editPassword.getText().toString().trim();

					if (username.equals("") || password.equals("")) {
						showToastText("用户名或密码不能为空!");
						return;
					}
					UserTask task = new UserTask(mContext,
							UserTask.KEY_TYPE_AUTH);
					TaskParams param = new TaskParams();
					param.put("username", username);
					param.put("password", password);
					task.setListener(mLoginListener);
					task.execute(param);
					break;
				case R.id.btnForget:
					openActivity(UserForgetAcvitity.class);
					break;
				case R.id.btnRegister:
					openActivity(UserRegisterActivity.class);
					break;
				}
			}
		}

		private TaskListener mLoginListener = new TaskAdapter() {

			@Override
			public void onPostExecute(GenericTask task, TaskResult result) {
				UserTask myTask = (UserTask) task;
				if (result == TaskResult.OK) {
					// setStyle(true) reads MyApplication.getUserId() again, so the favorites view
					// appears and loads only if that id is no longer 0 at this point.
					MyApplication.getInstance().setPushOwner();
					setStyle(true);
					showToastText("登录成功.");
				} else {
					showToastText(myTask.getErrorMessage());
				}
				mLoading.done();
			}

			@Override
			public void onPreExecute(GenericTask task) {
				mLoading.start("登录中...");
			}
		};
	}

	/**
	 * Shared by both searches: the task type decides which panel gets the results, and any type
	 * other than the motor one goes to the driver panel. Each success builds a new adapter,
	 * replacing the earlier results, and shows the tip when it has 0 records.
	 */
	private TaskListener mBreaklawListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			VehicleTask myTask = (VehicleTask) task;
			if (result != TaskResult.OK) {
				showToastText(myTask.getErrorMessage());
			} else if (myTask.getType() == VehicleTask.KEY_TYPE_MOTOR_BREAKLAW) {
				MotorBreaklawListAdapter adapter = new MotorBreaklawListAdapter(mContext);
				adapter.setData(myTask.getMotorBreaklawList());
				mVehicle.mLv.setAdapter(adapter);
				mVehicle.mTxtTip.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			} else {
				DriverBreaklawListAdapter adapter = new DriverBreaklawListAdapter(mContext);
				adapter.setData(myTask.getDriverBreaklawList());
				mDriver.mLv.setAdapter(adapter);
				mDriver.mTxtTip.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			}
			// The loading indicator is closed whatever the result. A failure shows a message, and
			// a search shows its records in its own panel's list.
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在查询违章信息...");
		}
	};

}
