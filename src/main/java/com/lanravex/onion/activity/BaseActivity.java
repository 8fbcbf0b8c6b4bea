/*
 * Base screen class that runs a shared title bar, an overflow popup menu, toasts, navigation
 * helpers and a press-Back-twice exit. A subclass calls setContentView with a layout that holds
 * the title-bar ids, then calls setStyle. setStyle records the style and shows or hides the logo,
 * back, settings, logout and right-hand text controls, finding each one with findViewById.
 * dispatchKeyEvent later uses the recorded style to choose between the normal Back and exit().
 * exit() relies on a flag that a delayed Handler message clears. Menu entries and helpers start
 * other screens through openActivity.
 */
package com.lanravex.onion.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.util.Feedback;
import com.lanravex.onion.util.Tools;
import com.lanravex.onion.util.VersionUpdate;
import com.lanravex.onion.widget.Loading;

public class BaseActivity extends Activity {
	/**
	 * Lets the anonymous listeners below reach the activity as a Context without qualifying this.
	 */
	protected Context mContext = this;
	/**
	 * Created in onCreate and handed to the feedback and version-check helpers from the popup
	 * menu; subclasses also start and stop it.
	 */
	protected Loading mLoading;
	protected int STYLE_MAIN = 0;
	protected int STYLE_HOME = 1;
	protected int STYLE_BREAKLAW = 3333;
	protected int STYLE_NEWS = 4444;
	protected int STYLE_BACK = 2;
	protected int STYLE_LOGOUT = 3;
	protected int STYLE_USER_CENTER = 11;
	/**
	 * Defaults to STYLE_MAIN, so a subclass that never calls setStyle still gets the exit
	 * behaviour on Back.
	 */
	private int mStyle = STYLE_MAIN;
	public TextView setting = null;
	/**
	 * Assigned by showSettings; setStyle depends on that call coming first before it attaches a
	 * click listener.
	 */
	public ImageView mSettingButton = null;
	
	/**
	 * Rebuilt on every initPopupMenu call; each menu button's listener dismisses whatever instance
	 * this field holds at click time.
	 */
	private PopupWindow popupMenu;
	/**
	 * Request code passed to startActivityForResult in NewdAgainLogin and matched again in
	 * onActivityResult.
	 */
	private final int LOING = 147;
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before any content view is set, so this stays ahead of
		// the subclasses' setContentView calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mLoading = new Loading(this);
	}
	
	protected void NewdAgainLogin(){
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivityForResult(intent, LOING);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and other request codes are ignored without any message.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LOING: 
					showToastText("登录成功.");
				break;
			}
		}
	}
	
	/**
	 * Every control is looked up by id in the current content view, so call this only after
	 * setContentView with a layout holding the title-bar views; otherwise findViewById returns
	 * null and the calls throw. Each style sets only the controls it names and leaves the rest as
	 * the layout or an earlier call left them.
	 */
	protected void setStyle(int value) {
		mStyle = value;
		if(value == STYLE_MAIN){
			showTitelLogo(true);
			// showSettings assigns mSettingButton, so it has to run before the listener is
			// attached below.
			showSettings(true);
			showBackButton(false);
			mSettingButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					initPopupMenu(mSettingButton);
				}

			});
		} else if(value == STYLE_HOME){
			showTitelLogo(true);
			showRightTopBut(false,"");
			showBackButton(false);
		} else if (value == STYLE_BACK) {
			showTitelLogo(false);
			showRightTopBut(false,"");
			showBackButton(true);
			showLogoutButton(false);
		} else if (value == STYLE_LOGOUT) {
			showTitelLogo(false);
			showRightTopBut(false,"");
			showBackButton(true);
			showLogoutButton(true);
		} else if(value == STYLE_USER_CENTER){
			showTitelLogo(false);
			showRightTopBut(false,"");
			showBackButton(true);
			// This second call overrides the hide from the line above, so the right-hand text ends
			// up visible with its label.
			showRightTopBut(true,"修改信息");
		} else if(value == STYLE_BREAKLAW){
			showTitelLogo(true);
			showRightTopBut(false,"");
			showBackButton(false);
			showSettings(true);
			mSettingButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					initPopupMenu(mSettingButton);
				}

			});
		}else if(value == STYLE_NEWS){
			showTitelLogo(true);
			showRightTopBut(false,"");
			showBackButton(false);
			showSettings(true);
			mSettingButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					initPopupMenu(mSettingButton);
				}

			});
		}
	}
	
	protected void onResume(){
		// Forces portrait on every resume, before the superclass resume runs.
		if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onResume();
	}
	
	protected void setCaption(String strCaption) {
		TextView txtCaption = (TextView) findViewById(R.id.txtCaption);
		txtCaption.setText(strCaption);
	}
	protected void setCaption(int resId) {
		TextView txtCaption = (TextView) findViewById(R.id.txtCaption);
		txtCaption.setText(resId);
	}
	protected void showBackButton(boolean isShow) {
		// The listener routes clicks to onBack, so subclasses can override what the back control
		// does.
		TextView btnBack = (TextView) findViewById(R.id.btnLeftAction);
		if (isShow) {
			btnBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBack();
				}
				
			});
			btnBack.setVisibility(View.VISIBLE);
		} else
			btnBack.setVisibility(View.GONE);
	}
	
	protected void showTitelLogo(boolean isShow) {
		ImageView titelLogo = (ImageView) findViewById(R.id.title_logo);
		if(isShow){
			titelLogo.setVisibility(View.VISIBLE);
		} else{
			titelLogo.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds a separator view and then a wrap-content button with pixel margins 8 and 5 to the
	 * right-hand bar. The image background and click listener are applied only when a listener is
	 * given, so a null listener leaves a plain button with no click listener.
	 */
	protected void addActionButton(int imgResId, View.OnClickListener onClickListener) {
		LinearLayout actionBarRight = (LinearLayout) findViewById(R.id.ActionBarRight);
		actionBarRight.setGravity(Gravity.CENTER_VERTICAL);
		ImageView imgSeparator = new ImageView(this);
		actionBarRight.addView(imgSeparator);
		actionBarRight.setVisibility(View.VISIBLE);
		Button btnAction = new Button(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 8;
        lp.rightMargin = 5;
        btnAction.setPadding(15, 5, 15, 5);
        btnAction.setGravity(Gravity.CENTER);
        btnAction.setLayoutParams(lp);
		actionBarRight.addView(btnAction);
		if (onClickListener != null) {
			btnAction.setBackgroundResource(imgResId);
			btnAction.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * Text variant: a white 16sp label with no background, full bar height and 3-pixel margins. It
	 * returns the button so callers can change it later.
	 */
	protected Button addActionButton(String strText, View.OnClickListener onClickListener) {
		LinearLayout actionBarRight = (LinearLayout) findViewById(R.id.ActionBarRight);
		ImageView imgSeparator = new ImageView(this);
		actionBarRight.addView(imgSeparator);
		actionBarRight.setVisibility(View.VISIBLE);
		Button btnAction = new Button(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        lp.leftMargin = 3;
        lp.rightMargin = 3;
        btnAction.setText(strText);
        btnAction.setTextColor(0xFFFFFFFF);
        btnAction.setTextSize(16f);
        btnAction.setBackgroundDrawable(null);
        btnAction.setPadding(15, 0, 15, 0);
        btnAction.setGravity(Gravity.CENTER);
        btnAction.setLayoutParams(lp);
		actionBarRight.addView(btnAction);
		if (onClickListener != null) {
			btnAction.setOnClickListener(onClickListener);
		}
		return btnAction;
	}
	
	/**
	 * Builds a fresh popup from menu_main on each call and shows it below anchor; every entry
	 * dismisses the popup before acting.
	 */
	protected void initPopupMenu(View anchor) {
		popupMenu=null;
		if (popupMenu == null) {
	          LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	          View v = inflater.inflate(R.layout.menu_main, null);
	          ((Button)v.findViewById(R.id.btnUserCenter)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					popupMenu.dismiss();
					// A user id above zero counts as logged in; otherwise the user is told to log
					// in and sent to the login screen instead of the user center.
					if (MyApplication.getUserId() > 0) {
						openActivity(UserCenterActivity.class);
					} else {
						showToastText("您还未登录，请先登录!");
						openActivity(UserLoginActivity.class);
					}
				}
	          });
	          ((Button)v.findViewById(R.id.btnSetting)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					popupMenu.dismiss();
					openActivity(SettingActivity.class);
				}
	          });
	          ((Button)v.findViewById(R.id.btnFeedback)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					popupMenu.dismiss();
					
					Feedback fb = new Feedback(mContext, mLoading);
					fb.openDialog();
				}
	          });
	          ((Button)v.findViewById(R.id.btnVersion)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					popupMenu.dismiss();
					VersionUpdate vu = new VersionUpdate(mContext, mLoading);
					vu.check();
				}
	          });
	          ((Button)v.findViewById(R.id.btnAbout)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					popupMenu.dismiss();
					openActivity(AboutActivity.class);
				}
	          });
	          // The popup is 130 by 185 dip, converted to pixels for this device through
	          // Tools.dip2px.
	          int width = Tools.dip2px(mContext, 130);
	          v.findViewById(R.id.layoutUserCenter).setVisibility(View.VISIBLE);
	          int height = Tools.dip2px(mContext, 185);
	          popupMenu = new PopupWindow(v, width, height);
	    }
	    // With a background drawable and outside touches enabled, a tap outside the popup
	    // dismisses it; focusable lets it receive key events such as Back.
	    popupMenu.setBackgroundDrawable(new BitmapDrawable());
	    popupMenu.setFocusable(true);
	    popupMenu.setOutsideTouchable(true);
	    popupMenu.update();
	    popupMenu.showAsDropDown(anchor);
	}
	
	protected void showRightTopBut(boolean isShow,String textvalue) {
		// The text is written on every call, including hide calls, where setStyle passes an empty
		// string.
		setting = (TextView) findViewById(R.id.btnRightAction);		
		setting.setText(textvalue);
		if (isShow) {
			setting.setVisibility(View.VISIBLE);
		} else {
			setting.setVisibility(View.GONE);
		}
	}
	
	protected void showSettings(boolean isShow) {
		mSettingButton = (ImageView) findViewById(R.id.btnSettings);		
		if (isShow) {
			mSettingButton.setVisibility(View.VISIBLE);
		} else {
			mSettingButton.setVisibility(View.GONE);
		}
	}
	
	protected void showTelButton(){
		LinearLayout actionBarRight = (LinearLayout) findViewById(R.id.ActionBarRight);		
		actionBarRight.setVisibility(View.VISIBLE);
		ImageButton setting = (ImageButton) findViewById(R.id.btnTel);		
		setting.setVisibility(View.VISIBLE);
	}

	protected void showLogoutButton(boolean isShow) {
		LinearLayout actionBarRight = (LinearLayout) findViewById(R.id.ActionBarRight);		
		// The right-hand bar is made visible even when the logout button is being hidden.
		actionBarRight.setVisibility(View.VISIBLE);
		ImageView button = (ImageView) findViewById(R.id.btnLogout);		
		if (isShow) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					logoutClicked();
				}
			});
		} else
			button.setVisibility(View.GONE);
	}

	/**
	 * Empty hook that subclasses override to react to the logout button shown by STYLE_LOGOUT.
	 */
	protected void logoutClicked() {

	}
	
	protected void openActivity(Class cls) {
		Intent intent = new Intent();
		intent.setClass(mContext, cls);
		startActivity(intent);
	}
	
	protected void openActivity(Intent intent, Class cls) {
		intent.setClass(mContext, cls);
		startActivity(intent);
	}
	
	/**
	 * Starts cls through the given intent in the same way as openActivity(Intent, Class).
	 */
	protected void openNeedLoginActivity(Intent intent, Class cls){
		intent.setClass(mContext, cls);
		startActivity(intent);
	}
	
	protected void openNeedLoginActivity(Class cls){
		Intent intent = new Intent();
		openNeedLoginActivity(intent, cls);
	}

	protected void onBack() {
		this.finish();
	}
	
	protected void showToastText(String msg) {
		// Null, empty and the literal "-1" are all dropped without a toast.
		if (msg != null && !msg.equals("-1") && !msg.equals("")) {
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	protected void showToastText(int resId) {
		String msg = getResources().getString(resId);
		if (msg != null && !msg.equals("-1") && !msg.equals("")) {
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	public void showBigPicture(String img, int frompic){
		// A null or empty URL only shows a toast; otherwise the URL and frompic reach the zoom
		// screen as extras.
		if(img == null || img.length()==0){
			showToastText("暂无上传图片");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("imageUrl", img);
		intent.putExtra("frompic", frompic);
		openActivity(intent, ShowPicZoomActivity.class);
	}
	
	 public boolean dispatchKeyEvent(KeyEvent event) {
		 
	        // Only the key-down of Back is intercepted. In the home, main, breaklaw and news
	        // styles it goes to exit() and returns false without passing the event on, so the
	        // default Back that finishes the activity does not run. Other styles fall through to
	        // the superclass.
	        if (event.getAction() == KeyEvent.ACTION_DOWN) {
	            switch (event.getKeyCode()) {
	                case KeyEvent.KEYCODE_BACK:
	                	if(mStyle == STYLE_HOME || mStyle == STYLE_MAIN || mStyle == STYLE_BREAKLAW || mStyle == STYLE_NEWS){
		                	exit();
	                		return false;
	                	}
	                	break;
	            }
	        }
	        return super.dispatchKeyEvent(event);
	}
	 /**
	  * Set by the first Back press and cleared by mHandler two seconds later; a second press while
	  * it is set ends the app.
	  */
	 private boolean mIsExit;
	 public void exit() {
	        if (!mIsExit) {
	            mIsExit = true;
	            Toast.makeText(getApplicationContext(), R.string.app_exit, Toast.LENGTH_SHORT)
	                    .show();
	            // 利用handler延迟发送更改状态信息
	            mHandler.sendEmptyMessageDelayed(0, 2000);
	        } else {
	        	        	
            // A second press inside the two-second window goes to the home screen, finishes this
            // activity and ends the process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
          System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
	        }
	    }
	 
	    /**
	     * Created on the thread that builds the activity, so the delayed reset runs there; any
	     * message it receives clears mIsExit.
	     */
	    Handler mHandler = new Handler() {
	        public void handleMessage(android.os.Message msg) {
	            super.handleMessage(msg);
	            mIsExit = false;
	        };
	    };
}
