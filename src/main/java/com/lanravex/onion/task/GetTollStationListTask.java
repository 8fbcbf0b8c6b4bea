/*
 * Loads the TollStationInfo list through Map.getTollStationList, taking no params, and stores it
 * for getData; the task reports OK when the call returns and FAILED with the exception's message
 * in mError when it throws.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Map;
import com.lanravex.onion.entity.TollStationInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class GetTollStationListTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
 	/**
 	 * Starts empty so getData is non-null before a run; it is reassigned only when
 	 * getTollStationList returns, so a failure keeps the earlier list.
 	 */
 	List<TollStationInfo> info = new ArrayList<TollStationInfo>();
	
    public GetTollStationListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<TollStationInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	
        	Map api = new Map();
        	
            info = api.getTollStationList();

        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
