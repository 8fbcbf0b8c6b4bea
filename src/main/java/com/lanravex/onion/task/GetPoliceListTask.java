/*
 * Loads the PoliceInfo list through Map.getPoliceList with no parameters and stores it for
 * getData, reporting OK when the call returns and FAILED with the exception's message when it
 * throws.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Map;
import com.lanravex.onion.entity.PoliceInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceListTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
 	/**
 	 * Initialized empty so getData is non-null before the first run; a failed run keeps the
 	 * previous list.
 	 */
 	List<PoliceInfo> info = new ArrayList<PoliceInfo>();
	
    public GetPoliceListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<PoliceInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	
        	Map api = new Map();
        	
            info = api.getPoliceList();
                         
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
