/*
 * Reports one ad view or click to the server: the background step reads "adid" and "urlparam" from
 * the first TaskParams, passes them to Ad.AddAdnum, and returns OK, or FAILED with the exception's
 * message kept for getErrorMessage.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.Ad;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class AddAdLookOrClickNumTask extends GenericTask {

    Context mContext = null;
 	String mError = "";       

    public AddAdLookOrClickNumTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	
        	Ad api = new Ad();

        	int adid = params[0].getInt("adid");
            String urlparam = params[0].getString("urlparam");
             
            api.AddAdnum(adid,urlparam);    
            
        }catch (Exception e) {
            // getMessage can return null, so after FAILED the error text may be null rather than
            // the initial empty string.
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }
        

}
