/*
 * Fetches a VersionInfo from the network through Version.getVersionFromNet and keeps it for
 * getInfo. A null result returns FAILED while mError stays empty. That sets it apart from an
 * exception, where mError holds the exception's message.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Version;
import com.lanravex.onion.entity.VersionInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class GetVersionTask extends GenericTask {

    Context mContext = null;
 	String mError = "";
 	/**
 	 * Null before a run; after a null fetch it stays null and FAILED is returned.
 	 */
 	VersionInfo info = null;
	
    public GetVersionTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public VersionInfo getInfo(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
                     
            Version api = new Version();
            
            info = api.getVersionFromNet();

            if (info == null) {
                return TaskResult.FAILED;
            }
         
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
