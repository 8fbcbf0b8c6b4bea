/*
 * Sends a FeedbackInfo, passed under the key "info" in the first parameter set, through the
 * Feedback API in the background and reports OK or FAILED.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Feedback;
import com.lanravex.onion.entity.FeedbackInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class SubmitFeedbackTask extends GenericTask {
	Context mContext = null;
	String mError = "";
	
	public SubmitFeedbackTask(Context context) {
		mContext = context;
	}
	
	public String getErrorMessage() {
		return mError;
	}
	
	@Override
	protected TaskResult _doInBackground(TaskParams... params) {
		try
		{
			FeedbackInfo info = (FeedbackInfo) params[0].get("info");
			
			Feedback feedback = new Feedback();
			feedback.submit(info);
		} catch (Exception e) {
			// Any failure ends here, including a missing parameter set or a wrong type under
			// "info", and getErrorMessage then returns this message.
			mError = e.getMessage();
			
			return TaskResult.FAILED;
		}
		return TaskResult.OK;
	}
}
