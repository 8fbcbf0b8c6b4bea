/*
 * Shows a list of BrokeInfo reports, each with a type, content, posting time, an optional picture
 * and an optional sound, and can offer a delete button for the user's own items. setData grows
 * mData across calls, and getView binds each row and wires its taps. A picture tap opens the
 * picture large through the hosting BaseActivity, a sound tap plays or stops audio through one
 * shared MediaPlayer, and a delete tap opens CreatDialog. A confirmed delete runs a BrokeTask, and
 * its listener drops the item and redraws only on success. playState is shared by every row, so a
 * tap on any row while a recording is active stops it instead of starting another.
 */
package com.lanravex.onion.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.Constants;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.activity.BaseActivity;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.task.BrokeTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.BitmapManager;
import com.lanravex.onion.util.CircleImageView;

import java.io.IOException;
import java.util.List;

public class BrokeListAdapter extends ArrayAdapter<BrokeInfo> {
    private Context mContext;
    private List<BrokeInfo> mData;
    private LayoutInflater mInflater;
    /**
     * When false, no row shows a delete button, whatever the item's state.
     */
    private boolean mIsShowDelete = false;
    private boolean mIsNear = false;
    /**
     * item and holder are reassigned on every getView call, so their values hold only for the row
     * being bound at that moment.
     */
    private BrokeInfo item = null;
    private ViewHolder holder = null;
    // 待删除的条目
    private BrokeInfo mDeleteItem;
    // 播放声音
    private MediaPlayer mMediaPlayer;
    // 播放状态
    private boolean playState = false;

    /**
     * Runs when the delete request ends. On success it removes the item confirmed in CreatDialog
     * and redraws; otherwise it shows the task's error message.
     */
    private TaskListener mdeleteBrokeDataListener = new TaskAdapter() {
        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {
            // The cast relies on this private listener being attached only by deleteBrokeTask,
            // which always gives it a BrokeTask.
            BrokeTask myTask = (BrokeTask) task;
            if (result == TaskResult.OK) {
                Toast.makeText(mContext, "删除成功",
                        Toast.LENGTH_LONG).show();

                // remove(Object) drops the first element equal to mDeleteItem; if that item is
                // already gone, the list is left unchanged.
                mData.remove(mDeleteItem);
                BrokeListAdapter.this.notifyDataSetChanged();

            } else {
                Toast.makeText(mContext, myTask.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onPreExecute(GenericTask task) {
        }
    };

    /**
     * isShowDelete decides whether rows may offer deletion; ArrayAdapter's own list stays empty
     * because counts come from mData.
     */
    public BrokeListAdapter(Context context, boolean isShowDelete) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIsShowDelete = isShowDelete;
    }

    /**
     * The first call keeps the caller's list itself, and later calls append to that same list, so
     * pages add up. For example, setData with 10 items and then with 10 more gives a count of 20.
     */
    public void setData(List<BrokeInfo> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        super.clear();
    }

    /**
     * Needs setData first, because mData is not checked here.
     */
    public void remove(int position) {
        mData.remove(position);
    }

    /**
     * Ids come from the item itself; an unset or empty list gives 0, and an index past the end of
     * a non-empty list throws.
     */
    @Override
    public long getItemId(int i) {
        return mData != null && mData.size() != 0 ? mData.get(i).getId() : 0;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public BrokeInfo getItem(int i) {
        return (mData != null && i < mData.size()) ? mData.get(i) : null;
    }

    /**
     * Binds one row and attaches fresh listeners each time, since a recycled row still carries the
     * listeners of the item it showed before. Any exception during binding is caught and shown as
     * a toast, so a bad item leaves the row partly filled and the list keeps running.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_broke, null);
            holder.DeleteButton = (ImageView) convertView
                    .findViewById(R.id.imgDelete);
            holder.mtxttype = (TextView) convertView
                    .findViewById(R.id.txttype);
            holder.mtxtpic = (CircleImageView) convertView
                    .findViewById(R.id.pic);
            holder.mtxtsound = (ImageView) convertView.findViewById(R.id.txtsound);
            holder.mtxtcontent = (TextView) convertView
                    .findViewById(R.id.txtcontent);
            holder.mtxtfbtime = (TextView) convertView
                    .findViewById(R.id.txtfbtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            item = getItem(position);
            holder.mtxttype.setText(item.gettype());
            holder.mtxtcontent.setText(item.getcontent());

             holder.mtxtfbtime.setText(item.getfbtime());
            // A picture counts as present only if the string is non-null, non-empty and not the
            // literal text "null".
            if (item.getpic() != null && !item.getpic().equals("")
                    && !item.getpic().equals("null")) {
                try {
                    BitmapManager.INSTANCE.loadBitmap2(
                            item.getpic(), holder.mtxtpic);
                } catch (Exception e) {
                    Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_LONG)
                            .show();
                }

                // The listener looks the item up again by position when tapped, because the item
                // field is overwritten as later rows are bound.
                holder.mtxtpic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mContext).showBigPicture(
                                getItem(position).getpic(), 2);

                    }
                });
            } else {
                // A recycled row drops the picture, its pending load and its tap of an earlier item.
                holder.mtxtpic.setTag(null);
                holder.mtxtpic.setImageResource(R.drawable.default_img);
                holder.mtxtpic.setOnClickListener(null);
            }

            // 删除按钮
            if (mIsShowDelete && item.getstate() != 1) {
                // The button appears only when deletion is on and the item's state is not 1; its
                // listener passes this row's position to CreatDialog.
                holder.DeleteButton.setVisibility(View.VISIBLE);
                holder.DeleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CreatDialog(position);
                    }
                });
            } else {
                // GONE keeps a recycled row from showing a button that was set up for an earlier
                // item.
                holder.DeleteButton.setVisibility(View.GONE);
            }

            // 播放声音
            if (item.getsound() != null && !item.getsound().equals("")
                    && !item.getsound().equals("null")) {
                holder.mtxtsound.setImageResource(R.drawable.fact_list_recording);
                holder.mtxtsound.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // If nothing is active, a new player is built for this row's sound, whose
                        // URL is IMAGE_HOST2 followed by the item's sound path.
                        if (playState == false) {
                            mMediaPlayer = new MediaPlayer();
                            try {
                                ((ImageView)v).setImageResource(R.drawable.fact_list_recording_no);
                                mMediaPlayer.setDataSource(MyApplication.IMAGE_HOST2+getItem(position).getsound());
                                // It loads in the background and starts once it is ready.
                                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                    }
                                });
                                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        // false hands on to the completion listener below
                                        Toast.makeText(mContext, "录音读取失败",
                                                Toast.LENGTH_LONG).show();
                                        return false;
                                    }
                                });
                                mMediaPlayer.prepareAsync();
                                // The flag is set only once the load has begun, so a source that
                                // fails leaves it false and the next tap tries again.
                                playState = true;
                                mMediaPlayer
                                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            public void onCompletion(
                                                    MediaPlayer mp) {
                                                // On completion, the flag is cleared, the player
                                                // released and the normal icon is put back on the
                                                // view that was tapped.
                                                if (playState == true) {
                                                    playState = false;
                                                }
                                                mp.release();
                                                ((ImageView) v)
                                                        .setImageResource(R.drawable.fact_list_recording);
                                            }
                                        });
                            } catch (IllegalArgumentException e) {
                                // Any of these three exceptions leaves playState false, and the
                                // check below turns that into a release, an icon reset and a
                                // toast.
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // For example, if setDataSource throws, prepareAsync is never reached,
                            // playState stays false, and this block cleans up the unused player.
                            if (playState == false) {
                                mMediaPlayer.release();
                                ((ImageView) v).setImageResource(R.drawable.fact_list_recording);
                                Toast.makeText(mContext, "录音读取失败", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Either branch leaves playState false and releases the player, so the
                            // next tap creates a new one.
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                                playState = false;
                            } else {
                                playState = false;
                            }
                            mMediaPlayer.release();
                        }
                    }
                });
            }else{
            	 // Rows without a sound show the no-recording icon and drop an earlier item's tap.
            	 holder.mtxtsound
                 .setImageResource(R.drawable.fact_list_recording_no);
            	 holder.mtxtsound.setOnClickListener(null);
            }

        } catch (Exception e) {
            Toast.makeText(mContext, R.string.text_adapter_exception,
                    Toast.LENGTH_LONG).show();
        }
        return convertView;

    }

    /**
     * Keeps the row's views in the view's tag so that recycled rows skip the lookups.
     */
    private class ViewHolder {
        public TextView mtxttype;
        public ImageView mtxtsound;
        public CircleImageView mtxtpic;
        public TextView mtxtcontent;
        public TextView mtxtfbtime;
        public ImageView DeleteButton;
    }

    /**
     * 删除按钮执行确认否的警告对话框
     *
     */
    private void CreatDialog(int mPosition) {
        // The item is fixed when the dialog opens, and handed to mDeleteItem only on confirm, so
        // opening another dialog before the request returns does not replace it.
        final BrokeInfo item = getItem(mPosition);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("你确定要删除吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // 发送请求，删除爆料
                mDeleteItem = item;
                deleteBrokeTask(item.getId());
            }
        });
        // Cancel does nothing, so mDeleteItem and the list stay as they were.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.create().show();

    }

    /**
     * 删除爆料
     */
    public void deleteBrokeTask(int id) {
        // Sends the id under the key "id" to the USER_DELETE_NEWS action. The result goes to
        // mdeleteBrokeDataListener, which removes whatever mDeleteItem holds at that moment, as
        // set by the confirm button in CreatDialog.
        BrokeTask authDataTask = new BrokeTask(mContext, Constants.USER_DELETE_NEWS);
        TaskParams params = new TaskParams();
        authDataTask.setListener(mdeleteBrokeDataListener);
        params.put("id", id);
        authDataTask.execute(params);

    }

}
