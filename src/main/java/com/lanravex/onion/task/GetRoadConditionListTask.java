/*
 * Loads the RoadConditionInfo list through Map.getRoadConditionList, with no values read from the
 * params, and stores it for getData; the task returns OK when the call returns and FAILED with the
 * exception message in mError when it throws.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Map;
import com.lanravex.onion.entity.RoadConditionInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class GetRoadConditionListTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
 	/**
 	 * Starts as an empty list and is replaced only when getRoadConditionList returns, so a failed
 	 * run leaves the previous contents.
 	 */
 	List<RoadConditionInfo> info = new ArrayList<RoadConditionInfo>();
	
    public GetRoadConditionListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<RoadConditionInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	
        	Map api = new Map();
        	
            info = api.getRoadConditionList();
            
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
