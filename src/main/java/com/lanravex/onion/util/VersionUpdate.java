/*
 * Checks the server for a newer app version. If the user agrees, it downloads the package to
 * external storage and opens the system installer on it. check starts a GetVersionTask, whose
 * listener compares version codes and may show the update dialog. Confirming starts a
 * DownloadFileTask, whose listener drives a horizontal progress dialog and installs on success.
 * Without a Loading widget, the no-network and already-latest toasts are skipped.
 */
package com.lanravex.onion.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.VersionInfo;
import com.lanravex.onion.task.DownloadFileTask;
import com.lanravex.onion.task.GetVersionTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.widget.Loading;

import java.io.File;

public class VersionUpdate {
	private String apkFileName = "ddyx.apk";
	/**
	 * The download is written here and installApk later opens the same path, so both steps must
	 * keep using this field.
	 */
	private String cacheFileName = Environment.getExternalStorageDirectory().getPath() + "/" + apkFileName;
	private ProgressDialog progressDlg;
	private DownloadFileTask downTask;
	private boolean isUpdate = false;
	Context mContext;
	Loading mLoading;
	String localVersion;
	VersionInfo info = null;
	
	public VersionUpdate(Context context) {
		mContext = context;
	}
	
	public VersionUpdate(Context context, Loading loading) {
		mContext = context;
		mLoading = loading;
	}
	
	/**
	 * Must run first, because it creates the progress dialog that the download listener shows,
	 * updates and dismisses.
	 */
	public void check() {
		progressDlg = new ProgressDialog(mContext);
		progressDlg.setTitle("新版本更新");
		progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		
		if (Tools.checkNet(mContext) > 0)
		{
			versionTask();
		} else if( mLoading != null )
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 版本检测
	 */
	private TaskListener versionListener = new TaskAdapter() {
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetVersionTask myTask = (GetVersionTask)task;
			if( result == TaskResult.OK ){				
				int localVersion = Tools.getVersionCode(mContext);
				
				VersionInfo info = myTask.getInfo();
				
				// For example, installed code 3 against server version 4 shows the dialog, while 4
				// against 4 only shows the optional toast.
				if( localVersion < info.getVersion() )
					showUpdataDialog( info );
				else {
					if( mLoading != null )
						Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_LONG).show();
				}
			} else
				Toast.makeText(mContext, myTask.getErrorMessage(), Toast.LENGTH_LONG).show();
			// Failure messages show even without a Loading widget; the widget, if present, is
			// stopped in both outcomes.
			if( mLoading != null )
				mLoading.done();
		}
		
		@Override
		public void onPreExecute(GenericTask task) {
			if( mLoading != null )
				mLoading.start("正在检查新版本...");
		}		
	};
	
    private void versionTask() {
    	GetVersionTask task = new GetVersionTask(mContext);
        task.setListener(versionListener);

        task.execute();
    }
    
	/**
	 * 下载APK，并执行
	 */
	private TaskListener apkListener = new TaskListener() {
		public String getName() {
			return null;
		}
		
		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			if( result == TaskResult.OK ){
				installApk();
			}else
				Toast.makeText(mContext, downTask.getErrorMessage(), Toast.LENGTH_LONG).show();				
			
			// Dismissed after either outcome, including after the installer has been started.
			progressDlg.dismiss();
		}
		
		@Override
		public void onPreExecute(GenericTask task) {
			progressDlg.show();
		}

		@Override
		public void onCancelled(GenericTask task) {
			progressDlg.dismiss();
		}

		@Override
		public void onProgressUpdate(
				GenericTask task, 
				Object... param) {			
			// A length message sets the bar's maximum and resets it to zero, and progress messages
			// then move the bar. Both values are read as Number and narrowed to int.
			if( param[0].equals(DownloadFileTask.MSG_FILE_LENGTH) ){
				progressDlg.setProgress(0);
				progressDlg.setMax(((Number)param[1]).intValue());
			} else if( param[0].equals(DownloadFileTask.MSG_PROGRESS)) {
				progressDlg.setProgress(((Number)param[1]).intValue());
			}
		}
	};
	
    private void apkSetup() {
    	downTask = new DownloadFileTask(mContext);

        TaskParams param = new TaskParams();
        
        // The package is fetched from the service host's system path under the same file name used
        // for the local copy.
        param.put("URL", MyApplication.SERVICE_HOST + "/system/" + apkFileName );
        param.put("cacheFilename", cacheFileName);
        
        downTask.setListener(apkListener);
        downTask.execute(param);
    }
    
    protected void showUpdataDialog( VersionInfo info){
    	AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
    	
    	try {
			builer.setTitle(info.getTitle());
			builer.setMessage(info.getContent());
		} catch (Exception e) {
			// A failure reading the title or text is only logged, and the dialog still shows with
			// whatever was set.
			e.printStackTrace();
		}
    	
    	builer.setPositiveButton("现在更新",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				apkSetup();	
			}			
    	});
    	
    	// The negative button needs no action, since the dialog closes itself when a button is
    	// pressed.
    	builer.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    	
    	AlertDialog dialog = builer.create();
    	dialog.show();
    }
    
    protected void installApk() {    	
    	File file = new File(cacheFileName);
    	Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_VIEW);
    	// Opens the downloaded file with the package-archive MIME type so the system passes it to
    	// the installer.
    	intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    	mContext.startActivity(intent);    	
    }
}
