/*
 * Shows news for one channel at a time: a grid of channels on top and a paged pull-to-refresh list
 * of items below. loadHeader fetches the channels first, falling back to a locally stored list
 * when the request fails. It then selects the first channel and triggers the list's refresh.
 * Refreshes and scroll-to-end call loadData, which tracks the page in mPageIndex and sends it with
 * the current channel id to GetNewsListTask. Tapping an item opens one of two detail screens,
 * depending on whether the item is an event.
 */
package com.lanravex.onion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanravex.onion.R;
import com.lanravex.onion.adapter.NewsChannelGridAdapter;
import com.lanravex.onion.adapter.NewsListAdapter;
import com.lanravex.onion.api.News;
import com.lanravex.onion.entity.NewsChannelInfo;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.task.GetNewsChannelTask;
import com.lanravex.onion.task.GetNewsListTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.widget.PullRefreshListView;

import java.util.List;

public class NewsActivity extends BaseActivity {
    String TAG = this.getClass().getSimpleName();

    // 栏目页头
    GridView mHeader = null;
    // 新闻列表
    PullRefreshListView mLv = null;
	
    NewsListAdapter mAdapter = null;
	
    /**
     * Page last requested, counting from 1. loadData sets it, and the result listener lowers it
     * when a request fails.
     */
    int mPageIndex = 1;
    boolean mIsReadCache = false;
    boolean mIsLoading = false;
    
    /**
     * Stays null until the channel request finishes. The header click handler indexes into it.
     */
    List<NewsChannelInfo> mChannelList = null;
    int mChannelId = 0;
    NewsChannelGridAdapter mHeaderAdapter = null;
    
    private AdapterView.OnItemClickListener mHeaderItemClick = new AdapterView.OnItemClickListener(){
    	@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {			
			NewsChannelInfo info = mChannelList.get(pos);
			// Tapping the channel that is already selected does nothing. Another channel updates
			// the grid highlight, empties the list and refreshes it.
			if(info.getId() != mChannelId){
				mChannelId = info.getId();
				mHeaderAdapter.refresh(pos);
				mHeaderAdapter.notifyDataSetChanged();
				
				mAdapter.clear();
				mAdapter.notifyDataSetChanged();
				// The refresh ends in loadData(1), which uses the channel id just stored.
				mLv.refresh();
			}
		}
	};
    
    private AdapterView.OnItemClickListener mItemOnClick= new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
			//根据位置得到点击的item的信息
			NewsInfo info = mAdapter.getItem(pos-1);

			// Event items pass the whole NewsInfo to their screen. Other items pass only the id
			// and modified value, which the detail screen uses to fetch the article.
			if(info.isEvent()){
				Intent intent = new Intent();
				intent.putExtra("info", info);
				openActivity(intent, NewsEventDetailActivity.class);
			}else{
				Intent intent = new Intent();
				intent.putExtra("newsId", info.getId());
				intent.putExtra("modified", info.getModified());
				openActivity(intent, NewsDetailActivity.class);
			}
		}
	};
    
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_news);
	    setCaption(R.string.news_title);
		setStyle(STYLE_HOME);
		showSettings(true);
		mSettingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				initPopupMenu(mSettingButton);				
			}
		});
		
		mHeaderAdapter = new NewsChannelGridAdapter(mContext);
		mHeader = (GridView)findViewById(R.id.header);
		mHeader.setOnItemClickListener(mHeaderItemClick);
		
		mLv = (PullRefreshListView) findViewById(R.id.lv);		
		mLv.setOnItemClickListener(mItemOnClick);
		mLv.setFastScrollEnabled(true);
		
		mAdapter = new NewsListAdapter(mContext);
		mLv.setAdapter(mAdapter);
		mLv.setOnRefreshListener(new PullRefreshListView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				loadData(1);
			}
			
			@Override
			public void onNext() {
				// The page is incremented before loading. A failure then undoes it in
				// mLoadDataListener.
				loadData(++mPageIndex);				
			}
		});
		
		// The news list is not loaded here. It waits until the channel list has arrived and a
		// channel id has been chosen.
		loadHeader();
	}
	
	
	private void loadHeader(){
		GetNewsChannelTask task = new GetNewsChannelTask(mContext);
		task.setListener(mLoadHeaderListener);
		TaskParams params = new TaskParams();
		task.execute(params);
	}
	
	private void loadData(int pageIndex){
		mIsLoading = true;
		mPageIndex = pageIndex;
		mIsReadCache = false;
				
		// 加载列表数据
		GetNewsListTask task = new GetNewsListTask(mContext);
		task.setListener(mLoadDataListener);
		TaskParams params = new TaskParams();
		params.put("channelId", mChannelId);
		params.put("pageIndex", mPageIndex);
		// The cache flag is always false on this path, because loadData resets it just above.
		params.put("isReadCache", mIsReadCache);
		task.execute(params);
	}
	
	protected TaskListener mLoadDataListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetNewsListTask myTask = (GetNewsListTask) task;
			if( result == TaskResult.OK ) {
				// Page 1 replaces the list contents and scrolls to the top. Higher pages are
				// handed to setData without clearing.
				if(mPageIndex==1) mAdapter.clear();			
				mAdapter.setData(myTask.getData());
				mAdapter.notifyDataSetChanged();
				if(mPageIndex==1) mLv.setSelection(0);
			} else {
				// A failed request rolls the page back by one. For example, if page 3 fails the
				// counter returns to 2, so the next scroll asks for page 3 again.
				if(mPageIndex>0) mPageIndex--;
				showToastText(myTask.getErrorMessage());
			}			
			
			mLv.onRefreshComplete();
			mIsLoading = false;
		}
	};
	
	protected TaskListener mLoadHeaderListener = new TaskAdapter(){		
		@Override
		public void onPreExecute(GenericTask task) {
		}
		
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetNewsChannelTask myTask = (GetNewsChannelTask)task;
			if( result == TaskResult.OK ) {
				mChannelList = myTask.getData();
			} else {
				// When the request fails, the channel list is read from local storage so the
				// screen can still show channels.
				News news = new News();
				mChannelList = news.getChannelListFromLocal(mContext);
				showToastText(myTask.getErrorMessage());
			}
						
			// The first channel becomes the selected one, and its id is used by the list load that
			// refresh triggers.
			if(mChannelList!=null && mChannelList.size()>0){
				NewsChannelInfo info = mChannelList.get(0);
				mChannelId = info.getId();
				
				mHeaderAdapter.setData(mChannelList);
				mHeader.setAdapter(mHeaderAdapter);
				
				mLv.refresh();
				
				mIsReadCache = false;
				mLv.refresh();
			}else{
				// Without any channels the list is never refreshed, so it stays empty.
				showToastText("栏目信息获取失败!");
			}
		}
	};
}
