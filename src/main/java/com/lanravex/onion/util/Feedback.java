/*
 * Shows a feedback dialog and submits what the user writes. openDialog inflates the form and
 * attaches one click-listener class to both buttons. On submit, the listener checks the text,
 * reads the category from three radio buttons, and builds a FeedbackInfo with the current user id.
 * submit then runs it through a FeedbackTask. The task's listener drives the shared Loading widget
 * and reports success or the task's error in a toast on the given context.
 */
package com.lanravex.onion.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.entity.FeedbackInfo;
import com.lanravex.onion.task.FeedbackTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.widget.Loading;

public class Feedback {
	Context mContext;
	Loading mLoading;
	
	/**提交反馈**/
	protected TaskListener mLoadDataListener = new TaskAdapter() {

	    @Override
	    public void onPostExecute(GenericTask task, TaskResult result) {		    	
	    	FeedbackTask myTask = (FeedbackTask)task;
			if (result == TaskResult.OK) {
				mLoading.done();
				Toast.makeText(mContext, R.string.feedback_success, Toast.LENGTH_LONG).show();
			}else {
				// On failure the toast shows the message the task kept from its exception.
				Toast.makeText(mContext, myTask.getErrorMessage(), Toast.LENGTH_LONG).show();
			}
			
			mLoading.done();
	    }

	    @Override
	    public void onPreExecute(GenericTask task) {
	    	// Starts before the task runs, so the Loading widget stays busy from submission until
	    	// onPostExecute calls done.
	    	mLoading.start("正在提交信息...");
	    }
	};

	public Feedback(Context context, Loading loading) {
		mContext = context;
		mLoading = loading;
	}	
	
	public void openDialog() {
		View view = View.inflate(mContext, R.layout.view_feedback, null);
		Dialog dlg = new Dialog(mContext, R.style.dialog);
		dlg.setContentView(view);	
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 0, 10, 0);
		// Sets the same view again, this time with wrap-content size and 10-pixel side margins as
		// its layout parameters.
		dlg.setContentView(view, lp);	
           	
		
		dlg.show();
		
		Button cancel = null, submit = null;
		cancel = (Button)view.findViewById(R.id.btnCancel);
		submit = (Button)view.findViewById(R.id.btnSubmit);
		
		// Both buttons share one listener type that tells them apart by view id; each instance
		// holds the dialog and its view.
		cancel.setOnClickListener(new menuClickListener(dlg, view));
		submit.setOnClickListener(new menuClickListener(dlg, view));		
	}
	
    private class menuClickListener implements View.OnClickListener {
        Dialog dlg;
        View view;
        
        public menuClickListener(Dialog dlg, View view) {
            this.dlg = dlg;
            this.view = view;
        }

		@Override
		public void onClick(View v) {
			switch( v.getId()) 
			{
				case R.id.btnSubmit:
				{				
					int type = 0;
					
					RadioButton rbSuggest = (RadioButton) view.findViewById(R.id.rbSuggest);
					RadioButton rbBug = (RadioButton) view.findViewById(R.id.rbBug);
					RadioButton rbOther = (RadioButton) view.findViewById(R.id.rbOther);
					EditText etContent = (EditText) view.findViewById(R.id.etContent);
					
					String content = etContent.getText().toString().trim();
					
					// Empty or whitespace-only text shows a hint and leaves the dialog open,
					// because break skips both submit and dismiss.
					if( content.equals("") ){
						Toast.makeText(mContext, R.string.feedback_content_null, Toast.LENGTH_SHORT).show();
						break;
					}
					
					// If no radio button is checked, type stays 0.
					if( rbSuggest.isChecked() ) {
						type = FeedbackInfo.TYPE_SUGGEST;
					}else if( rbBug.isChecked() ) {
						type = FeedbackInfo.TYPE_BUG;
					}else if( rbOther.isChecked() ) {
						type = FeedbackInfo.TYPE_OTHER;
					}
					
					FeedbackInfo info = new FeedbackInfo();
					info.setType(type);
					info.setContent(content);
					info.setUser_id(MyApplication.getUserId());
					
					submit( info );
					// The dialog closes right after the task starts; the result arrives later
					// through mLoadDataListener.
					dlg.dismiss();
				}
				break;
				case R.id.btnCancel:
				{
					dlg.dismiss();
				}break;
			}
		}
    }
	
	/**
	 * Each call creates a new task, and the listener is attached before execute.
	 */
	private void submit( FeedbackInfo info ) {
		FeedbackTask feedbackTask = new FeedbackTask(mContext);
		
		feedbackTask.setListener(mLoadDataListener);
		
		TaskParams params = new TaskParams();
		
		params.put("info", info);
		
		feedbackTask.execute(params);
	}
}
