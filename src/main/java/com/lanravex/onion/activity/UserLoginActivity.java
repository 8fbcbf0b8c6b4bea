/*
 * Signs a user in with username and password and links to the registration and password recovery
 * screens. The login button runs a UserTask auth request. On success its listener registers the
 * push owner through the application, reports RESULT_OK and closes; on failure it shows the task's
 * error message.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
	
	Button mBtnSubmit = null;
	Button mBtnRegister = null;
	Button mBtnForget = null;
	EditText mEditUsername = null;
	EditText mEditPassword = null;
	
    private final int LOING = 0x93;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Defaults the result to RESULT_CANCELED, so a caller sees a cancel unless the login
		// listener replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);
		setCaption(R.string.user_login_title);
		setStyle(STYLE_BACK);
		findView();
	}
	
	private void findView() {
		mBtnSubmit = (Button) findViewById(R.id.btnSubmit);
		mBtnRegister = (Button) findViewById(R.id.btnRegister);
		mBtnForget = (Button) findViewById(R.id.btnForget);
		mEditUsername = (EditText) findViewById(R.id.editUsername);
		mEditPassword = (EditText) findViewById(R.id.editPassword);
		
		mBtnSubmit.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mBtnForget.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The three buttons share this listener and are told apart by comparing view ids.
		if (v.getId() == mBtnSubmit.getId()) {
			login();
		} else if (v.getId() == mBtnRegister.getId()) {
			openActivity(UserRegisterActivity.class);
		} else if (v.getId() == mBtnForget.getId()){
			openActivity(UserForgetAcvitity.class);
		} 
		
	}

	private void login() {
		
		String username = mEditUsername.getText().toString().trim();
		String password = mEditPassword.getText().toString().trim();
		// Both fields are trimmed, so a field of only spaces counts as empty and stops the
		// request.
		if(username.equals("") || password.equals("")){
			showToastText("用户名和密码不能为空!");
			return ;
		}
		UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_AUTH);
		TaskParams param = new TaskParams();
		param.put("username", username);
		param.put("password", password);
		task.setListener(mLoginListener);
		task.execute(param);
	}

	private TaskListener mLoginListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			if (result == TaskResult.OK) {
				
				// Runs only after a successful login, before the result is set and the screen
				// closes.
				MyApplication.getInstance().setPushOwner();
				
				showToastText("登录成功.");
				UserLoginActivity.this.setResult(RESULT_OK);
				finish();
				
			} else {
				showToastText(myTask.getErrorMessage());
			}
			// Stops the loading indicator from onPreExecute whether login succeeded or failed.
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("登录中...");
		}
	};
}
