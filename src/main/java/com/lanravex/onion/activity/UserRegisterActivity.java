/*
 * Registers a new account against a phone number in two steps that share one click handler. The
 * code button checks the number and asks UserTask to send a register-type verification code. The
 * submit button checks passwords, code and name, then sends all four values as a register request.
 * Each request has its own listener that shows a loading indicator while it runs, and a successful
 * registration opens a dialog whose confirm button closes the activity.
 */
package com.lanravex.onion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanravex.onion.R;
import com.lanravex.onion.api.User;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

public class UserRegisterActivity extends BaseActivity {

	private Button btnGetVCode = null;

	private Button btnSumbit = null;
	
	private EditText editUsername = null;

	private EditText editPassword = null;

	private EditText editPassword1 = null;
	
	private EditText editVCode = null;
	
	private EditText editName = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the password recovery screen, but here the name row stays
		// visible and is required.
		setContentView(R.layout.activity_user_register);

		setCaption(R.string.user_register_title);
		setStyle(STYLE_BACK);
		findView();
	}

	private void findView() {
		btnGetVCode = (Button) findViewById(R.id.btnGetVCode);

		btnSumbit = (Button) findViewById(R.id.btnSubmit);
		
		editUsername = (EditText) findViewById(R.id.editUsername);

		editVCode = (EditText) findViewById(R.id.editVCode);

		editPassword = (EditText) findViewById(R.id.editPassword);

		editPassword1 = (EditText) findViewById(R.id.editPassword1);
		
		editName = (EditText) findViewById(R.id.editName);

		// Each button gets its own handler instance, and onClick dispatches on the clicked view's
		// id.
		btnGetVCode.setOnClickListener(new clicked());
		
		btnSumbit.setOnClickListener(new clicked());
	}
	
	
	public class clicked implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			if(view.getId() == btnGetVCode.getId()){
				
				String username = editUsername.getText().toString().trim();
				// A blank number is rejected before Tools.isMobileNO runs, so each case gets its
				// own message.
				if(username.equals("")){
					showToastText("手机号码不能为空!");
					return ;
				}
				if(!Tools.isMobileNO(username)){
					showToastText("请输入正确的手机号码!");
					return ;
				}
				UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_GETVCODE);
				TaskParams param = new TaskParams();
				param.put("username", username);
		        param.put("type", User.KEY_TYPE_REGISTER);
				task.setListener(mGetVerificationCodeListener);
				task.execute(param);
			}
			
			if(view.getId() == btnSumbit.getId()){
				
				String username = editUsername.getText().toString().trim();
				String password = editPassword.getText().toString().trim();
				String password1 = editPassword1.getText().toString().trim();
				String vcode = editVCode.getText().toString().trim();
				String name = editName.getText().toString().trim();
				// Checks run in order (passwords non-blank, then equal, then code, then name), and
				// the first failure toasts and returns. For example, "abc" and "abc " pass the
				// match check because both are trimmed.
				if(password.equals("") || password1.equals("")){
					showToastText("请设置密码!");
					return ;
				}
				if(!password.equals(password1)){
					showToastText("两次密码不一致!");
					return ;
				}
				if(vcode.equals("")){
					showToastText("验证码不能为空!");
					return ;
				}
				if(name.equals("")){
					showToastText("姓名不能为空!");
					return ;
				}
				UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_REGISTER);
				TaskParams param = new TaskParams();
				// The request sends username, password, code and name. The repeated password field
				// is used only for the match check.
				param.put("username", username);
				param.put("password", password);
				param.put("vcode", vcode);
				param.put("name", name);
				task.setListener(mRegisterListener);
				task.execute(param);
			}
		}
		
	}
	
	private TaskListener mGetVerificationCodeListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			
				if (result == TaskResult.OK) {
					showToastText("验证码发送成功，请查看手机短信.");
					// Makes the code field focusable once the code has been sent.
					editVCode.setFocusable(true);
				} else {
					showToastText(myTask.getErrorMessage());
				}
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("获取验证码，正在进行中...");
		}
	};
	
	private TaskListener mRegisterListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			
				// Success shows a dialog rather than a toast. show does not wait for the user, so
				// mLoading.done below runs first, and the activity closes only when the confirm
				// button is pressed.
				if (result == TaskResult.OK) {
					new AlertDialog.Builder(mContext)
					.setTitle("提醒")
					.setMessage("用户注册成功.")
    				.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
                        public void onClick(DialogInterface dialog, int whichButton) { 
                        	UserRegisterActivity.this.finish();
                        } 
                    })
					.show();
					
				} else {
					showToastText(myTask.getErrorMessage());
				}
			mLoading.done();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在注册用户...");
		}
	};
	
}
