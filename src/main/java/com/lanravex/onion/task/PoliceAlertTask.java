/*
 * Runs one of two police-area map calls in the background, chosen by the type given at
 * construction: a police-area lookup for a longitude/latitude pair, or posting an alarm record.
 * Callers read the outcome through getData or getErrorMessage after the task finishes.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.Constants;
import com.lanravex.onion.api.Map;
import com.lanravex.onion.entity.AlarmInfo;
import com.lanravex.onion.entity.PoliceAreaInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class PoliceAlertTask extends GenericTask {
	Context mContext = null;
	String mError = "";
	int mType = 0;
	/**
	 * Starts as an empty object, so getData has something to return before any lookup; only the
	 * lookup branch replaces it.
	 */
	PoliceAreaInfo info = new PoliceAreaInfo();
	
	public PoliceAlertTask(Context context, int type) {
		mContext = context;
		mType = type;
	}
	
	public String getErrorMessage() {
		return mError;
	}
	
	public PoliceAreaInfo getData() {
		return info;
	}
	
	@Override
	protected TaskResult _doInBackground(TaskParams... params) {
		try
		{

			Map api = new Map();
			if( mType == Constants.IN_OF_POLICEAREA) {
				String lng = params[0].getString("lng");
				String lat = params[0].getString("lat");
				
				info = api.getPoliceAreaList(lng, lat);
			}else if( mType == Constants.ADD_ALERTLOG ) {
				// This local shadows the field, so the alarm branch leaves getData's result
				// unchanged.
				AlarmInfo info = (AlarmInfo) params[0].get("info");
				api.add_alarm(info);				
			}
		} catch (Exception e) {
			mError = e.getMessage();
			
			return TaskResult.FAILED;
		}
		return TaskResult.OK;
	}
}
