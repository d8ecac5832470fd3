/*
 * Wraps the shared downloader in FileDownloadService under the photo editor's own request,
 * callback and downloader types. DownloadRequest maps its two setters onto the base request's
 * notification and directory settings. FileDownloader enqueues a base downloader with a listener
 * that forwards started, finished and progress to DownloadCallback. start calls onConnecting on
 * the caller's thread, then lets the base downloader begin its background work.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.service;

import android.content.Context;

import com.syneno.selfiecamera.photographyapp23.service.FileDownloadService;

/** The photo editor's names for the shared downloader of service.FileDownloadService. */
public class PeFileDownloadService {

    public interface DownloadCallback {
        void onConnecting();
        void onStart();
        void onComplete();
        void onDownloadProgress(int progress);
    }

    public static class DownloadRequest extends FileDownloadService.DownloadRequest {
        public DownloadRequest(String url, String destFile) { super(url, destFile); }

        public void setNotificationEnabled(boolean enabled) { setShowNotification(enabled); }

        public void setDownloadDir(String dir) { setDestinationDirectory(dir); }
    }

    public static class FileDownloader {
        private final FileDownloadService.FileDownloader downloader;
        private final DownloadCallback callback;

        private FileDownloader(DownloadRequest request, DownloadCallback callback) {
            this.callback = callback;
            // The base downloader is created here. download therefore only builds the pair, and
            // nothing is fetched until start.
            downloader = FileDownloadService.FileDownloader.enqueue(request, new FileDownloadService.DownloadListener() {
                @Override public void onDownloadStarted() { callback.onStart(); }
                @Override public void onDownloadFinished() { callback.onComplete(); }
                @Override public void onDownloadCancelled() {}
                @Override public void onDownloadProgress(int progress) { callback.onDownloadProgress(progress); }
            });
        }

        public static FileDownloader download(DownloadRequest request, DownloadCallback callback) {
            return new FileDownloader(request, callback);
        }

        public void start(Context context) {
            // onConnecting returns before the base start creates its thread, so it comes before
            // every callback that thread posts.
            callback.onConnecting();
            downloader.start(context);
        }
    }
}
