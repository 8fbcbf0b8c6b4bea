/*
 * Fetches the news channel list through News.getChannelList, hands it to syncChannelList, and
 * keeps it for getData. A null list gives FAILED with mError still empty; an exception from either
 * call gives FAILED with the exception message.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.News;
import com.lanravex.onion.entity.NewsChannelInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.List;

public class GetNewsChannelTask extends GenericTask {

    Context mContext = null;
 	String mError = "";
 	/**
 	 * Null before a run, unlike the list tasks that start empty, so getData returns null until a
 	 * fetch has happened.
 	 */
 	List<NewsChannelInfo> mInfo = null;
	
    public GetNewsChannelTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<NewsChannelInfo> getData(){
        return mInfo;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
                     
            News api = new News();
            
            mInfo = api.getChannelList();
            
            // Runs before the null check, so it receives the list exactly as fetched, null
            // included.
            api.syncChannelList(mInfo);

            if (mInfo == null) {
                return TaskResult.FAILED;
            }
         
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
