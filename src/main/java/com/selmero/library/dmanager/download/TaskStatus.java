/*
 * Plain int codes for a download task's states, covering initial, queued, connecting, downloading,
 * cancelled, paused, two error kinds and finished.
 */
package com.selmero.library.dmanager.download;

public class TaskStatus {

    /**
     * Zero marks a task that has not yet been queued.
     */
    public static final int TASK_STATUS_INIT=0;
    //队列中等待的状态
    public static final int TASK_STATUS_QUEUE =1;
    //连接的状态
    public static final int TASK_STATUS_CONNECTING =2;
    //下载的状态
    public static final int TASK_STATUS_DOWNLOADING =3;
    //开始获取数据
    public static final int TASK_STATUS_START =3;

    public static final int TASK_STATUS_CANCEL =4;

    public static final int TASK_STATUS_PAUSE =5;

      //文件网络请求错误
    public static final int TASK_STATUS_REQUEST_ERROR =6;
    //文件存储错误
    public static final int TASK_STATUS_STORAGE_ERROR =7;

    //完成
    public static final int TASK_STATUS_FINISH =8;
}
