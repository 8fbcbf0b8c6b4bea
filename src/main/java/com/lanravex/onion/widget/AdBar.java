/*
 * Shows a rotating ad banner for one ad location read from the view's attributes. The network is
 * checked once at construction: online, GetAdListTask loads the location's ads and they replace
 * the cached copy in MyDataHelper; offline, that cache is read. Once the list is non-empty, a
 * background thread walks it endlessly and posts messages to the handler, which runs them on the
 * thread that built the view: what 1 shows the ad at index arg2 and counts a view, what 2 hides
 * the banner. A tap counts a click and opens a link or starts a call.
 */
package com.lanravex.onion.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.database.MyDataHelper;
import com.lanravex.onion.entity.AdInfo;
import com.lanravex.onion.task.AddAdLookOrClickNumTask;
import com.lanravex.onion.task.GetAdListTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.BitmapManager;
import com.lanravex.onion.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdBar extends RelativeLayout { 

	private static final String TAG = AdBar.class.getSimpleName();

	private LinearLayout mContainer;
	private Context mContext;
	private int mLocation;
	private ImageView mImgAd;
	private TextView mTxtAd;
	private MyDataHelper mMDH = null;
	/**
	 * Starts empty so the size checks work before any load; it is replaced whole by the fetch
	 * result or the cache read.
	 */
	private List<AdInfo> mAdList =new ArrayList<AdInfo>();
	private boolean mIsNetwork=false;
	/**
	 * Set only when a rotation starts.
	 */
	private Thread mAdThread;
	public AdBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// mLocation must be read before init, which starts the ad load for that location.
		readAttrs(context, attrs);
		init();
	}
	
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the view;
	 * messages from the rotation thread therefore run there and may touch the views. Field
	 * initializers run before the constructor body, so it exists before init.
	 */
	private Handler handler=new Handler(){
		 public void handleMessage(Message msg){
				    switch (msg.what) {
					case 1:
						// 开始显示广告
						try {
							// arg2 is the ad's index in mAdList, as set by the rotation thread.
							LoadAdView(msg.arg1,msg.arg2);
							String urlparam="addlooknum";
							// Each show counts one view for the ad; offline nothing is sent.
							UpdateAdNumTask(mIsNetwork,mAdList.get(msg.arg2).mId,urlparam);
						} catch (Exception ex) {
							Log.e("广告显示",ex.toString());
						}
						break;
					case 2:
						// 关闭广告
						try {
							UpLoadAdView();
						} catch (Exception ex) {
							Log.e("广告关闭",ex.toString());
						}
						break;
					}
		 }
	};
	public void init(){
		this.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
					
		LayoutInflater inflater = (LayoutInflater) this.getContext()
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ad_bar, null, false);	
		view.setLayoutParams(param);
			
		mContainer = (LinearLayout) view.findViewById(R.id.container);
				
		addView(view);
		mImgAd = (ImageView) findSubViewById(R.id.img_ad);
		mTxtAd = (TextView) findSubViewById(R.id.txt_ad);
		// Evaluated once; the online or offline choice for loading and for counting views and
		// clicks is not rechecked later.
		mIsNetwork=Tools.checkNet(mContext)>0?true:false;
		mMDH = new MyDataHelper(mContext);
		AdTask(mIsNetwork);
	}
	
	 private View findSubViewById(int id) {
		 return mContainer.findViewById(id);
	 }
	 
	 private void readAttrs(Context context, AttributeSet attrs) {
		 TypedArray types = context.obtainStyledAttributes(attrs,
				 R.styleable.AdBar);
				// Index 0 of the AdBar styleable, -1 when the attribute is absent; the value is
				// sent as "adsno" and is the cache key.
				mLocation= types.getInt(0, -1);
				types.recycle();
	 }
	 
	   /**
	    * No listener is set, so the counting result is not observed; with isNetWork false nothing
	    * happens.
	    */
	   public void UpdateAdNumTask(boolean isNetWork,int adid,String urlparam) {
			if (isNetWork) {
				AddAdLookOrClickNumTask task = new AddAdLookOrClickNumTask(mContext);
				TaskParams param = new TaskParams();
				param.put("adid", adid);
				param.put("urlparam", urlparam);
				task.execute(param);
			}
		}

	    /**
	     * Online, the rotation starts from mLoadAdDataListener once the fetch ends; offline it
	     * starts here at once if the cache holds ads for this location.
	     */
	    public void AdTask(boolean isNetWork) {
		 if(isNetWork){
				GetAdListTask task = new GetAdListTask(mContext);
				TaskParams param = new TaskParams();
				task.setListener(mLoadAdDataListener);

				param.put("adsno", mLocation);
				task.execute(param);
		 }else{
			    //从数据库取广告
			    mAdList=mMDH.getAllAd(mLocation);
			    if(mAdList.size()!=0){
			    	newthreadad();
			    }
		 }
	    }
		/**
		 * Set in a field initializer, so it is non-null when init calls AdTask.
		 */
		private TaskListener mLoadAdDataListener = new TaskAdapter() {

			@Override
			public void onPreExecute(GenericTask task) {
			}

			@Override
			public void onPostExecute(GenericTask task, TaskResult result) {
				GetAdListTask myTask = ((GetAdListTask) task);
				if (result == TaskResult.OK) {
					mAdList = myTask.getData();

					//重新保存数据
						mMDH.deleteAds(mLocation);
						for (AdInfo m_Item : mAdList) {
							mMDH.appendAd(m_Item);
						}
				}
				
				// Runs for any result; after a failed fetch mAdList is still the empty list it
				// started as, so no rotation starts.
				if(mAdList.size()!=0){
					newthreadad();
				}
				
			}
		};
		
  /**
   * Each ad is shown for mWaitTime seconds, at least one, then hidden for mNextTime seconds. For
   * example, 5 and 10 give 15 seconds per ad. The whole list repeats until the banner leaves its
   * window.
   */
  private void newthreadad(){
	    // i is reset at the start of each pass and counts along with the loop, so arg2 matches the
	    // item's index.
	    mAdThread = new Thread(new Runnable(){
			@Override
			public void run() {
				while(true){
					int i = 0;
					for(AdInfo m_Item:mAdList)
					{
						Message msg1 =new Message();
						msg1.what=1;
						msg1.arg1 = m_Item.mAdsType;
				     	msg1.arg2 = i;
						handler.sendMessage(msg1);
						try {
							Thread.sleep(Math.max(m_Item.mWaitTime, 1)*1000);
							// The hide is posted only after the full wait; an interrupt during the
							// wait ends the thread without hiding.
							handler.obtainMessage(2).sendToTarget();
						} catch (InterruptedException e) {
							// An interrupt arriving outside a sleep leaves the interrupted flag
							// set, so the next sleep throws at once and the thread still ends
							// here.
							return;
						}
						
				        try {
							// mNextTime may be 0: wait 3 and next 0 give 3 seconds per ad, the
							// next ad appearing right after the hide.
							Thread.sleep(m_Item.mNextTime*1000);
						} catch (InterruptedException e) {
							return;
						}
						++i;
					}
				}
			}
		    });
	    mAdThread.start();
	 }

	@Override
	protected void onDetachedFromWindow() {
		// mAdThread stays null when no ads were found, as no rotation was started.
		super.onDetachedFromWindow();
		// The banner's screen is gone: the rotation ends.
		if (mAdThread != null)
			mAdThread.interrupt();
	}
   
	/**
	 * i indexes mAdList; the click listener reads mAdList.get(i) when tapped, so it sees the list
	 * held at that time.
	 */
	protected void LoadAdView(int adtype, final int i) {
		// click handler for the ad: it counts the click and opens the ad
		View.OnClickListener onClick = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The click is counted before opening, whatever the open mode.
				String urlparam="addclicknum";
				UpdateAdNumTask(mIsNetwork,mAdList.get(i).mId,urlparam);
				// Mode 1 opens mOpenContent as a URI with ACTION_VIEW, mode 2 starts a call to it
				// as a tel: number; any other mode only counts the click.
				switch(mAdList.get(i).mOpenmode){
				case 1:
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(mAdList.get(i).mOpenContent));
					mContext.startActivity(intent);	
					break;
				case 2:
					Intent intent1 = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mAdList.get(i).mOpenContent));
					mContext.startActivity(intent1);
					break;
			    }
			}
	    };
		// An ad with a picture shows the picture, any other its text.
		AdInfo ad = mAdList.get(i);
		// Only the chosen view is changed; the hide message before each next ad sets both views to
		// GONE.
		if (ad.mPicture != null && ad.mPicture.length() > 0) {
			BitmapManager.INSTANCE.loadBitmap(ad.mPicture, mImgAd);
			mImgAd.setOnClickListener(onClick);
			mImgAd.setVisibility(VISIBLE);
		} else {
			mTxtAd.setText(ad.mContent);
			mTxtAd.setOnClickListener(onClick);
			mTxtAd.setVisibility(VISIBLE);
		}
	}
    
	/**
	 * Runs for message 2, between one ad's wait time and its next time.
	 */
	protected void UpLoadAdView() {
		mImgAd.setVisibility(GONE);
		mTxtAd.setVisibility(GONE);
	}
}
