/*
 * Loads SafeWarningInfo entries for a position through Map.getBreaklawList, passing the "lng" and
 * "lat" strings from the first TaskParams in that order, and keeps the result for getData. Any
 * exception turns into FAILED with its message in mError.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Map;
import com.lanravex.onion.entity.SafeWarningInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class GetBreaklawListTask extends GenericTask {

    Context mContext = null;
 	String mError = "";  
	/**
	 * Empty until replaced, so getData returns a non-null list before the first run; after a
	 * FAILED run it keeps its previous value.
	 */
	List<SafeWarningInfo> info = new ArrayList<SafeWarningInfo>();

    public GetBreaklawListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<SafeWarningInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {       

        try{
        	
        	Map api = new Map();

        	String lng = params[0].getString("lng");
        	String lat = params[0].getString("lat");
        	
            // Longitude is passed before latitude, in the same order the values are read.
            info = api.getBreaklawList(lng, lat);
            
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        
        return TaskResult.OK;      
    }

}
