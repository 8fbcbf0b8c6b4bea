/*
 * Loads one NewsInfo in one of two modes chosen by the first TaskParams. With "eventId" it fetches
 * that event's detail from the network. Otherwise it reads the "newsId" entry from local storage,
 * and refetches and syncs it from the network when the local copy is stale. A null result gives
 * FAILED with an empty error message.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.News;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class GetNewsDetailTask extends GenericTask {

    Context mContext = null;
 	String mError = "";
 	NewsInfo info = null;
	
    public GetNewsDetailTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public NewsInfo getData(){
        return info;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
                     
            News api = new News();
            
            if (params[0].has("eventId")) {
            	int eventId = params[0].getInt("eventId");
            	info = api.getEventDetailFromNet(eventId);
            } else {
            	boolean isNetRead = false;
            	
            	int newsId = params[0].getInt("newsId");
                String modified = params[0].getString("modified");
                
                info = api.getDetailFromLocal(newsId);

                // A missing local copy or an empty stamp forces the network read. Otherwise the
                // local copy is reused only when its stamp equals the one passed in: local "A"
                // with passed "A" stays local, while passed "B" goes to the network.
                if (info == null || modified.equals("")) {
                	isNetRead = true;
                } else {
                    //  if =  read from local ,else read from net                     	
                	if (!info.getModified().equals(modified)) {
                		isNetRead = true;
                	}
                }
                                
                if (isNetRead) {                	
                	info = api.getDetailFromNet(newsId);
                    // Only results fetched from the network are synced, so a reused local copy is
                    // not written again.
                    api.syncDetail(info);
                }
            }
            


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
