/*
 * Shows the signed-in user's own reports in a pull-to-refresh list that is fetched page by page
 * through BrokeTask. The list's refresh listener drives paging: a pull sets the page counter back
 * to 1, and reaching the end increments it before GetAllBrokeListTask runs. That method either
 * starts a request or, when offline, undoes the increment. mLoadPartBrokeDataListener merges each
 * result into the shared adapter and rolls the counter back on failure. The top-right button flips
 * delete mode by swapping in a new adapter that holds the same rows.
 */
package com.lanravex.onion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanravex.onion.Constants;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.adapter.BrokeListAdapter;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.task.BrokeTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;
import com.lanravex.onion.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MybrokeListActivity extends BaseActivity
{
	private final String TAG = getClass().getSimpleName();
	Context mContext = this;

	private PullRefreshListView MlvAllBroke = null;

	/**
	 * Page last requested, counting from 1. It is shared by the refresh callbacks, the fetch
	 * method and the result listener.
	 */
	int mpageindex = 1;

	private BrokeListAdapter mAdapter;

	private List<BrokeInfo> BrokeList = new ArrayList<BrokeInfo>();

    private boolean isShowDelete = false;
    
    private boolean isnetwork = false;
    
    private int netStatus = 0;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mybroke_list);
		
		setCaption("我的爆料");
		
		setStyle(STYLE_BACK);
		showRightTopBut(true, "删除");
		
		// The network check runs only here, and every later fetch reuses this value.
		isnetwork = Tools.checkNet(this)>0?true:false;
		
		findViews();
		
		//检查登录状态
		int userId = MyApplication.getUserId();
		// A user id of 0 means nobody is signed in, so the login screen is opened for a result.
		// The refresh already started in findViews still runs.
		if(userId == 0){
			Intent intent = new Intent(this, UserLoginActivity.class);
			this.startActivityForResult(intent, LOING);			
		}
	}

	private void findViews()
	{
		MlvAllBroke = (PullRefreshListView) findViewById(R.id.lvallbroke);
		setListeners();
	}

	private void setListeners()
	{
		setting.setOnClickListener(new clicked());
		MlvAllBroke.setFastScrollEnabled(true);
		
		MlvAllBroke.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				mpageindex = 1;
				GetAllBrokeListTask(isnetwork,false,mpageindex);

			}

			public void onNext() {
				GetAllBrokeListTask(isnetwork,false,++mpageindex);
			}
		});
		
		mAdapter = new BrokeListAdapter(mContext,false);
		MlvAllBroke.setAdapter(mAdapter);
		// Starts the first load by firing onRefresh, which fetches page 1.
		MlvAllBroke.refresh();
	}

	/**
	 * 返回结果到Activity中
	 */
	private final int LOING = 147;

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case LOING:
				{
					showToastText("登录成功.");
					// After a successful login the list is reloaded from page 1.
					MlvAllBroke.refresh();
				}
					break;
			}
		}
	}
	

	
	public void GetAllBrokeListTask(boolean isNetWork,boolean IsAll,int page){


		if(isNetWork){
			final BrokeTask task = new BrokeTask(this, Constants.USER_LIST_NEWS);
			TaskParams param = new TaskParams();
			task.setListener(mLoadPartBrokeDataListener);
			
			param.put("ports", "mine/report/list/");
			param.put("page", page);
			task.execute(param);
		}else{
			// onNext has already incremented the counter, so it is undone here. For example, an
			// offline request for page 3 leaves the counter at 2.
			if(page > 1){
				mpageindex--;
			}
			MlvAllBroke.onRefreshComplete();
			Toast.makeText(MybrokeListActivity.this, "请连接网络", Toast.LENGTH_LONG).show();
		}
		
	}
	
	private TaskListener mLoadPartBrokeDataListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			BrokeTask myTask = (BrokeTask) task;
			// Page 1 empties the adapter first and scrolls back to the top. Later pages are handed
			// to setData without clearing.
			if( result == TaskResult.OK ) {
				BrokeList = myTask.getList();				
				//如果是第一页就清除掉adapter中的数据
				if(mpageindex == 1){
					mAdapter.clear();
				}
				
				mAdapter.setData(myTask.getList());
				mAdapter.notifyDataSetChanged();
				
				if(mpageindex == 1){
					MlvAllBroke.setSelection(0);
				}
				
				

			} else {
				
				// A failed page is rolled back so the next scroll asks for it again. Page 1 is
				// never lowered.
				if(mpageindex > 1 ){
					mpageindex--;
				} 
				showToastText(myTask.getErrorMessage());
				// Only this exact error text starts the re-login flow.
				if(myTask.getErrorMessage().equals("登录超时，请重新登录！")){
					NewdAgainLogin();
				}
			}
			
			// Both the pull indicator and the loading overlay are closed on success and on
			// failure.
			MlvAllBroke.onRefreshComplete();mLoading.done();
		}
		
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}    	
    };
	
	private AdapterView.OnItemClickListener mItemOnClick= new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
			int current = pos - 1;
			BrokeInfo info = mAdapter.getItem(current);
		}
		
	};
	
	
	public class clicked implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			if (view.getId() == setting.getId()) {
				// Each tap flips delete mode. The current rows are copied out first, because a new
				// adapter is built with the new mode and the copied rows are loaded into it.
				isShowDelete = !isShowDelete;
				//删除模式显示列表中已有的全部条目
				List<BrokeInfo> shown = new ArrayList<BrokeInfo>();
				for(int i = 0; i < mAdapter.getCount(); i++){
					shown.add(mAdapter.getItem(i));
				}
				mAdapter = new BrokeListAdapter(mContext,isShowDelete);
				MlvAllBroke.setAdapter(mAdapter);
				mAdapter.setData(shown);
				mAdapter.notifyDataSetChanged();
			}
		}
		
	}
	

}
