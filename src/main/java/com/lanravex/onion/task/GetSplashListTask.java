/*
 * Fetches a string from SystemAPI.getSplashPicFromNet, ignoring the params, and keeps it for
 * getData; the task returns OK when the call returns and FAILED with the exception message when it
 * throws.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.SystemAPI;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class GetSplashListTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
 	/**
 	 * Null before a run, and the fetched value is stored without a null check.
 	 */
 	String info = null;
	
    public GetSplashListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public String getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	
        	SystemAPI api = new SystemAPI();
        	
        	info = api.getSplashPicFromNet();

        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
