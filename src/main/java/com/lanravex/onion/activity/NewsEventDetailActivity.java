/*
 * Shows a news event's type, date and content in three text views. The event comes either as a
 * serialized NewsInfo in the intent, which is shown at once, or as an id that is fetched through
 * GetNewsDetailTask. Both paths end in bindData.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.task.GetNewsDetailTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

/**
 * 新闻事件页面
 */
public class NewsEventDetailActivity extends BaseActivity {
	TextView mType;		//类型
	TextView mCreated;	//日期
	TextView mContent;	//内容
	
	NewsInfo mInfo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_event_detail);
		
		setCaption(R.string.news_event_title);
		setStyle(STYLE_BACK);
		
		findView();
		setListener();
		
		// The info extra wins over id. If info is present but null, the id extra is not checked,
		// and the screen reports a parameter error and closes.
		if(this.getIntent().hasExtra("info")){
			this.mInfo = (NewsInfo)this.getIntent().getSerializableExtra("info");
			if(this.mInfo!=null){
				bindData();
				return;
			}
		}else if(this.getIntent().hasExtra("id")){
			// -1 marks a missing id, so the fetch runs only when an id was really supplied. The id
			// is sent as eventId.
			int id = this.getIntent().getIntExtra("id", -1);
			if(id!=-1){
				GetNewsDetailTask task = new GetNewsDetailTask(mContext);
				task.setListener(mLoadDataListener);
				TaskParams params = new TaskParams();
				params.put("eventId", id);
				task.execute(params);
				
				return;
			}
		}
		
		showToastText("参数错误");
		finish();
	}
	
	private void findView(){
		mType = (TextView)findViewById(R.id.type);
		mCreated = (TextView)findViewById(R.id.created);
		mContent = (TextView)findViewById(R.id.content);		
	}
	
	private void setListener(){}
	
	//绑定数据
	private void bindData(){
		// A null mInfo, which can also come from a successful task, shows a read error and leaves
		// the views empty.
		if(this.mInfo==null){
			showToastText("数据读取错误");
		}else{
			mType.setText(mInfo.getEventTypeName());
			mCreated.setText(mInfo.getCreated());
			mContent.setText(mInfo.getContent());
		}
	}
	
	protected TaskListener mLoadDataListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start();
		}
		
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetNewsDetailTask myTask = (GetNewsDetailTask) task;
			if (result == TaskResult.OK) {
				mInfo = myTask.getData();
				bindData();
			} else {
				showToastText(myTask.getErrorMessage());
			}
			
			// The overlay is closed on both success and failure.
			mLoading.done();
		}
	};
}
