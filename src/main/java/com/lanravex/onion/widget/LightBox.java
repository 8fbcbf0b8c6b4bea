/*
 * A titled overlay for an Activity: init inflates the lightbox layout, adds it over the Activity's
 * content at full size, puts the caller's content layout into its body, sets the title and hides
 * it. show builds it on first use, makes it visible and returns the body view for the caller to
 * fill; dissmiss only hides it, so the overlay stays in the content view. The button setters look
 * up views in the overlay and need it built first.
 */
package com.lanravex.onion.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravex.onion.R;

public class LightBox extends RelativeLayout {
	private View mView;
	private View mViewBody;
	private int mContentLayout = 0;
	private Context mContext;
	private String mTitle;
	 private boolean mInited = false;

	/**
	 * Leaves mContentLayout at 0 and mTitle null; only the other constructor sets what init
	 * inflates and shows.
	 */
	public LightBox(Context context, AttributeSet aSet) {
		super(context, aSet);
		mContext = context;
	}

	public LightBox(Context context, String title, int contentLayout) {
		super(context);
		mContext = context;
		mContentLayout = contentLayout;
		mTitle = title;
	}
	/**
	 * 初始化
	 */
	public void init() {
		// mInited keeps a second overlay from being added to the Activity.
		if (!mInited) {
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
		
		LayoutInflater lInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		
		mView = lInflater.inflate(R.layout.lightbox, null);
		((Activity) mContext).addContentView(mView,param);

		mViewBody = lInflater.inflate(mContentLayout, null);
		final RelativeLayout mContainer=(RelativeLayout)mView.findViewById(R.id.lightbox_body);
		mContainer.addView(mViewBody);

		TextView txtTitle = (TextView) mView.findViewById(R.id.lightbox_title);
		txtTitle.setText(mTitle);

		mView.setVisibility(View.GONE);
		mInited = true;
		}
	}

	private class OnCloseButtonClicked implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Hides the overlay the same way dissmiss does.
			mView.setVisibility(View.GONE);
		}

	}

	/**
	 * mView is null until init or show has run.
	 */
	public void setButtonLeft(String title, OnClickListener listener) {
		Button btn = (Button) mView.findViewById(R.id.btn_lightbox_left);
		btn.setText(title);
		btn.setOnClickListener(listener);
	}

	public void setButtonRight(String title, OnClickListener listener) {
		Button btn = (Button) mView.findViewById(R.id.btn_lightbox_right);
		btn.setText(title);
		btn.setOnClickListener(listener);
	}

	public View show() {
		if(!mInited){
			init();
		}
		mView.setVisibility(View.VISIBLE);
		return mViewBody;
	}

	public void dissmiss(){
		mView.setVisibility(View.GONE);
	}
}
