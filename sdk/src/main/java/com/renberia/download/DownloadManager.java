/*
 * Downloads URLs into files on a single worker thread in queue order and reports each task's
 * events to listeners kept per task id. addDownloadAbsPath creates the task's listener list and
 * queues run, which signals pending, streams the body through download, and stores the task's end
 * in ends before telling the listeners. run and addDownloadListener both lock the task's list
 * around ends, so a listener registered near the end hears of it exactly once.
 */
package com.renberia.download;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads urls into files, one task at a time on a worker thread. Listeners are added by task id
 * after addDownload returns; a listener added after the task ended is told its end at once.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * With one thread, a slow download holds back every task queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private final Map<Integer, List<DownloadProgressListener>> listeners = new ConcurrentHashMap<>();
    /** Task id to its end: null while running, the thrown error, or COMPLETED. */
    private final Map<Integer, Object> ends = new ConcurrentHashMap<>();
    private static final Object COMPLETED = new Object();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The folder that addDownload writes into, ending with a separator.
     */
    public String getPath() {
        // Ends with a separator, so addDownload can append a bare file name.
        return new File(Utils.getApp().getFilesDir(), "download").getAbsolutePath() + File.separator;
    }

    /**
     * Downloads url into getPath() + fileName.
     */
    public int addDownload(Context context, String url, String fileName) {
        return addDownloadAbsPath(context, url, getPath() + fileName);
    }

    /**
     * Downloads url into the file at absPath.
     */
    public int addDownloadAbsPath(Context context, String url, String absPath) {
        final int taskId = nextTaskId.getAndIncrement();
        listeners.put(taskId, new CopyOnWriteArrayList<>());
        executor.execute(() -> run(taskId, url, new File(absPath)));
        return taskId;
    }

    public void addDownloadListener(int taskId, DownloadProgressListener listener) {
        List<DownloadProgressListener> list = listeners.get(taskId);
        // An id that was never handed out has no list, so the listener is dropped without being
        // called.
        if (list == null) return;
        // A listener added here is reached by run's closing loop; once the end is stored, the end
        // is reported here instead.
        synchronized (list) {
            Object end = ends.get(taskId);
            if (end == null) {
                list.add(listener);
            } else if (end == COMPLETED) {
                listener.completed(taskId);
            } else {
                listener.error(taskId, (Throwable) end);
            }
        }
    }

    private void run(int taskId, String url, File file) {
        List<DownloadProgressListener> list = listeners.get(taskId);
        // Only listeners already registered when the worker starts the task get pending.
        for (DownloadProgressListener l : list) l.pending(taskId);
        Object end;
        try {
            download(taskId, url, file, list);
            end = COMPLETED;
        } catch (IOException | RuntimeException e) {
            // Removes a partly written file; deleting a file that was never created just returns
            // false.
            file.delete();
            end = e;
        }
        synchronized (list) {
            ends.put(taskId, end);
        }
        for (DownloadProgressListener l : list) {
            if (end == COMPLETED) l.completed(taskId);
            else l.error(taskId, (Throwable) end);
        }
    }

    private void download(int taskId, String url, File file, List<DownloadProgressListener> list) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException such as "HTTP 404 <url>",
            // which reaches listeners through error.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            File parent = file.getParentFile();
            // The result of mkdirs is not checked; if the folder can't be made, FileOutputStream
            // throws FileNotFoundException, an IOException, and the task fails.
            if (parent != null && !parent.exists()) parent.mkdirs();
            // OkHttp gives -1 when the response has no known length, so total is -1 in that case.
            int total = (int) body.contentLength();
            int done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported after each chunk: a 20000-byte body read in full
                    // 8192-byte chunks gives progress 8192, 16384, then 20000.
                    for (DownloadProgressListener l : list) l.progress(taskId, total, done);
                }
            }
        }
    }
}
