// Stand-in for the file downloader's task listener (FileDownloadListener); Downloader calls it on
// the main looper.
package download;

public abstract class DownloadTaskListener {
    public abstract void onPrepared();
    public abstract void notifyProgress(int cur, int max);
    public abstract void notifyComplete();
    public abstract void notifyFailed();
    public abstract void onCancelled();
}
