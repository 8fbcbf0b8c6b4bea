/*
 * Shows the installed version name and runs a two-step update flow from one button. The first tap
 * starts a version-check task. Its listener compares the installed version code with the server's,
 * then sets isUpdate and info. A later tap opens a dialog whose confirm button starts an APK
 * download. The download listener drives a shared progress dialog. On success it checks that the
 * downloaded archive has this app's package name and signatures, then hands the file to the system
 * installer and closes the activity.
 */
package com.lanravex.onion.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.entity.VersionInfo;
import com.lanravex.onion.task.DownloadFileTask;
import com.lanravex.onion.task.GetVersionTask;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskAdapter;
import com.lanravex.onion.task.framework.TaskListener;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;
import com.lanravex.onion.util.Tools;

import java.io.File;
import java.util.Arrays;

public class VersionUpdateActivity extends BaseActivity {

	private Context context;
	TextView mVersionName = null;
	TextView mBut_update = null;
	ImageView mImg_update = null;

	String localVersion;

	private DownloadFileTask myTask; // APK下载任务
	private ProgressDialog progressDlg;// 下载进度对话框
	private String apkFileName = "ddyx.apk";
	/**
	 * The download task writes this path and installApk reads it back, so both steps always refer
	 * to the same file.
	 */
	private String cacheFileName = Environment.getExternalStorageDirectory()
			.getPath() + "/" + apkFileName;
	
	/**
	 * Set only by versionListener, and true only after a successful check found a higher server
	 * version code. The button handler uses it to choose between checking again and showing the
	 * update dialog.
	 */
	private boolean isUpdate = false;

	/**
	 * Stays null until a version check succeeds; showUpdataDialog receives it only after isUpdate
	 * has been set true.
	 */
	VersionInfo info = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versionupdate);
		Drawable drawable = this.getResources().getDrawable(android.R.color.white);  
	    // 设置 背景 
		this.getWindow().setBackgroundDrawable(drawable); 

		context = this;
		mVersionName = (TextView) findViewById(R.id.versionName);
		mBut_update = (TextView) findViewById(R.id.but_update);
		mImg_update = (ImageView) findViewById(R.id.img_update);

		mVersionName.setOnClickListener(new OnButtonClicked());
		mBut_update.setOnClickListener(new OnButtonClicked());

		progressDlg = new ProgressDialog(context);
		progressDlg.setTitle("新版本更新");

		localVersion = Tools.getVersionName(context);
		mVersionName.setText(localVersion);
	}

	private class OnButtonClicked implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.but_update:
				// The first tap only asks the server for its version. Once a newer version is
				// known, later taps open the update dialog instead.
				if(isUpdate)
					showUpdataDialog(info);
				else
					versionTask();
				break;
			}
		}

	}
	
	/**
	 * Each call builds a new task, and its outcome arrives in versionListener.
	 */
	public void versionTask()
	{
		GetVersionTask task = new GetVersionTask(context);
		task.setListener(versionListener);
		task.execute();
	}

	private TaskListener versionListener = new TaskAdapter() {

		@Override
		public void onPreExecute(GenericTask task) {
			mLoading.start("正在读取数据...");
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			GetVersionTask myTask = (GetVersionTask) task;

			if (result == TaskResult.OK) {
				info = myTask.getInfo();
				// 判断是否有更新
				if (Tools.getVersionCode(context) < info.getVersion()) {
					isUpdate = true;
					mBut_update.setText("下载最新版");
				} 
				else {
					Toast.makeText(context, "已是最新版本", Toast.LENGTH_LONG).show();
					isUpdate = false;
				}
			} else {
				isUpdate = false;
				Toast.makeText(context, myTask.getErrorMessage(), Toast.LENGTH_LONG).show();
			}
			mLoading.done();
		}
	};

	// 获取APK安装包任务CALLABCK
	private TaskListener apkListener = new TaskListener() {

		public String getName() {
			return null;
		}

		@Override
		public void onCancelled(GenericTask task) {
			progressDlg.dismiss();
		}

		@Override
		public void onPreExecute(GenericTask task) {
			progressDlg.show();
		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {

			if (result == TaskResult.OK)
				installApk();
			else
				showToastText(myTask.getErrorMessage());

			progressDlg.dismiss();
		}

		@Override
		public void onProgressUpdate(GenericTask task, Object... param) {
			// Progress arrives as a code and a value. The file length sets the bar's maximum and
			// resets it to zero; the progress gives the current amount.
			if (param[0].equals(DownloadFileTask.MSG_FILE_LENGTH)) {
				progressDlg.setProgress(0);
				// Casting through Number accepts Integer or Long values. For example, a length of
				// 2000000 followed by progress 500000 shows the bar a quarter full.
				progressDlg.setMax(((Number) param[1]).intValue());
			} else if (param[0].equals(DownloadFileTask.MSG_PROGRESS)) {
				progressDlg.setProgress(((Number) param[1]).intValue());
			}
		}
	};

	// 开始下载文件
	private void apkSetup() {
		// A new task is created on every confirm and replaces the field, so apkListener reports
		// errors from the latest download.
		myTask = new DownloadFileTask(context);
		TaskParams param = new TaskParams();
		param.put("URL", MyApplication.SERVICE_HOST + "/system/" + apkFileName);
		param.put("cacheFilename", cacheFileName);
		myTask.setListener(apkListener);
		myTask.execute(param);

	}

	// 弹出更新对话框
	protected void showUpdataDialog(VersionInfo info) {
		AlertDialog.Builder builer = new AlertDialog.Builder(VersionUpdateActivity.this);
		// If reading the title or content throws, the trace is printed and the dialog still opens
		// with whatever parts were already set.
		try {
			builer.setTitle(info.getTitle());
			builer.setMessage(info.getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 当点确定按钮时触发
		builer.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				apkSetup();
			}
		});

		// 当点取消按钮时触发
		builer.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	// 安装APK 跳转到系统安装包安装
	protected void installApk() {
		File file = new File(cacheFileName);
		// A failed check deletes the file, so the next confirm downloads a fresh copy instead of
		// reusing it.
		if (!isSignedLikeThisApp(file)) {
			file.delete();
			showToastText("安装包校验失败，请重新下载");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		// Closes the activity once the installer has been launched.
		finish();
	}

	// 校验下载的安装包与当前应用使用相同的签名
	private boolean isSignedLikeThisApp(File file) {
		// A missing path or a directory fails the check before any package parsing.
		if (!file.isFile())
			return false;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
					PackageManager.GET_SIGNATURES);
			// An archive the package manager cannot parse, or one without signatures, counts as a
			// failure.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0)
				return false;
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Both checks must pass. A matching signature with a different package name fails, and
			// the signature arrays must agree in count, order and each element.
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, own.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// Raised if this app's own package cannot be found; that is also treated as a failed
			// check.
			return false;
		}
	}
}
