/*
 * Drives an in-app update. promptUpdate shows a localized dialog with the update message and a
 * download button. showProgressDialog inflates a progress bar, then runs the ApkDownloader task on
 * a new thread. UpdateHandler turns message 1 into progress bar updates and message 2 into
 * installApk. installApk makes golive30.apk in the files directory readable by others and opens it
 * with the package installer. All labels are looked up by languageCode.
 */
package com.sellania.tc.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.sellania.phone.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class UpdateManager {
	/**
	 * Static and overwritten by each constructor call with the context's files directory, where
	 * installApk looks for golive30.apk.
	 */
	static String filesDirPath;
	private Context context;
	/* 更新提醒窗口 */
	private Dialog updateDialog;
	/* 下载进度窗口 */
	private Dialog progressDialog;
	private Thread downloadThread;
	/**
	 * Key into the label maps (en, zh, zh_tw). An unknown or null code makes get return null, so
	 * the titles and buttons have no text.
	 */
	public String languageCode;
	public String message = "";
	public String apkUrl = "";
	/**
	 * 0 adds a postpone button to the prompt. Any other value leaves only the download button.
	 */
	public int updateType = 0;

	ProgressBar progressBar;

	/**
	 * Latest download progress, applied to progressBar when the handler receives message 1.
	 */
	int progressValue;
	HashMap titleTexts = new DialogTitles(this);

	HashMap positiveTexts = new PositiveLabels(this);

	HashMap negativeTexts = new LaterLabels(this);

	HashMap progressTitleTexts = new ProgressTitles(this);

	HashMap cancelTexts = new CancelLabels(this);

	/**
	 * Set by the progress dialog's cancel button, and nothing in this class resets it.
	 */
	boolean cancelled = false;

	Handler handler = new UpdateHandler(this);
	private Runnable downloadTask = new ApkDownloader(this);
	
	public UpdateManager(Context context) {
		this.context = context;
		filesDirPath = context.getFilesDir().getPath();
	}


	private void showUpdateDialog() {
		AppLog.log("updateDialogLanguage", languageCode+"");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle((CharSequence) titleTexts.get(languageCode));
		builder.setMessage(message);
		builder.setPositiveButton((CharSequence) positiveTexts.get(languageCode),
				new UpdateConfirmListener(this));
		if (updateType == 0) {
			builder.setNegativeButton((CharSequence) negativeTexts.get(languageCode),
					new DismissListener(this));
		}
		updateDialog = builder.create();
		updateDialog.show();
	}
	

	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle((CharSequence) progressTitleTexts.get(languageCode));
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(context);
		// progressBar must exist before startDownload runs, since handler message 1 writes into
		// it.
		View v = inflater.inflate(R.layout.updateprogress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton((CharSequence) cancelTexts.get(languageCode),
				new CancelClickListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		// 下载文件
		startDownload();
	}

	private void startDownload() {
		// Each call starts a new thread, but they all run the same downloadTask instance.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	final void installApk() {
		AppLog.log("updateM", "installApk:start");
		// 取消下载对话框显示
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		AppLog.log("updateM", "stratChangeRoot");
		// Mode 644 lets other apps, such as the package installer, read the file from this app's
		// private directory.
		String cmd = "chmod "+"644"+" "+filesDirPath+ "/golive30.apk";
		Runtime runtime = Runtime.getRuntime();
		try {
			Process chmod = runtime.exec(cmd);
			// waitFor ensures the permission change has finished before the file is checked and
			// handed off.
			chmod.waitFor();
			chmod.destroy();
		} catch (IOException | InterruptedException e) {
			AppLog.log("updateM", "changeRoot:");
			e.printStackTrace();
		}
		AppLog.log("updateM", "ChangeRootEnd");
		File apkfile = new File(filesDirPath, "golive30.apk");
		// A missing file is only logged; nothing is shown to the user.
		if (!apkfile.exists()) {
			AppLog.log("updateM", "apkfile not exists");
			return;
		}else{
			AppLog.log("updateM", "startOpenApk/apksize:"+apkfile.length());
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			AppLog.log("updateM", "startActivity");
			context.startActivity(i);
		}
	}
	
	/**
	 * Shows only the prompt. languageCode, message and updateType are read when the dialog is
	 * built, so they should be set before this call.
	 */
	public void promptUpdate() {
		showUpdateDialog();
	}
}
