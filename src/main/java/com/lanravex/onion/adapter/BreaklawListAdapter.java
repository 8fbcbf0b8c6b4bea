/*
 * Fills a list with MotorBreaklawInfo rows, each showing the offence time split into year, month,
 * day and clock time, plus the place, the action and the payment field. The rows come from mData,
 * which setData hands in; getCount and getItem read only that list, not ArrayAdapter's own store,
 * and clear empties both. Each row is inflated once and then reused, with its views kept in a
 * Holder stored in the view's tag.
 */
package com.lanravex.onion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.MotorBreaklawInfo;

import java.util.List;

public class BreaklawListAdapter extends ArrayAdapter<MotorBreaklawInfo> {
	private Context mContext;
	/**
	 * Holds the caller's list by reference, since setData only assigns it, so clear and remove
	 * also change the caller's list.
	 */
	private List<MotorBreaklawInfo> mData;
	private LayoutInflater mInflater;

	public BreaklawListAdapter(Context context) {
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the list without calling notifyDataSetChanged, so the view shows the change only on
	 * its next redraw.
	 */
	public void setData(List<MotorBreaklawInfo> data) {
		mData = data;
	}

	@Override
	public void clear() {
		if (mData != null) {
			mData.clear();
		}
		super.clear();
	}

	/**
	 * Removes by index from mData only; an index outside the list throws from List.remove.
	 */
	public void remove(int position) {
		if (mData != null) {
			mData.remove(position);
		}
	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * An index at or past the end gives null instead of throwing.
	 */
	public MotorBreaklawInfo getItem(int i) {
		return (mData != null && i < mData.size()) ? mData.get(i) : null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MotorBreaklawInfo item = getItem(position);
		Holder holder = null;
		// A new row is inflated and its seven text views are looked up once; a recycled row gets
		// them back from its tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.listitem_breaklaw, null);
			holder.year = (TextView) convertView.findViewById(R.id.year);
			holder.month = (TextView) convertView.findViewById(R.id.month);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.action = (TextView) convertView.findViewById(R.id.action);
			holder.payed = (TextView) convertView.findViewById(R.id.payed);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// wfsj reads "yyyy-MM-dd HH:mm:ss"
		String[] when = item.getWfsj().split("[- ]");
		holder.year.setText(when[0]);
		holder.month.setText(when[1]);
		holder.day.setText(when[2]);
		holder.time.setText(when[3]);
		holder.address.setText(item.getWfdz());
		holder.action.setText(item.getWfxw());
		holder.payed.setText(item.getJkbj());
		return convertView;
	}

	/**
	 * Keeps the row's views so that a recycled row skips the findViewById lookups.
	 */
	private class Holder {
		public TextView year;
		public TextView month;
		public TextView day;
		public TextView time;
		public TextView address;
		public TextView action;
		public TextView payed;
	}
}
