/*
 * Drives DownloadTask against a local HTTP server and a proxy listener that logs each callback as
 * the method name plus the task's status, then checks that log in order.
 */
package com.selmero.library.dmanager.download;

import com.sun.net.httpserver.HttpServer;
import org.junit.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.*;

public class DownloadTaskTest {
    private static String url;
    private final File file = new File("target/data");
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void serve() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            // The delay keeps the task in CONNECTING long enough for pause and cancel to land
            // first; the handler ignores Range and always sends 9999 zero bytes with 200.
            LockSupport.parkNanos(200_000_000);
            exchange.sendResponseHeaders(200, 9999);
            exchange.getResponseBody().write(new byte[9999]);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private DownloadTask start(String path, File file, String callbacks) throws Exception {
        DownloadTask task = new DownloadTask(url + path, file, (DownloadTaskListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadTaskListener.class}, (proxy, method, args) -> events.add(method.getName() + ((DownloadTask) args[0]).getStatus())));
        task.start();
        expect("onQueue1 onConnecting2 " + callbacks);
        return task;
    }

    private void expect(String callbacks) throws Exception {
        // poll returns null after five seconds, so a missing callback fails the assertion instead
        // of hanging.
        for (String callback : callbacks.split(" ")) assertEquals(callback, events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void downloadsPausesResumesAndCancels() throws Exception {
        DownloadTask task = start("data", file, "");
        task.pause();
        expect("onPause5");
        // Pausing during connect still opens the file for writing, which truncates it, but no
        // bytes are written.
        assertEquals(0, file.length());
        task.start();
        expect("onQueue1 onConnecting2 onStart3 onFinish8");
        assertEquals(9999, file.length());
        start("data", file, "").cancel();
        expect("onCancel4");
        assertFalse(file.exists());
    }

    @Test
    public void reportsRequestAndStorageErrors() throws Exception {
        // Only /data is served, so this gets a 404 and a request error; in the next call, the
        // missing directory makes opening the file fail with a storage error.
        start("missing", file, "onError6");
        start("data", new File("target/no/data"), "onError7");
    }
}
