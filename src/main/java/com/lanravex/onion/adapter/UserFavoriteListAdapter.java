/*
 * Shows the user's saved favorites, each a driver or a motor vehicle, as rows of the
 * listitem_user_favorite layout with an icon, three captions and three values. Like the news
 * adapter, it stores items in mData and answers getCount, getItem and getItemId from it. Here
 * setData replaces the list outright rather than appending, and neither setData nor remove
 * notifies the view.
 */
package com.lanravex.onion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.R;
import com.lanravex.onion.entity.UserFavoriteInfo;

import java.util.List;

public class UserFavoriteListAdapter extends ArrayAdapter<UserFavoriteInfo> {
    private List<UserFavoriteInfo> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public UserFavoriteListAdapter(Context context) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<UserFavoriteInfo> data) {
        // Keeps the caller's list by reference, so clear and remove later change that same list.
        mData = data;
    }

    @Override
    public void clear() {
        if (mData != null)
            mData.clear();
        super.clear();
    }

    public void remove(int position){
        // Does nothing while no data has been set.
        if(mData!=null) {
            mData.remove(position);
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for an unset or empty list, otherwise the stored item's id.
        return mData == null || mData.size() == 0 ? 0 : mData.get(i).getId();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public UserFavoriteInfo getItem(int i) {
        return mData == null || i >= mData.size() ? null : mData.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the view is prepared; null when the position is past the end, which the
        // try block below turns into a toast.
        UserFavoriteInfo item = getItem(position);
        Holder holder;
        // A new row is inflated and its views cached in the holder tag only when no recycled view
        // is offered.
        if (convertView == null) {
            holder = new Holder();

            convertView = mInflater.inflate(R.layout.listitem_user_favorite, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.labV1 = (TextView) convertView.findViewById(R.id.labV1);
            holder.labV2 = (TextView) convertView.findViewById(R.id.labV2);
            holder.labV3 = (TextView) convertView.findViewById(R.id.labV3);
            holder.v1 = (TextView) convertView.findViewById(R.id.v1);
            holder.v2 = (TextView) convertView.findViewById(R.id.v2);
            holder.v3 = (TextView) convertView.findViewById(R.id.v3);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();
        try {
            // The type picks the icon and the captions: name, ID card and FN for drivers; vehicle
            // type, plate number and vehicle number for vehicles.
            if (item.getType() == UserFavoriteInfo.KEY_TYPE_DRIVER) {
                holder.img.setBackgroundResource(R.drawable.list_people);
                holder.labV1.setText(R.string.violate_driver_label_name);
                holder.labV2.setText(R.string.violate_driver_label_idcard);
                holder.labV3.setText(R.string.violate_driver_label_FN);
            } else if (item.getType() == UserFavoriteInfo.KEY_TYPE_MOTOR) {
                holder.img.setBackgroundResource(R.drawable.list_car);
                holder.labV1.setText(R.string.violate_vehicle_label_type);
                holder.labV2.setText(R.string.violate_vehicle_label_plate_no);
                holder.labV3.setText(R.string.violate_vehicle_label_vehicle_no);
            }
            // The three values are set whatever the type, so their meaning on screen follows the
            // captions chosen above.
            holder.v1.setText(item.getV1());
            holder.v2.setText(item.getV2());
            holder.v3.setText(item.getV3());
        } catch (Exception e) {
            // A null item or any binding failure is shown as a long toast and the row is returned
            // as it stands.
            Toast.makeText(mContext, R.string.text_adapter_exception,
                    Toast.LENGTH_LONG).show();
        }

        return convertView;
    }

    private class Holder {

        public ImageView img;

        public TextView labV1;
        public TextView labV2;
        public TextView labV3;

        public TextView v1;
        public TextView v2;
        public TextView v3;
    }
}
