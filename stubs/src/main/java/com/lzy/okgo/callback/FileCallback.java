// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a callback that writes the body
// into a file, reporting the download progress, and whose result is that file.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("cannot make " + dir);
        // The stub takes no file name or folder from the response when given null, unlike OkGo's
        // FileCallback, which then derives them; here new File throws a NullPointerException
        // instead.
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long current = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                final long done = current;
                final long speed = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(done, total, total > 0 ? done * 1f / total : 0, speed);
                    }
                });
            }
        } finally {
            response.close();
        }
        return file;
    }
}
