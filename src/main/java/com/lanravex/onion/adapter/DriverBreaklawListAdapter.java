/*
 * Lists DriverBreaklawInfo records as rows that expand. Each row has a header and a detail area;
 * only the row at mCurrentRow shows its details under a gray header, and every other row is white
 * and collapsed. The data lives in mData from setData, which getCount and getItem read in place of
 * ArrayAdapter's own list. setCurrentRow only stores the index and calls nothing to notify, so the
 * change appears on the next redraw.
 */
package com.lanravex.onion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.DriverBreaklawInfo;

import java.util.List;

public class DriverBreaklawListAdapter extends ArrayAdapter<DriverBreaklawInfo> {
	private Context mContext;
	private List<DriverBreaklawInfo> mData;
	/**
	 * -1 means no row is expanded, and any negative value acts the same, because getView checks
	 * for values of 0 or more.
	 */
	private int mCurrentRow = -1;
	private LayoutInflater mInflater;

	public DriverBreaklawListAdapter(Context context) {
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<DriverBreaklawInfo> data) {
		mData = data;
	}

	@Override
	public void clear() {
		if (mData != null) {
			mData.clear();
		}
		super.clear();
	}

	public void remove(int position) {
		if (mData != null) {
			mData.remove(position);
		}
	}

	/**
	 * Storing the same row again keeps it open rather than closing it; an index past the end
	 * matches no row, so every row collapses.
	 */
	public void setCurrentRow(int row) {
		mCurrentRow = row;
	}

	public int getCurrentRow() {
		return mCurrentRow;
	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public DriverBreaklawInfo getItem(int i) {
		return (mData != null && i < mData.size()) ? mData.get(i) : null;
	}

	/**
	 * Both branches of the expand check set the background and the visibility, so a recycled row
	 * never keeps the expanded look of an earlier row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverBreaklawInfo item = getItem(position);
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(
					R.layout.listitem_driver_breaklaw, null);
			holder.layoutHeader = (LinearLayout) convertView
					.findViewById(R.id.layoutHeader);
			holder.layoutDetail = (LinearLayout) convertView
					.findViewById(R.id.layoutDetail);
			holder.wfbh = (TextView) convertView.findViewById(R.id.wfbh);
			holder.jdsbh = (TextView) convertView.findViewById(R.id.jdsbh);
			holder.cljgmc = (TextView) convertView.findViewById(R.id.cljgmc);
			holder.wfsj = (TextView) convertView.findViewById(R.id.wfsj);
			holder.wfdz = (TextView) convertView.findViewById(R.id.wfdz);
			holder.cfzl = (TextView) convertView.findViewById(R.id.cfzl);
			holder.jkbj = (TextView) convertView.findViewById(R.id.jkbj);
			holder.fkje = (TextView) convertView.findViewById(R.id.fkje);
			holder.wfjfs = (TextView) convertView.findViewById(R.id.wfjfs);
			holder.wfxw = (TextView) convertView.findViewById(R.id.wfxw);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		try {
			// For example, with mCurrentRow at 2, row 2 gets the gray header and the visible
			// detail, while rows 0, 1 and 3 stay white and collapsed.
			if (mCurrentRow >= 0 && position == mCurrentRow) {
				holder.layoutHeader.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
				holder.layoutDetail.setVisibility(View.VISIBLE);
			} else {
				holder.layoutHeader.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				holder.layoutDetail.setVisibility(View.GONE);
			}
			holder.wfbh.setText(item.getWfbh());
			holder.jdsbh.setText(item.getJdsbh());
			holder.cljgmc.setText(item.getCljgmc());
			holder.wfsj.setText(item.getWfsj());
			holder.wfdz.setText(item.getWfdz());
			holder.cfzl.setText(item.getCfzl());
			holder.jkbj.setText(item.getJkbj());
			// String.valueOf turns these two values into text before they are shown.
			holder.fkje.setText(String.valueOf(item.getFkje()));
			holder.wfjfs.setText(String.valueOf(item.getWfjfs()));
			holder.wfxw.setText(item.getWfxw());
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.text_adapter_exception,
					Toast.LENGTH_LONG).show();
		}
		return convertView;
	}

	/**
	 * Caches the header, the detail area and the ten text views for reuse through the row's tag.
	 */
	private class Holder {
		public TextView wfbh;
		public TextView jdsbh;
		public TextView cljgmc;
		public TextView wfsj;
		public TextView wfdz;
		public TextView cfzl;
		public TextView jkbj;
		public TextView wfxw;
		public TextView fkje;
		public TextView wfjfs;
		public LinearLayout layoutHeader;
		public LinearLayout layoutDetail;
	}
}
