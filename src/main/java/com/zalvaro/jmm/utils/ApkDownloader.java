/*
 * Downloads an update APK through the system DownloadManager, shows its progress in a
 * VersionUpdateDialog, and opens the package installer when the download finishes. The first
 * constructor enqueues the download, starts polling with message 16 on ProgressHandler and
 * registers DownloadCompleteReceiver. The handler and the receiver both rely on the downloadId and
 * downloadManager set there. The second constructor skips downloading and installs a file already
 * in the release/apk folder. installApk opens the file through a FileProvider URI with temporary
 * read permission.
 */
package com.zalvaro.jmm.utils;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velnono.lib.base.event.BaseEvent;
import com.qq.e.R;
import com.zalvaro.jmm.dialog.VersionUpdateDialog;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;

public final class ApkDownloader {
  public DownloadManager downloadManager;
  public long downloadId;
  public String apkDir;
  public String apkPath;
  public final DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
  public final Context context;
  /**
   * Last computed percent, from 0 to 100, kept between polls.
   */
  public long progress = 0;
  /**
   * Set only by the first constructor and cast back to VersionUpdateDialog wherever it is used.
   */
  public BaseEvent listener;
  /**
   * Counts completed polls; it is checked before each increment, so the sixth query sees 5.
   */
  public byte pollCount;
  public final ProgressHandler handler;

  public ApkDownloader(Context context, String apkUrl, String mFileName, VersionUpdateDialog listener) {
    this.context = context;
    this.handler = new ProgressHandler(context);

    this.listener = listener;

    DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(apkUrl));
    downloadRequest.setAllowedOverRoaming(false);
// 设置通知栏的标题
    downloadRequest.setTitle("剧满满APP" + "更新");
    downloadRequest.setDescription(context.getString(R.string.app_name) + "下载");
    downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
// 在系统下载管理界面中显示
    downloadRequest.setVisibleInDownloadsUi(true);


    // The APK goes under the app's external files folder. An existing file with the same name is
    // deleted first, so DownloadManager writes a fresh file.
    apkDir = context.getExternalFilesDir("") + "/release/apk/";
    File apkFile = new File(apkDir, mFileName);
    if (!apkFile.exists()) {
// 文件不存在时先创建上级目录
      apkFile.getParentFile().mkdirs();
    } else {
      apkFile.delete();
    }
// 设置下载文件保存的路径和文件名
    downloadRequest.setDestinationUri(Uri.fromFile(apkFile));
    apkPath = apkFile.getAbsolutePath();

// 获取DownloadManager服务
    if (downloadManager == null) {
      downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    // If the service is missing, nothing is enqueued and no polling starts, but the receiver below
    // is still registered. The first poll runs one second after enqueueing.
    if (downloadManager != null) {
// 将下载任务加入下载队列，否则不会进行下载
      downloadId = downloadManager.enqueue(downloadRequest);
// 查询进度
      handler.sendEmptyMessageDelayed(16, 1000);
    }
// 注册下载结束广播
    context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
  }


  /**
   * Used when the APK is already downloaded: it builds apkPath in the same folder and starts
   * installation at once. downloadManager and listener stay unset on this path.
   */
  public ApkDownloader(Context context, String fileName) {
    this.context = context;
    this.handler = new ProgressHandler(context);
    apkDir = context.getExternalFilesDir("") + "/release/apk/";
    apkPath = apkDir + fileName;
    installApk();
  }


  /**
   * Before launching the installer, writes the APK's byte length as text into a file named
   * fileLength beside it, for example 10485760 for a 10 MB file. FLAG_ACTIVITY_NEW_TASK is needed
   * because context may not be an activity.
   */
  public void installApk() {
    if (apkPath == null) {
      return;
    }
    File apkFile = new File(apkPath);
    if (apkFile.exists()) {
      String path = apkFile.getParent();
      File file = new File(path, "fileLength");
      try {
        FileWriter writer = new FileWriter(file);
        writer.write(String.valueOf(apkFile.length()));
        writer.flush();
        writer.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    File file = new File(apkPath);
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // The authority must match a FileProvider declared for the app, or getUriForFile throws.
    Uri apkUri = FileProvider.getUriForFile(context, "com.zalvaro.jmm.provider", file);
//添加这一句表示对目标应用临时授权该Uri所代表的文件
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  /**
   * On each message 16 it queries DownloadManager for downloadId and posts the message again until
   * progress reaches 100.
   */
  public final class ProgressHandler extends Handler {

    public ProgressHandler(Context context) {
      new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 16) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToLast()) {
          try {
            long soFarBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long allBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // If the total size is still unknown (zero or negative) after five polls, the dialog
            // switches to openDownloadUrl and polling stops.
            if (allBytes <= 0 && pollCount == 5) {
              ((VersionUpdateDialog) listener).openDownloadUrl();
              return;
            }
            // Uses integer division; for example, 2,500,000 of 10,000,000 bytes gives 25. An
            // unknown total gives 0.
            progress = allBytes <= 0 ? (progress = 0) : (soFarBytes * 100 / allBytes);
            updateProgress(progress);
            pollCount++;
            cursor.close();
            // Spaces polls about half a second apart. The wait runs on the thread that services
            // this handler.
            Thread.sleep(500);
            if (progress < 100) {
              handler.sendEmptyMessage(16);
            }
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Sends the percent to the dialog's progress bar. The hint text changes for every value below
   * 100, so at 100 it keeps the last text shown.
   */
  private void updateProgress(long progress) {
    ((VersionUpdateDialog) listener).progressBar.setProgress((int) progress);
    if (progress != 100) {
      ((VersionUpdateDialog) listener).hintView.setText("已下载" + progress + "%");
    }
  }

  /**
   * Fires on any download-complete broadcast but looks up only downloadId. Success installs the
   * APK; failure shows a toast and unregisters this receiver; any other status is ignored.
   */
  final class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
      Cursor cursor = downloadManager.query(query);
      if (cursor.moveToFirst()) {
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        switch (status) {
          case DownloadManager.STATUS_SUCCESSFUL:// 下载完成
            installApk();
            cursor.close();
            break;
          case DownloadManager.STATUS_FAILED:// 下载失败
            Toast.makeText(ApkDownloader.this.context, "下载失败", Toast.LENGTH_SHORT).show();
            cursor.close();
            ApkDownloader.this.context.unregisterReceiver(receiver);
            break;
          default:
            break;
        }
      }
    }
  }
}
