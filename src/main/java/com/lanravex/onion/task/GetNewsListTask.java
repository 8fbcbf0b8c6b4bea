/*
 * Fetches one page of news for a channel through News.getList using the "channelId" and
 * "pageIndex" params. It passes the result, with the same channel and page, to syncList and keeps
 * it for getData. An exception from either call gives FAILED with its message.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.News;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.List;

public class GetNewsListTask extends GenericTask {

    Context mContext = null;
 	String mError = "";
 	
 	/**
 	 * Null before a run; no null check follows getList, so an OK result does not by itself mean
 	 * getData is non-null.
 	 */
 	List<NewsInfo> info = null;
	
    public GetNewsListTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public List<NewsInfo> getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
                    	        	 
        	int channelId = params[0].getInt("channelId");
        	int pageIndex = params[0].getInt("pageIndex");

            News api = new News();
            
            info = api.getList(channelId, pageIndex);
            
            api.syncList(info, channelId, pageIndex);
                
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
