/*
 * Lets a signed-in user change their password. onCreate loads the locally stored user record,
 * shows its username and binds the submit button. changePassword validates the three fields and
 * runs a UserTask; its listener drives the loading indicator and closes the screen on success. The
 * record in mInfo is shared between setup and the request, which sends its id.
 */
package com.lanravex.onion.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.api.User;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class UserChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	Context mContext = this;
	Button btnSubmit = null;
	TextView mUsername = null;
	EditText mOldPassword = null;
	EditText mNewPassword1 = null;
	EditText mNewPassword2 = null;
	/**
	 * Locally stored user record read in onCreate. Its username is shown and its id is sent with
	 * the change request.
	 */
	UserInfo mInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		setStyle(STYLE_BACK);
		setCaption(R.string.user_change_password_title);
		mInfo = new User().getDetailFromLocal();
		// Without a stored record the screen closes at once and findView is skipped, so no views
		// or listeners are bound.
		if (mInfo == null) {
			showToastText("无法获取用户信息!");
			finish();
		} else {
			findView();
			setListener();
		}
	}

	private void findView() {
		mUsername = (TextView) findViewById(R.id.username);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		mOldPassword = (EditText) findViewById(R.id.oldPassword);
		mNewPassword1 = (EditText) findViewById(R.id.newPassword1);
		mNewPassword2 = (EditText) findViewById(R.id.newPassword2);

		mUsername.setText(mInfo.getUsername());
	}

	private void setListener() {
		btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void logoutClicked() {
		setResult(RESULT_OK);
		finish();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			changePassword();
			break;
		}
	}

	private void changePassword() {
		String oldPassword = mOldPassword.getText().toString().trim();
		String newPassword1 = mNewPassword1.getText().toString().trim();
		String newPassword2 = mNewPassword2.getText().toString().trim();
		// Inputs are trimmed first, so a field of only spaces counts as empty. Checks run in
		// order, and the first failure shows a toast and sends nothing.
		if (oldPassword.length() == 0) {
			showToastText("请输入原密码");
		} else if (newPassword1.length() == 0 || newPassword2.length() == 0) {
			showToastText("请输入新密码");
		} else if (!newPassword1.equals(newPassword2)) {
			showToastText("新密码不一致!");
		} else {
			UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_CHANGE_PASSWORD);
			TaskParams param = new TaskParams();
			// The request carries the user id, the old password and the new password. The second
			// new-password field is used only for the match check.
			param.put("user", mInfo.getId());
			param.put("password", oldPassword);
			param.put("newPassword", newPassword1);
			task.setListener(mChangePasswordListener);
			task.execute(param);
		}
	}

	private TaskListener mChangePasswordListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			if (result == TaskResult.OK) {
				showToastText("密码修改成功.");
				UserChangePasswordActivity.this.finish();
			} else {
				showToastText(myTask.getErrorMessage());
			}
			// Stops the loading indicator started in onPreExecute on both outcomes.
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在修改密码...");
		}
	};
}
