/*
 * Handles password recovery by phone number on the shared registration layout, with the name row
 * hidden and the submit button relabelled. One click handler serves two buttons. The code button
 * checks the number and asks UserTask to send a forget-password verification code. The submit
 * button checks the passwords and sends username, new password and code as a reset request. Each
 * request has its own listener that shows a loading indicator while it runs, and a successful
 * reset opens a dialog whose confirm button closes the activity.
 */
package com.lanravex.onion.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanravex.onion.R;
import com.lanravex.onion.api.User;
import com.lanravex.onion.task.UserTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

public class UserForgetAcvitity extends BaseActivity {

	private Button btnGetVCode = null;

	private Button btnSubmit = null;
	
	private EditText editUsername = null;
	
	private EditText editPassword = null;

	private EditText editPassword1 = null;
	
	private EditText editVCode = null;

	/**
	 * Row holding the name field of the registration layout; it is hidden here because a reset
	 * sends no name.
	 */
	private LinearLayout layoutName = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		setStyle(STYLE_BACK);
		setCaption(R.string.user_forget_title);
		findView();
	}

	private void findView() {
		btnGetVCode = (Button) findViewById(R.id.btnGetVCode);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		
		editUsername = (EditText) findViewById(R.id.editUsername);

		editVCode = (EditText) findViewById(R.id.editVCode);

		editPassword = (EditText) findViewById(R.id.editPassword);

		editPassword1 = (EditText) findViewById(R.id.editPassword1);
	
		layoutName = (LinearLayout) findViewById(R.id.layoutName);

		btnSubmit.setText("找回密码");
		layoutName.setVisibility(View.GONE);
		
		// Each button gets its own handler instance, and onClick tells them apart by view id.
		btnGetVCode.setOnClickListener(new clicked());
		
		btnSubmit.setOnClickListener(new clicked());
	}
	
	
	public class clicked implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			// These are two separate ifs rather than else-if, and only one matches because the
			// buttons have different ids.
			if(view.getId() == btnGetVCode.getId()){
				
				String username = editUsername.getText().toString().trim();
				// The blank check runs before Tools.isMobileNO, so an empty field gets its own
				// message and only non-blank input reaches the format check.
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
		        // This type value marks the code request as a password reset, whereas the
		        // registration screen sends User.KEY_TYPE_REGISTER.
		        param.put("type", User.KEY_TYPE_FORGET_PASSWORD);
				task.setListener(mGetVerificationCodeListener);
				task.execute(param);
			}
			if(view.getId() == btnSubmit.getId()){
				
				String username = editUsername.getText().toString().trim();
				String password = editPassword.getText().toString().trim();
				String password1 = editPassword1.getText().toString().trim();
				String vcode = editVCode.getText().toString().trim();
			
				// Both password fields must be non-blank after trimming and equal. For example,
				// "abc" and "abc " pass because the trailing space is trimmed away.
				if(password.equals("") || password1.equals("")){
					showToastText("请设置密码!");
					return ;
				}
				if(!password.equals(password1)){
					showToastText("两次密码不一致!");
					return ;
				}
				UserTask task = new UserTask(mContext, UserTask.KEY_TYPE_RESETPASSWORD);
				TaskParams param = new TaskParams();
				param.put("username", username);
				param.put("password", password);
				param.put("vcode", vcode);
				task.setListener(mResetPasswordListener);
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
					// Makes the code field focusable once a code has been sent.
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
	
	private TaskListener mResetPasswordListener = new TaskAdapter() {

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			UserTask myTask = (UserTask) task;
			
				if (result == TaskResult.OK) {
					// On success a dialog is shown instead of a toast, and the activity closes
					// only when its confirm button is pressed.
					new AlertDialog.Builder(mContext)
					.setTitle("提醒")
					.setMessage("密码修改成功.")
    				.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
                        public void onClick(DialogInterface dialog, int whichButton) { 
                        	UserForgetAcvitity.this.finish();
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
			mLoading.start("正在修改密码...");
		}
	};
}
