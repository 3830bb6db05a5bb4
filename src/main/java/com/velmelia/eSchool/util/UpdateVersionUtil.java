/*
 * Checks the server for a newer app version, asks the user to update, downloads the APK on a
 * worker thread and hands it to the system installer. checkVersion posts the request, and a newer
 * version leads to showUpdateDialog. Confirming there, with read/write permission granted, calls
 * downloadApk, which starts DownloadApkThread. The thread writes the file under mSavePath and
 * reports progress, completion or failure as message codes to mHandler. The handler updates either
 * a notification (type 1) or a ProgressDialog, then calls installApk. A check that ends without an
 * install, and the start of a background download, are reported through
 * OnUpdateListener.checkUpdateFinish.
 */
package com.velmelia.eSchool.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.VersionBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class UpdateVersionUtil {
    private Context context;
    private VersionBean versionBean;
    private OnUpdateListener onUpdateListener;
    /**
     * Copied from the server's version type only once a newer version is found; 1 selects a
     * notification-driven download and a cancel listener on the dialog, any other value a blocking
     * progress dialog.
     */
    private int isUpdate;// 更新类型：1-后台更新

    //保存的路径
    private String mSavePath;
    //保存的文件名
    private String fileName = "eSchool.apk";
    //下载进度
    private int progress;
    //进度条
    private ProgressDialog downloadDialog;
    //消息通知
    private NotificationManager mNotificationManager;
    /**
     * Built only by createNotify in type-1 mode; the handler checks it for null before pushing
     * progress through it.
     */
    private NotificationCompat.Builder notifyBuilder;
    private static final int NOTIFICATION_FLAG = 1;

    //下载中
    private static final int DOWNLOADING = 1;
    //下载完毕
    private static final int DOWNLOAD_FINISH = 2;
    //取消下载
    private static final int UPDATE_CANCEL = 3;
    //下载安装包错误
    private static final int DOWNLOAD_ERROR = 4;
    //更新已结束
    private static final int UPDATE_FINISH = 5;

    /**
     * The Handler is created here, so it runs its callbacks on the thread that builds this object;
     * that thread must be the main thread because the callbacks touch dialogs and toasts.
     */
    public UpdateVersionUtil(Context context, OnUpdateListener onUpdateListener) {
        this.context = context;
        this.onUpdateListener = onUpdateListener;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mSavePath = context.getExternalFilesDir("/continuingEducation/download").getAbsolutePath();
        initHandler();
    }

    private Handler mHandler;

    private void initHandler() {
        // The worker thread sends only bare message codes, and the handler reads the shared
        // progress field, so all UI changes for the download happen here.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWNLOADING:
                        // Type 1 reports progress through the notification with id
                        // NOTIFICATION_FLAG; every other type updates the progress dialog.
                        if (isUpdate == 1) {
                            if (notifyBuilder != null) {
                                notifyBuilder.setProgress(100, progress, false);
                                // 最后要通知一下，否则更新无效
                                mNotificationManager.notify(NOTIFICATION_FLAG, notifyBuilder.build());
                            }
                        } else {
                            updateDownloadProgress(100, progress);
                        }
                        break;
                    case DOWNLOAD_FINISH:
                        // 下载完毕后，先移除通知，再安装
                        if (isUpdate == 1) {
                            // 移除通知
                            mNotificationManager.cancel(NOTIFICATION_FLAG);
                        } else {
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }
                        }
                        // mSavePath and fileName are the same fields the worker thread wrote to,
                        // so the install picks up the versioned file set in downloadApk.
                        installApk(mSavePath, fileName);
                        break;
                    // These codes only end the check through the listener; DOWNLOAD_ERROR does the
                    // same after a toast.
                    case UPDATE_CANCEL:
                        if (onUpdateListener != null) {
                            onUpdateListener.checkUpdateFinish();
                        }
                        break;
                    case DOWNLOAD_ERROR:
                        //下载apk失败
                        ToastUtil.showShort(context, "下载安装包出错");
                        if (onUpdateListener != null) {
                            onUpdateListener.checkUpdateFinish();
                        }
                        break;
                    case UPDATE_FINISH:
                        if (onUpdateListener != null) {
                            onUpdateListener.checkUpdateFinish();
                        }
                        break;
                }
            }
        };

    }

    /**
     * 安装APK文件
     */
    private void installApk(String saveFileName, String fileName) {
        File apkFile = new File(saveFileName, fileName);
        // If the file is absent, it returns without a prompt or a listener call.
        if (!apkFile.exists()) {
            return;
        }
        try {
            // 通过Intent安装APK文件
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= 24) {
                Uri uriForFile = FileProvider.getUriForFile(context, "com.velmelia.eSchool.provider", apkFile);
                // setFlags replaces every flag, so it must come before addFlags or the read grant
                // would be wiped.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // NEW_TASK is set in both branches because the context may not be an Activity.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(context, "安装APP失败，请到应用商店更新");
            e.printStackTrace();
        }
    }

    /**
     * 检查App更新
     */
    public void checkVersion() {
        HttpUtils.post(HttpConfig.getInstance().VERSION_INFO, "VERSION_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonResp) {
                // Only code 200 with a data object proceeds; any other reply ends the check
                // through the listener.
                if (jsonResp.optInt("code") == 200 && jsonResp.optJSONObject("data") != null) {
                    versionBean = AbJsonUtil.fromJson(jsonResp.optJSONObject("data").toString(), VersionBean.class);
                    if (versionBean != null) {
                        String localVersion = Tool.getInstance().getAppVersionName(context);
                        int compareResult = Tool.getInstance().compare(versionBean.getVersionCode(), localVersion);
                        // Only a compare result of 1 counts as a newer server version; any other
                        // result ends the check, or shows the already-latest toast when no
                        // listener is set.
                        if (compareResult == 1) {//有新版本
                            isUpdate = versionBean.getVersionType();
                            showUpdateDialog();
                        } else {
                            if (onUpdateListener != null) {
                                onUpdateListener.checkUpdateFinish();
                            } else {
                                ToastUtil.showShort(context, "当前已是最新版本~");
                            }
                        }
                    }
                } else {
                    if (onUpdateListener != null) {
                        onUpdateListener.checkUpdateFinish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // A null message skips the toast, but the listener is still told the check has
                // finished.
                if (message != null) {
                    ToastUtil.showShort(context, message);
                }
                if (onUpdateListener != null) {
                    onUpdateListener.checkUpdateFinish();
                }
            }

        });
    }

    /**
     * Callers use this to continue their own flow once no update is shown, a background download
     * has started, or the check failed.
     */
    public interface OnUpdateListener {
        /**
         * 检查完毕
         */
        public void checkUpdateFinish();
    }

    /**
     * 新版本更新日志提示框
     */
    private void showUpdateDialog() {
        CEApplication.IS_SHOW_HOME_AD = false;

        CommonDialog dialog = new CommonDialog(context, versionBean.getVersionDesc());
        dialog.setTitle("新版本" + versionBean.getVersionCode());
        dialog.setConfirmText("更新版本");
        // A cancel listener is attached only for type 1, so only then does cancelling end the
        // check through the listener.
        if (isUpdate == 1) {
            dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    if (onUpdateListener != null) {
                        onUpdateListener.checkUpdateFinish();
                    }
                }
            });
        }
        dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // context is cast to BaseActivity, so this class must be built with one when the
                // dialog can be confirmed; if the permission check returns false, the dialog stays
                // open and nothing downloads.
                if( PermissionUtils.checkReadWrite((BaseActivity)context)) {
                    dialog.dismiss();
                    downloadApk();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void downloadApk() {
        // Puts the version code in the name, e.g. code 2.1.0 gives eSchool2.1.0.apk, so downloads
        // of different versions use different files.
        fileName = "eSchool" + versionBean.getVersionCode() + ".apk";
        if (isUpdate == 1) {
            // In background mode the listener is told at once so the app can carry on while the
            // file downloads.
            if (onUpdateListener != null) {
                onUpdateListener.checkUpdateFinish();
            }
            ToastUtil.showShort(context, "新版本正在后台下载...");
            //开启后台下载时需要创建Notification
            createNotify();
        } else {
            showDownloadDialog();
        }
        //开线程下载
        new DownloadApkThread(versionBean.getVersionUrl(), fileName).start();
    }

    /**
     * Runs the blocking network and file I/O off the main thread and talks to the UI only through
     * mHandler.
     */
    private class DownloadApkThread extends Thread {
        private URL url;
        private String fileName;

        private DownloadApkThread(String url, String fileName) {
            try {
                this.url = new URL(url);
                this.fileName = fileName;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                //创建连接
                URLConnection conn = url.openConnection();

                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                File file = new File(mSavePath);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    // Creates the download folder on first use so the FileOutputStream below can
                    // open the file.
                    file.mkdirs();
                }
                File apkFile = new File(file, fileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                // 缓存
                byte buf[] = new byte[10240];
                // 写入到文件中
                do {
                    // Reads in 10 KB chunks until read returns -1, which ends the loop at the end
                    // of the stream.
                    int numRead = is.read(buf);
                    count += numRead;
                    if (numRead <= 0) {
                        break;
                    }
                    // 计算进度条位置
                    progress = (int) (((double) count / length) * 100);
                    // 更新进度
                    if (progress % 10 == 0)
                        mHandler.sendEmptyMessage(DOWNLOADING);
                    fos.write(buf, 0, numRead);
                } while (true);
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);

                is.close();
                fos.close();
            } catch (IOException e) {
                // Any connection, read or write failure ends here and reaches the handler as
                // DOWNLOAD_ERROR.
                Log.e("下载文件出错", "UpdateVersionUtil", e);
                // 下载文件出错
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
            }
        }
    }

    // BEGIN 显示下载进度
    private void showDownloadDialog() {
        // The dialog cannot be dismissed by the user and has a fixed maximum of 100 to match the
        // percentage the thread computes.
        downloadDialog = new ProgressDialog(context);
        downloadDialog.setTitle("下载");
        downloadDialog.setMessage("正在下载安装包");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setIndeterminate(false);
        downloadDialog.show();
        downloadDialog.setMax(100);
        downloadDialog.setProgress(0);

    }

    /**
     * 显示更新下载进度
     */
    private void updateDownloadProgress(int max, int progress) {
        // Guards type-1 downloads, where no dialog exists.
        if (downloadDialog != null) {
            downloadDialog.setMax(max);
            downloadDialog.setProgress(progress);
        }
    }


    /**
     * 创建通知栏
     */
    private void createNotify() {
        // Uses the fixed id NOTIFICATION_FLAG so later progress updates replace this notification
        // and DOWNLOAD_FINISH can cancel it.
        notifyBuilder = new NotificationCompat.Builder(context);
        notifyBuilder.setTicker("e学堂下载中");
        notifyBuilder.setSmallIcon(R.mipmap.logo);
        notifyBuilder.setContentTitle("e学堂");
        notifyBuilder.setContentText("新版e学堂下载中");
        notifyBuilder.setProgress(100, 0, false);
        Notification notification = notifyBuilder.build();
        mNotificationManager.notify(NOTIFICATION_FLAG, notification);
    }

}
