/*
 * Runs one HTTP download per task on a shared pool and reports each status change to a listener.
 * start queues the work, while pause and cancel only set the volatile status. The worker checks
 * that status before connecting, before reporting start and between buffer reads, then turns it
 * into one final callback.
 */
package com.selmero.library.dmanager.download;

import com.selmero.library.dmanager.utils.Constants;

import java.io.*;
import java.net.*;
import java.util.concurrent.*;

import static com.selmero.library.dmanager.download.TaskStatus.*;

/**
 * Downloads a url into a file on a pool of daemon threads.
 */
public class DownloadTask {

    /**
     * ForkJoinPool workers are daemon threads, so queued downloads do not keep the JVM alive.
     */
    private static final ExecutorService POOL = new ForkJoinPool(Constants.MAX_THREAD_COUNT);

    private final String url;
    private final File file;
    private final DownloadTaskListener listener;
    private volatile int status = TASK_STATUS_INIT;
    /**
     * Holds the failure status an IOException maps to; transfer sets it before each step that may
     * throw.
     */
    private int error;

    public DownloadTask(String url, File file, DownloadTaskListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public void start() {
        status = TASK_STATUS_QUEUE;
        listener.onQueue(this);
        POOL.execute(this::download);
    }

    public void pause() {
        status = TASK_STATUS_PAUSE;
    }

    public void cancel() {
        status = TASK_STATUS_CANCEL;
    }

    public int getStatus() {
        return status;
    }

    private void download() {
        // A pause or cancel that lands before the pool runs this skips the transfer but still gets
        // its callback below.
        if (status == TASK_STATUS_QUEUE) {
            status = TASK_STATUS_CONNECTING;
            listener.onConnecting(this);
            try {
                transfer();
            } catch (IOException e) {
                status = error;
            }
        }
        if (status == TASK_STATUS_START) {
            status = TASK_STATUS_FINISH;
            listener.onFinish(this);
        } else if (status == TASK_STATUS_PAUSE) {
            listener.onPause(this);
        } else if (status == TASK_STATUS_CANCEL) {
            file.delete();
            listener.onCancel(this);
        } else if (status >= TASK_STATUS_REQUEST_ERROR) {
            listener.onError(this, status);
        }
    }

    private void transfer() throws IOException {
        error = TASK_STATUS_REQUEST_ERROR;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Resumes from the bytes already on disk; for example, a 4000-byte file asks for
        // bytes=4000-.
        connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
        InputStream response = connection.getInputStream();
        error = TASK_STATUS_STORAGE_ERROR;
        // Appends only on a 206 reply; a server that ignores Range sends the whole body with 200,
        // so the file is rewritten from the start.
        try (InputStream in = response; OutputStream out = new FileOutputStream(file, connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL)) {
            if (status == TASK_STATUS_CONNECTING) {
                status = TASK_STATUS_START;
                listener.onStart(this);
            }
            byte[] buffer = new byte[8192];
            int length = 0;
            // The first pass writes zero bytes; the loop ends at end of stream or as soon as pause
            // or cancel moves status off START.
            do {
                error = TASK_STATUS_STORAGE_ERROR;
                out.write(buffer, 0, length);
                error = TASK_STATUS_REQUEST_ERROR;
            } while (status == TASK_STATUS_START && (length = in.read(buffer)) != -1);
        }
    }
}
