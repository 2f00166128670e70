/*
 * Callback contract through which a download task reports changes in its lifecycle state, passing
 * the task to the listener.
 */
package com.selmero.library.dmanager.download;

public interface DownloadTaskListener {

    /**
     * Reports that the task is waiting in the queue.
     */
    void onQueue(DownloadTask downloadTask);

    //start连接
    void onConnecting(DownloadTask downloadTask);

    //start
    void onStart(DownloadTask downloadTask);

    //pause
    void onPause(DownloadTask task);

    //cancel
    void onCancel(DownloadTask task);

    //finish
    void onFinish(DownloadTask task);

    //error
    void onError(DownloadTask task, int errorCode);

}
