/*
 * Downloads a URL to outputPath on a new thread with HttpURLConnection, then can unzip it through
 * FileDownloadService.FileDownloader.unzip and delete the archive. A caller fills a Request,
 * passes it to Downloader.create and calls start. Later callbacks are posted to the main looper,
 * and each run posts exactly one of completed or failed.
 */
package com.syneno.selfiecamera.photographyapp23.utils.service;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.analytics.ActivityState;
import com.syneno.selfiecamera.photographyapp23.service.FileDownloadService;

/**
 * Downloads a file on a background thread, then optionally unzips it into a folder and deletes the
 * archive. The callbacks come on the main thread while the activity is still there.
 */
public class MymDownloadService {

    public interface DownloadCallback {
        void onDownloadStarted();

        void onDownloadProgress(int progress);

        void onDownloadCompleted();

        void onDownloadFailed();
    }

    /**
     * The worker thread reads these fields, so set them before start.
     */
    public static class Request {
        final String url;
        final String outputPath;
        boolean unzip;
        /**
         * Only consulted when unzip is true.
         */
        boolean deleteArchive;
        /**
         * Null unzips next to the downloaded file, in its parent directory.
         */
        String targetDir;

        public Request(String url, String outputPath) {
            this.url = url;
            this.outputPath = outputPath;
        }

        public void setUnzip(boolean unzip) {
            this.unzip = unzip;
        }

        public void setDeleteArchive(boolean deleteArchive) {
            this.deleteArchive = deleteArchive;
        }

        public void setTargetDir(String targetDir) {
            this.targetDir = targetDir;
        }
    }

    public static class Downloader {
        private final Request request;
        private final DownloadCallback callback;
        private final Handler main = new Handler(Looper.getMainLooper());
        private FragmentActivity activity;

        private Downloader(Request request, DownloadCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        public static Downloader create(Request request, DownloadCallback callback) {
            return new Downloader(request, callback);
        }

        public void start(FragmentActivity activity) {
            this.activity = activity;
            // Runs on the caller's thread before the worker starts, so it comes before every
            // progress call.
            callback.onDownloadStarted();
            new Thread(() -> post(download() ? callback::onDownloadCompleted : callback::onDownloadFailed)).start();
        }

        private boolean download() {
            File archive = new File(request.outputPath);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                // Any status but 200 fails the run before the output file is opened.
                if (connection.getResponseCode() != 200) return false;
                // getContentLength is -1 when the server sends no length, which the progress step
                // treats as unknown.
                long total = connection.getContentLength(), done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(archive)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done is a long, so done * 100 does not overflow; 250,000 of 1,000,000
                        // bytes gives 25, and an unknown total always reports 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // One progress post per chunk of up to 8192 bytes; the lambda captures
                        // this iteration's local copy.
                        post(() -> callback.onDownloadProgress(progress));
                    }
                }
                if (request.unzip) {
                    FileDownloadService.FileDownloader.unzip(archive, new File(request.targetDir != null ? request.targetDir : archive.getParent()));
                    if (request.deleteArchive) archive.delete();
                }
                return true;
            } catch (IOException e) {
                // Connection and stream errors all end as failure.
                return false;
            }
        }

        /**
         * The check runs on the main thread when the post executes, so a callback queued before
         * the activity became unavailable is skipped.
         */
        private void post(Runnable runnable) {
            main.post(() -> {
                if (!ActivityState.isActivityUnavailable(activity)) runnable.run();
            });
        }
    }
}
