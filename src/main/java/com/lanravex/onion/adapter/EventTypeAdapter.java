/*
 * Feeds a spinner or list with the names of EventTypeInfo entries, each row being the platform's
 * simple spinner item with its single text view. Entries come from mData, set through setData, and
 * getItemId returns each entry's own id, so a selected position maps back to its record.
 */
package com.lanravex.onion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanravex.onion.entity.EventTypeInfo;

import java.util.List;

public class EventTypeAdapter extends ArrayAdapter<EventTypeInfo> {
	private Context mContext;
	private List<EventTypeInfo> mData;
	private LayoutInflater mInflater;
	/**
	 * textViewResourceId goes only to ArrayAdapter; getView always inflates simple_spinner_item no
	 * matter what is passed.
	 */
	public EventTypeAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<EventTypeInfo> data) {
		mData = data;
	}

	/**
	 * Needs setData first, since mData is not checked, and index errors surface from List.remove.
	 */
	public void remove(int position) {
		mData.remove(position);
	}

	@Override
	public long getItemId(int i) {
		// Gives 0 when there is no data; otherwise it gives the entry's id rather than its
		// position.
		return mData != null && mData.size() != 0 ? mData.get(i).getId() : 0;
	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public EventTypeInfo getItem(int i) {
		return (mData != null && i < mData.size()) ? mData.get(i) : null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The platform layout supplies text1 as its only text view, which is all that this
			// holder keeps.
			convertView = mInflater.inflate(android.R.layout.simple_spinner_item, null);
			holder.mArterName = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EventTypeInfo mItem = getItem(position);
		String paycontent = mItem.getname();
		holder.mArterName.setText(paycontent);
		return convertView;
	}

	private class ViewHolder {
		public TextView mArterName;
	}
}
