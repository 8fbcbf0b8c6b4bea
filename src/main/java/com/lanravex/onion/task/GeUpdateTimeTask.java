/*
 * Fetches an update-time string through Map.getUpdateTime, passing the "object" and "url" values
 * from the first TaskParams, and stores it for getData; a thrown exception gives FAILED with its
 * message in mError.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Map;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class GeUpdateTimeTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
	/**
	 * Null until a run succeeds; whatever getUpdateTime returns, null included, is kept as is and
	 * OK is returned.
	 */
	String info = null;  
	
    public GeUpdateTimeTask(Context context){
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
        	
        	Map api = new Map();

        	String nParam = params[0].getString("object");
        	String nUrl = params[0].getString("url");
        	
            info = api.getUpdateTime(nParam, nUrl);
            
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
