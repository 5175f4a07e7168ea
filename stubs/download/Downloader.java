// Stand-in for the file downloader (FileDownloader): an HTTP GET to a file on a background
// thread, with prepared/progress/complete/failed reported on the main looper.
package download;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.download.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class Downloader {
    public static final Object lock = new Object();
    private static final Downloader impl = new Downloader();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Downloader getImpl() {
        return impl;
    }

    public Task create(String url) {
        return new Task(url);
    }

    public final class Task implements Runnable {
        public final String url;
        public String path;
        public DownloadTaskListener listener;

        Task(String url) {
            this.url = url;
        }

        public Task setPath(String path) {
            this.path = path;
            return this;
        }

        public Task setListener(DownloadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each task gets a new thread of its own, while FileDownloader runs tasks on a shared pool
         * that limits how many run at once.
         */
        public void start() {
            new Thread(this, "download").start();
        }

        @Override
        public void run() {
            File target = new File(path);
            File tmp = new File(path + ".temp");
            try {
                post(listener::onPrepared);
                HttpURLConnection connection = c_2.a_2.a.connectionCreator().create(url);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                final int total = connection.getContentLength();
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                int soFar = 0;
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) != -1; ) {
                        out.write(chunk, 0, n);
                        final int done = soFar += n;
                        post(() -> listener.notifyProgress(done, total));
                    }
                } finally {
                    connection.disconnect();
                }
                if (!tmp.renameTo(target)) throw new java.io.IOException("Cannot move to " + target);
                post(listener::notifyComplete);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download deletes its partial temp file and starts from zero next time,
                // while FileDownloader can retry and resume from it.
                tmp.delete();
                post(listener::notifyFailed);
            }
        }

        private void post(Runnable r) {
            main.post(r);
        }
    }
}
