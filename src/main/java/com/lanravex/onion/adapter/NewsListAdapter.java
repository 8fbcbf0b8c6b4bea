/*
 * Binds a list of NewsInfo items to rows of the listitem_news layout, showing each row either as a
 * news article (title, summary, date and picture) or as an event (type, summary and date). The
 * adapter keeps its items in mData instead of the ArrayAdapter's own storage, so getCount, getItem
 * and getItemId all read mData. setData and remove change that list without notifying the list
 * view.
 */
package com.lanravex.onion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.util.BitmapManager;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<NewsInfo> {
    /**
     * Backing list; null until the first setData, and counted as empty while null.
     */
    private List<NewsInfo> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Resource id 0 is passed to the superclass because getView inflates its own layout.
     */
    public NewsListAdapter(Context context) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<NewsInfo> data) {
        // The first call keeps the given list itself, and later calls append into that same list,
        // so pages accumulate: 20 items followed by 10 gives a count of 30.
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
    }

    @Override
    public void clear() {
        if (mData != null)
            mData.clear();
        // super.clear also empties the ArrayAdapter's internal list and, by default, notifies the
        // view of the change.
        super.clear();
    }

    public void remove(int position){
        mData.remove(position);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for an unset or empty list; otherwise the item's own id, so the position must
        // be in range.
        return mData == null || mData.size() == 0 ? 0 : mData.get(i).getId();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public NewsInfo getItem(int i) {
        // A position at or past the end yields null instead of throwing.
        return mData == null || i >= mData.size() ? null : mData.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its child lookups cached in the holder tag
        // only when none is offered, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.listitem_news, null);

            holder.NewsLayout = (RelativeLayout) convertView.findViewById(R.id.news);
            holder.EventLayout = (LinearLayout) convertView.findViewById(R.id.event);

            holder.Img = (ImageView) convertView.findViewById(R.id.img);
            holder.Title = (TextView) convertView.findViewById(R.id.title);
            holder.Summary = (TextView) convertView.findViewById(R.id.summary);
            holder.Created = (TextView) convertView.findViewById(R.id.created);

            holder.EventType = (TextView) convertView.findViewById(R.id.event_type);
            holder.EventSummary = (TextView) convertView.findViewById(R.id.event_summary);
            holder.EventCreated = (TextView) convertView.findViewById(R.id.event_created);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        try {
            NewsInfo item = getItem(position);

            // Both layouts exist in every row and a recycled row may come from the other kind, so
            // each branch sets both visibilities.
            if (item.isEvent()) {

                holder.NewsLayout.setVisibility(View.GONE);
                holder.EventLayout.setVisibility(View.VISIBLE);

                holder.EventSummary.setText(item.getSummary());
                holder.EventType.setText(item.getEventTypeName());
                holder.EventCreated.setText(item.getCreated());
            } else {

                holder.NewsLayout.setVisibility(View.VISIBLE);
                holder.EventLayout.setVisibility(View.GONE);

                holder.Title.setText(item.getTitle());
                holder.Summary.setText(item.getSummary());
                holder.Created.setText(item.getCreated());

                BitmapManager.INSTANCE.loadBitmap(item.getFocusPicture(), holder.Img);
            }
        } catch (Exception e) {
            // A null item (position past the end) or any failure while binding is reported with a
            // long toast, and the row is still returned with whatever content it already had.
            Toast.makeText(mContext, R.string.text_adapter_exception,
                    Toast.LENGTH_LONG).show();
        }

        return convertView;
    }

    private class ViewHolder {
        RelativeLayout NewsLayout;
        LinearLayout EventLayout;

        public ImageView Img;
        public TextView Title;
        public TextView Summary;
        public TextView Created;

        //EventInfo
        public TextView EventType;
        public TextView EventSummary;
        public TextView EventCreated;
    }
}
