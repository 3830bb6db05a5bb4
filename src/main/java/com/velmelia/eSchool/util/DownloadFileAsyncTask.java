/*
 * Downloads a URL into the app's external files directory on a background thread and reports
 * progress, success or failure to a listener on the main thread. doInBackground needs context,
 * which only the Context constructor sets. The progress and result callbacks call the listener
 * without a null check, so setOnDownloadListener must run before execute.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * @Description 异步下载文件
 */
public class DownloadFileAsyncTask extends AsyncTask<String, Integer, File> {

    public Context context;
    public OnDownloadListener onDownloadListener;

    public DownloadFileAsyncTask(Context context) {
        this.context = context;
    }


    public DownloadFileAsyncTask() {

    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
    }

    @Override
    protected File doInBackground(String... params) {
        String fileURL = params[0];
        // The file name is the text after the last '/', e.g. "/files/notes.pdf" gives "notes.pdf".
        String fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);
        String url = "/continuingEducation/download";
        // getExternalFilesDir can return null when external storage is unavailable; the resulting
        // exception is caught below and reported as a failure.
        File dir = context.getExternalFilesDir(url);
        File outputFile = new File(dir.getAbsoluteFile(), fileName);
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            URL u = new URL(fileURL);
            downloadFile(u, fileName, dir.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad URL or an I/O error, returns null, which onPostExecute
            // turns into the fail callback.
            outputFile = null;
        }
        return outputFile;
    }

    private void downloadFile(URL url, String fileName, String path)
            throws IOException {
        URLConnection connection = url.openConnection();
        connection.connect();
        // This is -1 when the server sends no length.
        int fileLength = connection.getContentLength();
        // download the file
        InputStream input = connection.getInputStream();

        File PathFile = new File(path);
        if (!PathFile.exists()) {
            PathFile.mkdirs();
        }
        File myOutputFile = new File(PathFile, fileName);
        FileOutputStream output = new FileOutputStream(myOutputFile);

        byte[] bytes = new byte[1024 * 10];
        int data;
        int total = 0;
        while ((data = input.read(bytes)) > 0) {
            total += data;  // 总共下载的大小
            // For a length of 100000, the first 10240-byte chunk gives 10. Only multiples of 10
            // are published, so one value may be sent for several chunks and others may be
            // skipped.
            int progress = (int) (total / (double) fileLength * 100);
            if (progress % 10 == 0) {
                publishProgress(progress);
            }
            output.write(bytes, 0, data);
        }

        input.close();
        output.close();
    }


    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file == null) {
            // The listener always gets this fixed message; the cause is only printed in
            // doInBackground.
            onDownloadListener.fail("加载文件出错");
        } else {
            onDownloadListener.succeed(file);
        }
    }

    /**
     * 下载进度更新
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        onDownloadListener.progress(values[0]);
    }

    public interface OnDownloadListener {

        void succeed(File file);

        void progress(Integer values);

        void fail(String error);

    }

}
