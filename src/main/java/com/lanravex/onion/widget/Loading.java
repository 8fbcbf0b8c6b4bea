/*
 * A full-screen loading indicator: the first start inflates it, adds it over the Activity's
 * content and keeps it; each start shows it and done hides it. The context must be an Activity.
 */
package com.lanravex.onion.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravex.onion.R;

public class Loading extends RelativeLayout {
 private View mView;
 private boolean mInited = false;
 private TextView mTxtMsg = null;
 private Context mContext;

 public Loading(Context context) {
  super(context);
  mContext = context;
 }

 public Loading(Context context, AttributeSet aSet) {
  super(context, aSet);
  mContext = context;
 }

 private void init() {
  if (!mInited) {
   RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
     RelativeLayout.LayoutParams.MATCH_PARENT,
     RelativeLayout.LayoutParams.MATCH_PARENT);

   LayoutInflater lInflater = (LayoutInflater) this.getContext()
     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   mView = lInflater.inflate(R.layout.fullscreen_loading_indicator, null);
   ((Activity) mContext).addContentView(mView, param);
   mView.setVisibility(View.GONE);
        mTxtMsg = (TextView) mView.findViewById(R.id.txtMsg);
   mInited = true;
  }
 }

 public void start() {
  if (!mInited) {
   init();
  }
  mView.setVisibility(View.VISIBLE);
 }

 public void start(String msg) {
  start();
  // start runs first so mTxtMsg is found before the text is set.
  mTxtMsg.setText(msg);
 }

 public void done() {
  // Before any start nothing was added, so done does nothing.
  if (mInited) {
   mView.setVisibility(View.GONE);
  }
 }
}
