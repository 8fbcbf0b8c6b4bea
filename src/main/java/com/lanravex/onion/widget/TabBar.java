/*
 * A bottom bar of five image tabs that switch between activities. The page number from the view's
 * attributes picks the tab shown as current and the activity class taken as current. Three fields
 * are shared by all tab listeners: btnLast is the selected button, drawLast the image to put back
 * on it when another tab is chosen, mLastCls its activity. A tap on a tab whose activity differs
 * from mLastCls moves the pressed image and the hover background to that tab, updates the three
 * fields and starts the activity. The context must be an Activity.
 */
package com.lanravex.onion.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanravex.onion.R;
import com.lanravex.onion.activity.ViolateActivity;
import com.lanravex.onion.activity.BrokeActivity;
import com.lanravex.onion.activity.CallThePoliceActivity;
import com.lanravex.onion.activity.NewsActivity;
import com.lanravex.onion.activity.RoadConditionsActivity;

public class TabBar extends RelativeLayout {

	private static final String TAG = TabBar.class.getSimpleName();

	private LinearLayout mContainer;
	private Context mContext;
	/**
	 * Page 1 to 6 from attribute index 0; -1 when the attribute is absent.
	 */
	private int mPage;

	private ImageButton btnroadconditions = null;
	private ImageButton btnweather = null;
	private ImageButton btnCallThePolice = null;
	private ImageButton btnViolate = null;
	private ImageButton btnLawsAndRegulations = null;
	private Drawable drawroadconditionsNormal = null;
	private Drawable drawroadconditionsPressed = null;
	private Drawable drawweatherNormal = null;
	private Drawable drawweatherPressed = null;
	private Drawable drawCallThePoliceNormal = null;
	private Drawable drawCallThePolicePressed = null;
	private Drawable drawViolateNormal = null;
	private Drawable drawViolatePressed = null;
	private Drawable drawLawsAndRegulationsNormal = null;
	private Drawable drawLawsAndRegulationsPressed = null;

	/**
	 * Selection state shared by every OnTabClicked; init and onClick update the three fields
	 * together so they describe the same tab.
	 */
	private ImageButton btnLast = null;
	private Drawable drawLast = null;
	/**
	 * Hover background for the selected tab; bgdrawNormal is put back on the tab that is left.
	 */
	private Drawable bgdrawLast = null;
	private Drawable bgdrawNormal = null;
	private Class<?> mLastCls;

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		readAttrs(context, attrs);

		init();
	}

	private void readAttrs(Context context, AttributeSet attrs) {
		TypedArray types = context.obtainStyledAttributes(attrs,
				R.styleable.TabBar);
		mPage = types.getInt(0, -1);
		types.recycle();
	}

	private void init() {
		this.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.tab_bar, null, false);
		view.setLayoutParams(param);

		mContainer = (LinearLayout) view.findViewById(R.id.container);

		addView(view);

		// Looked up after addView, so the search from this view reaches the inflated buttons.
		btnroadconditions = (ImageButton) findViewById(R.id.btnroadconditions);
		btnweather = (ImageButton) findViewById(R.id.btnweather);
		btnCallThePolice = (ImageButton) findViewById(R.id.btnCallThePolice);
		btnViolate = (ImageButton) findViewById(R.id.btnViolate);
		btnLawsAndRegulations = (ImageButton) findViewById(R.id.btnLawsAndRegulations);

		drawroadconditionsNormal = getResources().getDrawable(
				R.drawable.bottomicon_road_conditions_normal);
		drawroadconditionsPressed = getResources().getDrawable(
				R.drawable.bottomicon_road_conditions);
		drawweatherNormal = getResources().getDrawable(
				R.drawable.bottomicon_fact_normal);
		drawweatherPressed = getResources().getDrawable(
				R.drawable.bottomicon_fact);
		drawCallThePoliceNormal = getResources().getDrawable(
				R.drawable.bottomicon_warning_normal);
		drawCallThePolicePressed = getResources().getDrawable(
				R.drawable.bottomicon_warning);
		drawViolateNormal = getResources().getDrawable(
				R.drawable.bottomicon_violation_normal);
		drawViolatePressed = getResources().getDrawable(
				R.drawable.bottomicon_violation);
		drawLawsAndRegulationsNormal = getResources().getDrawable(
				R.drawable.bottomicon_information_normal);
		drawLawsAndRegulationsPressed = getResources().getDrawable(
				R.drawable.bottomicon_information);

		bgdrawLast = getResources().getDrawable(R.drawable.foot_hover);
		bgdrawNormal = getResources().getDrawable(R.drawable.foot);

		// Pages 2 and 6 both mark the weather button with BrokeActivity as current; the switch
		// handles pages 1 to 6.
		switch (mPage) {
		case 1:
			btnLast = btnroadconditions;
			drawLast = drawroadconditionsPressed;
			mLastCls = RoadConditionsActivity.class;
			break;
		case 2:
			btnLast = btnweather;
			drawLast = drawweatherPressed;
			mLastCls = BrokeActivity.class;
			break;
		case 3:
			btnLast = btnCallThePolice;
			drawLast = drawCallThePolicePressed;
			mLastCls = CallThePoliceActivity.class;
			break;
		case 4:
			btnLast = btnViolate;
			drawLast = drawViolatePressed;
			mLastCls = ViolateActivity.class;
			break;
		case 5:
			btnLast = btnLawsAndRegulations;
			drawLast = drawLawsAndRegulationsPressed;
			mLastCls = NewsActivity.class;
			break;
		case 6:
			btnLast = btnweather;
			drawLast = drawweatherPressed;
			mLastCls = BrokeActivity.class;
			break;
		}

		// The page's tab shows its pressed image; its own image from the layout is what is put
		// back when another tab is picked.
		Drawable drawOwn = btnLast.getDrawable();
		btnLast.setImageDrawable(drawLast);
		drawLast = drawOwn;
		btnLast.setBackgroundDrawable(bgdrawLast);

		// The cast requires the bar to be built with an Activity context.
		Activity activity = (Activity) mContext;
		final int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();

		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each tab gets a fifth of the screen width and a height of width / 1.22, truncated: a 720
		// px screen gives 144 by 118, as 144 / 1.22 = 118.03.
		imagebtn_params.width = screenWidth / 5;
		imagebtn_params.height = (int) (imagebtn_params.width / 1.22);

		btnroadconditions.setLayoutParams(imagebtn_params);
		btnweather.setLayoutParams(imagebtn_params);
		btnCallThePolice.setLayoutParams(imagebtn_params);
		btnViolate.setLayoutParams(imagebtn_params);
		btnLawsAndRegulations.setLayoutParams(imagebtn_params);

		// Each listener holds its tab's normal and pressed images and its activity class.
		btnroadconditions.setOnClickListener(new OnTabClicked(
				"Moduleroadconditions", btnroadconditions,
				drawroadconditionsNormal, drawroadconditionsPressed,
				RoadConditionsActivity.class));
		btnweather.setOnClickListener(new OnTabClicked("Moduleweather",
				btnweather, drawweatherNormal, drawweatherPressed,
				BrokeActivity.class));
		btnCallThePolice.setOnClickListener(new OnTabClicked(
				"ModuleCallThePolice", btnCallThePolice,
				drawCallThePoliceNormal, drawCallThePolicePressed,
				CallThePoliceActivity.class));
		btnViolate.setOnClickListener(new OnTabClicked("ModuleViolate",
				btnViolate, drawViolateNormal, drawViolatePressed,
				ViolateActivity.class));
		btnLawsAndRegulations.setOnClickListener(new OnTabClicked("ModuleLawsAndRegulations",
				btnLawsAndRegulations, drawLawsAndRegulationsNormal,
				drawLawsAndRegulationsPressed, NewsActivity.class));
	}

	private View findSubViewById(int id) {
		return mContainer.findViewById(id);
	}

	/**
	 * Each instance knows one tab; the selection it changes lives in the enclosing TabBar fields.
	 */
	private class OnTabClicked implements OnClickListener {
		private View mView;
		private String mId;
		private ImageButton mButton;
		private Drawable mDrawNormal;
		private Drawable mDrawPressed;
		private Class<?> mCls;

		public OnTabClicked(String id, ImageButton button,
				Drawable drawNormal, Drawable drawPressed, Class<?> cls) {
			this.mButton = button;
			this.mDrawNormal = drawNormal;
			this.mDrawPressed = drawPressed;
			this.mId = id;
			this.mCls = cls;
		}

		@Override
		public void onClick(View view) {
			// Tabs are compared by activity class, not by button, so on page 6 a tap on the
			// weather tab does nothing, as BrokeActivity is already current.
			if (!mLastCls.equals(mCls)) {	

					// The previous tab gets back its saved image and the tapped one its pressed
					// image.
					btnLast.setImageDrawable(drawLast);
					mButton.setImageDrawable(mDrawPressed);
					
					btnLast.setBackgroundDrawable(bgdrawNormal);
					mButton.setBackgroundDrawable(bgdrawLast);
					
					// The tapped tab becomes current; drawLast now holds its normal drawable, so
					// from here on a tab left behind shows its normal drawable rather than the
					// layout's image.
					btnLast = mButton;
					drawLast = mDrawNormal;
					mLastCls = mCls;

					// The new activity is started over the current one; this listener does not
					// finish the current activity.
					Intent intent = new Intent();
					intent.setClass(mContext, mCls);
					mContext.startActivity(intent);
			}
		}
	}

}
