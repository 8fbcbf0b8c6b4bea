/*
 * Downloads a URL to a local file path, both taken from the first TaskParams, copying the stream
 * in 4096-byte chunks. It reports the total length once with MSG_FILE_LENGTH and the running byte
 * count after each chunk with MSG_PROGRESS through onProgressUpdate. A cancel, from the framework
 * or from setCancel, deletes the partly written file and returns CANCELLED; an exception deletes
 * it and returns FAILED.
 */
package com.lanravex.onion.task;

import android.content.Context;
import android.util.Log;

import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载文件任务
 *
 */
public class DownloadFileTask extends GenericTask {

    Context mContext = null;
    String mError = "";
    String mFilename = null;
    /**
     * Set from outside through setCancel and read only after each chunk is written, so a read that
     * blocks delays the stop.
     */
    private boolean cancel = false;

    /**
     * Passed as the first argument of onProgressUpdate so the receiver can tell the file length
     * apart from a progress count.
     */
    public static final int MSG_FILE_LENGTH = 1;
    public static final int MSG_PROGRESS = 2;

    public DownloadFileTask(Context context) {
        this.mContext = context;
    }
  
    
    public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}


	public String getErrorMessage() {
        return mError;   
    }

    /**
     * Null until the background step reads "cacheFilename"; the path stays set after a cancel or
     * failure even though the file is then deleted.
     */
    public String getFilename() {
        return mFilename;   
    }

    @Override
    protected TaskResult _doInBackground(TaskParams... params) {         
        InputStream is = null;
        OutputStream os = null;

        try {
            int netStatus = Tools.checkNet(mContext);
            // 创建异常但不抛出，无网络时仍继续尝试下载
            if (netStatus == 0) {
                APIException ae = new APIException();
            }

            String url = params[0].getString("URL");
            mFilename = params[0].getString("cacheFilename");
            int total = 0;
            URL downloadUrl = new URL(url);
            URLConnection conn = downloadUrl.openConnection();
            is = conn.getInputStream();
            os = new FileOutputStream(mFilename);
            byte[] buffer = new byte[4096]; 
            int readLength = 0;
            // The loop stops once the server-reported length has been written, or, when the server
            // reports none (-1), at the end of the stream. With full 4096-byte reads, a 10000-byte
            // file reports 4096, 8192, then 10000.
            int length = conn.getContentLength();   // 文件总长度
            // Sent before any bytes are read; the value is -1 when the server gives no length.
            onProgressUpdate(MSG_FILE_LENGTH, length);
            while (total < length || length < 0) {
                readLength = is.read(buffer);
                if (readLength < 0 && length < 0)
                    break;
                total = total + readLength;
                os.write(buffer, 0, readLength);
                onProgressUpdate(MSG_PROGRESS, total);
                
                if (this.isCancelled() || cancel) {        // 判断是否被取消
                    new File(mFilename).delete();
                    return TaskResult.CANCELLED;
                }
            }
            Log.d("DownloadDocumentTask", "文件下载" + String.valueOf(total));
        } catch (Exception e) {
            // 下载失败，删除未下载完整的文件
            File f = new File(mFilename);
            if (f.isFile() && f.exists()) {
                f.delete();
            }
            mError = e.getMessage();
            return TaskResult.FAILED;
        } finally {
            // Both closes share one try block whose errors are ignored, so the output stream is
            // closed only if closing the input returns normally.
            try {
                is.close();
                os.close();
            } catch (Exception e) { }
        }
        return TaskResult.OK;      
    }
       

}
