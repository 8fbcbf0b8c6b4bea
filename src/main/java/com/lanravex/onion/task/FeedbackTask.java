/*
 * Sends one FeedbackInfo, taken from the first TaskParams under "info", to the server through
 * Feedback.submit, returning OK when submit returns normally and FAILED with the exception message
 * otherwise.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Feedback;
import com.lanravex.onion.entity.FeedbackInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class FeedbackTask extends GenericTask {

    Context mContext = null;
    String mError = "";  
    	
    public FeedbackTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
           // A value of another type under "info" fails the cast here and so ends as FAILED.
           FeedbackInfo info = (FeedbackInfo)params[0].get("info");  
           Feedback api = new Feedback();
           api.submit(info);    
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;
    }
        

}
