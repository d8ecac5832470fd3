/*
 * A FileDownloader is made by enqueue from a DownloadRequest and does nothing until start. start
 * sets up a low-importance notification channel when asked, then runs fetch and unzip on one new
 * thread. fetch streams the response into destFile, appending when a resumed range is granted, and
 * sends each new whole percent through progress to the listener and the notification. unzip then
 * unpacks the file into the request's directory. Listener calls go through a main-looper handler,
 * and the notification is cancelled when the thread ends.
 */
package com.syneno.selfiecamera.photographyapp23.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a file on a background thread and unzips it into the destination directory. The
 * listener hears on the main thread: started, progress in percent, then finished or cancelled.
 */
public class FileDownloadService {
    private static final String CHANNEL = "downloads";
    private static final int NOTIFICATION_ID = 4711;

    public interface DownloadListener {
        void onDownloadStarted();
        void onDownloadFinished();
        void onDownloadCancelled();
        void onDownloadProgress(int progress);
    }

    public static class DownloadRequest {
        /**
         * dir starts as destFile's parent directory. setDestinationDirectory changes only where
         * unzip writes.
         */
        final String url, destFile;
        String dir;
        /**
         * By default the file is fetched again even when it already exists. Resuming and
         * notifications are off.
         */
        boolean overwrite = true, resumable, notify;

        public DownloadRequest(String url, String destFile) {
            this.url = url;
            this.destFile = destFile;
            this.dir = new File(destFile).getParent();
        }

        public void setShowNotification(boolean show) { notify = show; }

        public void setOverwrite(boolean overwrite) { this.overwrite = overwrite; }

        public void setResumable(boolean resumable) { this.resumable = resumable; }

        public void setDestinationDirectory(String dir) { this.dir = dir; }
    }

    public static class FileDownloader {
        private final DownloadRequest request;
        private final DownloadListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private NotificationManagerCompat notifications;
        /**
         * Starts at -1 so the first percent, even 0, is reported.
         */
        private int lastProgress = -1;

        private FileDownloader(DownloadRequest request, DownloadListener listener) {
            this.request = request;
            this.listener = listener;
        }

        public static FileDownloader enqueue(DownloadRequest request, DownloadListener listener) {
            return new FileDownloader(request, listener);
        }

        public void start(Context context) {
            // The thread and notifications use the application context, so the context passed in
            // is not held.
            Context app = context.getApplicationContext();
            if (request.notify) {
                notifications = NotificationManagerCompat.from(app);
                notifications.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL,
                        NotificationManagerCompat.IMPORTANCE_LOW).setName(app.getString(R.string.pe_downloading_content_title)).build());
            }
            new Thread(() -> run(app), "file-download").start();
        }

        private void run(Context context) {
            File dest = new File(request.destFile);
            try {
                // With overwrite off and the file already present, no request is made. The
                // existing file is unzipped, and the listener hears finished without started.
                if (request.overwrite || !dest.exists()) fetch(dest, context);
                unzip(dest, new File(request.dir));
                main.post(listener::onDownloadFinished);
            } catch (IOException e) {
                main.post(listener::onDownloadCancelled);
            }
            // Runs after either outcome. notifications is null when the request did not ask for a
            // notification.
            if (notifications != null) notifications.cancel(NOTIFICATION_ID);
        }

        private void fetch(File dest, Context context) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // A resume asks only for the bytes after what is already on disk.
            long done = request.resumable && dest.exists() ? dest.length() : 0;
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) throw new IOException("HTTP " + code);
            // A 200 means the whole file is coming, so the count restarts and the stream below
            // overwrites the file instead of appending.
            if (code == HttpURLConnection.HTTP_OK) done = 0;
            // Example: 1,000,000 bytes resumed plus a Content-Length of 3,000,000 gives a total of
            // 4,000,000. On a fresh download with no known length the total is -1, and no progress
            // is sent.
            long total = done + connection.getContentLengthLong();
            main.post(listener::onDownloadStarted);
            dest.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest, done > 0)) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // The multiply is done in long. With int, done = 30,000,000 would give
                    // 3,000,000,000 and overflow.
                    if (total > 0) progress(context, (int) (100 * done / total));
                }
            } finally {
                connection.disconnect();
            }
        }

        private void progress(Context context, int progress) {
            // Sends at most one update per percent value.
            if (progress == lastProgress) return;
            lastProgress = progress;
            main.post(() -> listener.onDownloadProgress(progress));
            if (notifications != null && notifications.areNotificationsEnabled()) {
                // The fixed id updates one notification in place rather than adding new ones.
                notifications.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(context.getString(R.string.pe_downloading_content_title))
                        .setProgress(100, progress, false).setOngoing(true).build());
            }
        }

        /** Unpacks zip into dir; entries that would land outside dir are skipped. */
        public static void unzip(File zip, File dir) throws IOException {
            // The separator keeps a sibling such as dir-other from passing the prefix test. For
            // dir /a/b, the entry ../b2/x resolves to /a/b2/x, which does not start with /a/b/.
            String root = dir.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                byte[] buf = new byte[16384];
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File out = new File(dir, entry.getName());
                    if (!out.getCanonicalPath().startsWith(root)) continue;
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parents are made because a file entry may come without a directory entry for
                    // its folder.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // The ZipInputStream stops reading at the end of the current entry, so
                        // this loop copies exactly one file.
                        for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
