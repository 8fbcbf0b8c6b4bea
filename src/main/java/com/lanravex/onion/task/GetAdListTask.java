/*
 * Loads the ad list for the "adsno" value in the first TaskParams through Ad.getAdList and keeps
 * it for getData; an exception yields FAILED with its message in mError.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Ad;
import com.lanravex.onion.entity.AdInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class GetAdListTask extends GenericTask {

    Context mContext = null;
 	String mError = "";  
	/**
	 * Starts as an empty list, so getData is non-null before a run; a successful run replaces it
	 * with whatever getAdList returns, and a failed one leaves it unchanged.
	 */
	List<AdInfo> info = new ArrayList<AdInfo>();

    public GetAdListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<AdInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {       

        try{
        	
        	Ad api = new Ad();

        	int adsno = params[0].getInt("adsno");
        	
            info = api.getAdList(adsno);
            
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        
        return TaskResult.OK;      
    }

}
