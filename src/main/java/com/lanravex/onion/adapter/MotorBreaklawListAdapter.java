/*
 * Shows MotorBreaklawInfo records as expandable rows. A header line is always visible, and a
 * detail block appears only for the row whose position equals mCurrentRow; that row's header turns
 * gray while the others stay white. Rows read mData, which setData replaces by reference, and
 * getCount and getItem use only that list. The caller picks the open row through setCurrentRow,
 * which triggers no redraw itself, and reads it back with getCurrentRow.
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
import com.lanravex.onion.entity.MotorBreaklawInfo;

import java.util.List;

public class MotorBreaklawListAdapter extends ArrayAdapter<MotorBreaklawInfo> {
    private Context mContext;
    private List<MotorBreaklawInfo> mData;
    /**
     * Starts at -1 so that no row is open until a caller picks one.
     */
    private int mCurrentRow = -1;
    private LayoutInflater mInflater;

    public MotorBreaklawListAdapter(Context context) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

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

    public void remove(int position) {
        if (mData != null) {
            mData.remove(position);
        }
    }

    /**
     * Accepts any int; a negative value or a position past the end leaves every row collapsed, and
     * setting the current value again does not close it.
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

    public MotorBreaklawInfo getItem(int i) {
        return (mData != null && i < mData.size()) ? mData.get(i) : null;
    }

    /**
     * Each call sets both the header color and the detail visibility, so reused rows never carry
     * over an earlier row's open state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        MotorBreaklawInfo item = getItem(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.listitem_motor_breaklaw,
                    null);
            holder.layoutHeader = (LinearLayout) convertView
                    .findViewById(R.id.layoutHeader);
            holder.layoutDetail = (LinearLayout) convertView
                    .findViewById(R.id.layoutDetail);
            holder.wfsj = (TextView) convertView.findViewById(R.id.wfsj);
            holder.clbj = (TextView) convertView.findViewById(R.id.clbj);
            holder.jkbj = (TextView) convertView.findViewById(R.id.jkbj);
            holder.wfdz = (TextView) convertView.findViewById(R.id.wfdz);
            holder.fkje = (TextView) convertView.findViewById(R.id.fkje);
            holder.cjjgmc = (TextView) convertView.findViewById(R.id.cjjgmc);
            holder.cljgmc = (TextView) convertView.findViewById(R.id.cljgmc);
            holder.wfxw = (TextView) convertView.findViewById(R.id.wfxw);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        try {
            // For example, with mCurrentRow at 0, only the first row is gray and expanded; once it
            // is set back to -1 and the list redraws, all rows fold up.
            if (mCurrentRow >= 0 && position == mCurrentRow) {
                holder.layoutHeader.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.gray));
                holder.layoutDetail.setVisibility(View.VISIBLE);
            } else {
                holder.layoutHeader.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.white));
                holder.layoutDetail.setVisibility(View.GONE);
            }
            holder.wfsj.setText(item.getWfsj());
            holder.clbj.setText(item.getClbj());
            holder.jkbj.setText(item.getJkbj());
            holder.wfdz.setText(item.getWfdz());
            // The fine amount goes through String.valueOf to become text, unlike the other fields,
            // which are passed as they are.
            holder.fkje.setText(String.valueOf(item.getFkje()));
            holder.cljgmc.setText(item.getCljgmc());
            holder.cjjgmc.setText(item.getCjjgmc());
            holder.wfxw.setText(item.getWfxw());
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.text_adapter_exception,
                    Toast.LENGTH_LONG).show();
        }
        return convertView;
    }

    /**
     * Holds the header, the detail block and eight text views, kept in the row's tag for reuse.
     */
    private class Holder {
        public TextView wfsj;
        public TextView wfdz;
        public TextView wfxw;
        public TextView fkje;
        public TextView clbj;
        public TextView jkbj;
        public TextView cljgmc;
        public TextView cjjgmc;
        public LinearLayout layoutHeader;
        public LinearLayout layoutDetail;
    }
}
