/*
 * Shows news channels as grid cells, with the selected one drawn in the channel color with white
 * text and the rest drawn white with black text. mData comes from setData, and refresh(pos)
 * rebuilds it so that only the item at pos is marked selected. getView reads each item's selected
 * flag, so the highlight follows whatever refresh last set.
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
import com.lanravex.onion.entity.NewsChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelGridAdapter extends ArrayAdapter<NewsChannelInfo> {
	private Context mContext;
	private List<NewsChannelInfo> mData;
	private LayoutInflater mInflater;

	public NewsChannelGridAdapter(Context context) {
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<NewsChannelInfo> data) {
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

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public NewsChannelInfo getItem(int i) {
		return (mData != null && i < mData.size()) ? mData.get(i) : null;
	}

	/**
	 * Builds a new list holding the same item objects and marks only index pos as selected; a pos
	 * out of range leaves every item unselected. For example, with 4 channels and pos 1, items 0,
	 * 2 and 3 are cleared and item 1 is set. The flags change on the shared objects, so the old
	 * list sees them too, and nothing here triggers a redraw.
	 */
	public List<NewsChannelInfo> refresh(int pos) {
		List<NewsChannelInfo> list = new ArrayList<NewsChannelInfo>();
		for (int i = 0; i < mData.size(); i++) {
			NewsChannelInfo info = mData.get(i);
			if (i == pos)
				info.setSelected(true);
			else
				info.setSelected(false);
			list.add(info);
		}
		mData = list;
		return list;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NewsChannelInfo item = getItem(position);
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.listitem_channel, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		try {
			holder.name.setText(item.getName());
			// Both branches set the background and the text color, so a recycled cell does not
			// keep an earlier selection.
			if (item.isSelected()) {
				holder.layout.setBackgroundResource(R.color.channel_bg);
				holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				holder.layout.setBackgroundResource(R.color.white);
				holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.text_adapter_exception,
					Toast.LENGTH_LONG).show();
		}
		return convertView;
	}

	private class Holder {
		public LinearLayout layout;
		public TextView name;
	}
}
