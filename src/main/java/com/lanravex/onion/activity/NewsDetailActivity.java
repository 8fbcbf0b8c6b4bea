/*
 * Shows one news article in a WebView. onCreate takes the news id and modified value from the
 * intent and passes them to GetNewsDetailTask. When the task succeeds, setWebView rewrites the
 * image references in the article HTML to a local cached file or a remote address. It then exposes
 * the content, title and creation time to JavaScript under the name news and loads a page from the
 * app's assets.
 */
package com.lanravex.onion.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.api.News;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.task.GetNewsDetailTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.ImageUtil;
import com.lanravex.onion.util.Tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	private WebView mWebView = null;
	private Context mContext = this;

	private NewsInfo mInfo = null;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_newsdetail);

		setStyle(STYLE_BACK);
		setCaption(R.string.news_title);

		mWebView = (WebView) findViewById(R.id.webview);
		
		int newsId = 0;
		String modified = "";
		// modified is read only when newsId is present. When newsId is absent it stays an empty
		// string.
		if (this.getIntent().hasExtra("newsId")) {
			newsId = this.getIntent().getIntExtra("newsId", 0);
			
			if (this.getIntent().hasExtra("modified")) {
				modified = this.getIntent().getStringExtra("modified");
			}
		}
		
		// An id of 0 means the id is missing or invalid, so the screen closes before any request
		// is made.
		if(newsId==0){
			showToastText("参数错误");
			finish();
			return;
		}
		
		loadData(newsId, modified);
	}

	private void loadData(int newsId, String modified) {
		News info = new News();
		
		GetNewsDetailTask task = new GetNewsDetailTask(mContext);
		task.setListener(mLoadDataListener);
		TaskParams params = new TaskParams();
		params.put("newsId", newsId);
		params.put("modified", modified);
		task.execute(params);
	}

	protected TaskListener mLoadDataListener = new TaskAdapter() {
		@Override
		public void onPreExecute(GenericTask task) {
			// The loading overlay opens before the request and is closed in onPostExecute, whether
			// the request succeeds or fails.
			mLoading.start();
		}
		
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetNewsDetailTask myTask = (GetNewsDetailTask) task;
			if (result == TaskResult.OK) {
				mInfo = myTask.getData();
				setWebView();
			} else {
				showToastText(myTask.getErrorMessage());
			}
			
			mLoading.done();
		}
	};

	@SuppressLint("JavascriptInterface")
	private void setWebView() {
		try {

			if (mInfo == null) {
				showToastText("加载数据失败");
			} else {
				mWebView.clearCache(true);
				// JavaScript must be enabled for the page to call the news interface added below.
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				mWebView.getSettings().setAppCachePath(getApplication().getCacheDir().toString());

				mWebView.setInitialScale(99);
				mWebView.getSettings().setDefaultTextEncodingName("utf-8");
				mWebView.getSettings().setDefaultFontSize(32);
				mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

				mWebView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
					}
				});

				boolean downPic = true;

				String content = mInfo.getContent();
				if(content==null) {
					content = "";
				} else {
					// Group 1 is the attribute name, group 2 the opening quote and group 3 the
					// path under /media/. The matcher works on the original content, so the
					// replacements made in the loop never affect which matches are found.
					Pattern p = Pattern.compile("(src|SRC|background|BACKGROUND)=('|\")(/media/\\S*)('|\")");
					Matcher m = p.matcher(content);
					// Images are capped at the screen width minus 30dp of side margin. For
					// example, on a 1080px screen where 30dp is 90px, the cap is 990px.
					int width = Tools.getScreenWidth(this)-Tools.dip2px(mContext, 30);//左右为行间距
					
					while (m.find()) {
						String path = m.group(3);
						
						String imageName = ImageUtil.getImageName(path);
						String imagePath = ImageUtil.getDownloadImagePath() + imageName;
						
						// For example, /media/a.jpg becomes IMAGE_HOST followed by a.jpg.
						String imageUri = path.replace("/media/", MyApplication.IMAGE_HOST);
						
						// The text being replaced leaves out the closing quote, so the quote in
						// the article is kept after the new path.
						String src = m.group(1) + "=" + m.group(2) + m.group(3);
						String dest = "style=\"max-width:" + width + "px\" " + m.group(1) + "=" + m.group(2);
						
						//是否在本地有缓存
						if (ImageUtil.isExist(imagePath)) {
							// String.replace changes every copy of the same reference at once. A
							// later match of the same path therefore finds nothing left to
							// replace.
							content = content.replace(src, dest + imagePath);
						} else {
							if (downPic) {
								content = content.replace(src, dest + imageUri);
							} else {
								//如果不下载图片，则隐藏图片
								content = content.replace("src=\"" + MyApplication.IMAGE_HOST, "style=\"display:none\" src=\"/media/ke/");
							}
						}
					}
				}
				
				Log.d(TAG + ">>>>>", content);
				final String jscontent = content;
				final String title = mInfo.getTitle();
				final String created = mInfo.getCreated();
				
				// The anonymous object is the JavaScript bridge, registered under the name news.
				// Null titles and creation times are returned as empty strings.
				mWebView.addJavascriptInterface(new Object(){
					@JavascriptInterface
					public String getContent(){
						return jscontent;
					}
					
					@JavascriptInterface
					public String getTitle(){
						return (title==null) ? "" : title;
					}
					
					@JavascriptInterface
					public String getCreated(){
						return (created==null) ? "" : created;
					}
				}, "news");
				mWebView.loadUrl("file:///android_asset/news.html");
			}

		} catch (Exception ex) {
			// Any failure while setting up the WebView gives the same message as missing data.
			Log.e(TAG, String.valueOf(ex.getMessage()), ex);
			showToastText("加载数据失败");
		}
	}
}
