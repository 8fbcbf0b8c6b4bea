/*
 * Runs one Broke API operation, chosen by the type code given at construction: submitting an
 * entry, loading the event-type list, loading a paged list, or deleting by id. Parameters come
 * from the first TaskParams. List results land in mList or mETList, which callers read through the
 * getters once the task reports OK. Any exception becomes FAILED with its message stored.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.Constants;
import com.lanravex.onion.api.Broke;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.entity.EventTypeInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class BrokeTask extends GenericTask {

    Context mContext = null;
    String mError = "";      
    int mType = 0;
    Broke api = new Broke(); 
    /**
     * Both lists start empty, so the getters return a non-null list before a run or after a branch
     * that does not fill them.
     */
    private List<BrokeInfo> mList = new ArrayList<BrokeInfo>();
    private List<EventTypeInfo> mETList = new ArrayList<EventTypeInfo>();

    public BrokeTask(Context context, int type) {
        this.mContext = context;
        mType = type;
    }
  
    public String getErrorMessage() {
        return mError;   
    }
    
    public List<BrokeInfo> getList() {
        return mList;   
    }
    
    public List<EventTypeInfo> getETList() {
        return mETList;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) { 

        try {

            // A type code that matches no branch makes no API call and still returns OK.
            if  (mType == Constants.USER_SUBMIT_NEWS) {              
            	
            	// A value of another type under "info" throws ClassCastException here, which the
            	// catch turns into FAILED.
            	BrokeInfo info = (BrokeInfo)params[0].get("info");

                api.submit(info);
                                    
            }else if(mType == Constants.EVENT_TYPE_LIST){
                
                mETList = api.getEventTypeList();
                
            }else if(mType == Constants.BROKE_ALL_LIST){
            	String info = params[0].getString("ports");
                
            	int page = params[0].getInt("page");
                mList = api.getBrokeAllList(info,page); 
                
            }else if (mType == Constants.USER_LIST_NEWS) {	
            	
            	// Makes the same call with the same "ports" and "page" keys as the all-list
            	// branch, so the two type codes differ only in which one the caller passes.
            	String info = params[0].getString("ports");
                
            	int page = params[0].getInt("page");
                mList = api.getBrokeAllList(info,page);               
                
            }else if(mType == Constants.USER_DELETE_NEWS){
            	int id = params[0].getInt("id");
            	
            	api.delete(id);
            	
            }
            
        } catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }
    
}
