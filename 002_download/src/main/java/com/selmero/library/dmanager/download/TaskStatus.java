package com.selmero.library.dmanager.download;

/**
 * Download task states as plain int constants; values 0 to 8 are distinct, so any stored or
 * compared status must use exactly these numbers.
 */
public class TaskStatus {

    //任务状态
    public final static int TASK_STATUS_INIT = 0;            //初始化
    public final static int TASK_STATUS_QUEUE = 1;   //进入队列
    public final static int TASK_STATUS_CONNECTING = 2;      //开始请求网络
    public final static int TASK_STATUS_START = 3;            //开始获取数据
    public final static int TASK_STATUS_CANCEL = 4;          //任务取消
    public final static int TASK_STATUS_PAUSE = 5;           //任务暂停
    public final static int TASK_STATUS_REQUEST_ERROR = 6;//请求错误
    /**
     * Storage error has no inline note; it is kept separate from request error 6.
     */
    public final static int TASK_STATUS_STORAGE_ERROR = 7;
    public final static int TASK_STATUS_FINISH = 8;//完成


}
