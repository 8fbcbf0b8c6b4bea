/*
 * mIsLoading guards both loads. next() does nothing while it is set, and a pull is ignored while
 * it is set, but a direct refresh() call always runs. Whoever handles onRefresh or onNext must
 * call onRefreshComplete; otherwise the flag stays set and no further next() happens.
 */
package com.lanravex.onion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravex.onion.R;

/**
 * A ListView with a header row (pull_refresh), so list positions start at 1, and a footer
 * (list_footer). Pulling down at the top or refresh() runs onRefresh; scrolling to the end or a tap
 * on the footer runs onNext. onRefreshComplete() ends either.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		public void onRefresh();

		public void onNext();
	}

	private OnRefreshListener mListener;
	private View mHeadContent;
	private TextView mHeadTips;
	private TextView mFootTips;
	private ProgressBar mFootProgress;
	private boolean mIsLoading = false;
	private float mDownY = -1;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.pull_refresh, null);
		mHeadContent = header.findViewById(R.id.head_contentLayout);
		mHeadTips = (TextView) header.findViewById(R.id.head_tipsTextView);
		mHeadContent.setVisibility(View.GONE);
		// The header is added as not selectable, so taps on it give no item click, yet it still
		// occupies position 0.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.list_footer, null);
		mFootTips = (TextView) footer.findViewById(R.id.tipsTextView);
		mFootProgress = (ProgressBar) footer.findViewById(R.id.progressBar);
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				next();
			}
		});
		// The footer is likewise not selectable as an item, so taps on it arrive only through its
		// own click listener.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void refresh() {
		if (mListener == null)
			return;
		mIsLoading = true;
		mHeadContent.setVisibility(View.VISIBLE);
		mHeadTips.setText(R.string.text_data_loading);
		mListener.onRefresh();
	}

	private void next() {
		if (mListener == null || mIsLoading)
			return;
		mIsLoading = true;
		mFootProgress.setVisibility(View.VISIBLE);
		mFootTips.setText(R.string.text_data_loading);
		mListener.onNext();
	}

	public void onRefreshComplete() {
		mIsLoading = false;
		mHeadContent.setVisibility(View.GONE);
		mHeadTips.setText(R.string.pull_refresh);
		mFootProgress.setVisibility(View.GONE);
		mFootTips.setText(R.string.pull_update);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the header at position 0 is the first visible row; -1
			// marks that no pull is being tracked.
			mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		// On a 1000 px list, a release more than 200 px below the down point refreshes.
		// getHeight() / 5 is integer division, so a 999 px list needs more than 199 px.
		case MotionEvent.ACTION_UP:
			// A pull of a fifth of the list's height from the top refreshes.
			if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 5 && !mIsLoading)
				refresh();
			mDownY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header and the footer, so a count above 2 means at least one data
		// row exists, and the footer being last visible means the list has reached its end.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 2
				&& getLastVisiblePosition() == getCount() - 1)
			next();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
