/*
 * Holds fixed settings shared across the download manager library.
 */
package com.selmero.library.dmanager.utils;

public class Constants {
    /**
     * 默认最大的下载线程数
     */
    public static final int MAX_THREAD_COUNT=15;
}
