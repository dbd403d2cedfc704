/*
 * take rejects an empty url, derives a file name from the url and answers at once when that file
 * exists; otherwise it queues download on the IO pool. download streams the response into a
 * uniquely named temp file and then renames it to the final name, so take never finds a
 * half-written file under that name. Every outcome reaches the callback through runOnUiThread.
 */
package com.dravavio.tool.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Maps a http url to a local file in one folder: the first take downloads it, later takes of the
 * same url answer with the file already there. Callbacks run on the main thread.
 */
public class HttpFileMapping {

    /**
     * One client shared by every instance, so OkHttp's connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final File dir;

    public HttpFileMapping(String dirPath) {
        this.dir = new File(dirPath);
    }

    public interface OnDownloadCallback {
        void onDownloadSuccess(File file);

        void onDownloadProgress(float progress);

        void onDownloadError(String errorCode, String errorMsg);
    }

    public void take(final String url, final OnDownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            ThreadUtils.runOnUiThread(() -> callback.onDownloadError("-1", "empty url"));
            return;
        }
        final File file = new File(dir, fileName(url));
        // Only an existing regular file counts as a hit; two takes of the same url before the
        // first finishes will both download.
        if (file.isFile()) {
            ThreadUtils.runOnUiThread(() -> callback.onDownloadSuccess(file));
            return;
        }
        ThreadUtils.getIoPool().execute(() -> download(url, file, callback));
    }

    /**
     * The name is the MD5 hex of the full url, query included, plus the extension of the last path
     * segment with the query cut off; ".../b.png?x=1" gives the hash plus ".png", and a segment
     * without a dot adds nothing.
     */
    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String ext = dot >= 0 ? last.substring(dot) : "";
        return EncryptUtils.encryptMD5ToString(url) + ext;
    }

    private void download(String url, File file, OnDownloadCallback callback) {
        // A random part keeps concurrent downloads of the same url from writing into one temp
        // file.
        File temp = new File(dir, file.getName() + "." + java.util.UUID.randomUUID() + ".tmp");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // Failing or bodiless responses report the HTTP code and message, and no temp file has
            // been created yet.
            if (!response.isSuccessful() || body == null) {
                final String code = String.valueOf(response.code());
                final String msg = response.message();
                ThreadUtils.runOnUiThread(() -> callback.onDownloadError(code, msg));
                return;
            }
            // The throw lands in the catch below, which reports code -1.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
            // contentLength is -1 when the length is unknown, so progress is sent only for a
            // positive length; for example, 8192 of 32768 bytes gives 0.25.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        final float progress = (float) done / total;
                        ThreadUtils.runOnUiThread(() -> callback.onDownloadProgress(progress));
                    }
                }
            }
            // A failed rename is reported as an error, and the catch deletes the temp file.
            if (!temp.renameTo(file)) throw new java.io.IOException("cannot rename " + temp);
            ThreadUtils.runOnUiThread(() -> callback.onDownloadSuccess(file));
        } catch (Exception e) {
            // Removes the partial temp file; any exception is reported with code -1, and a null
            // message becomes the text "null".
            temp.delete();
            final String msg = String.valueOf(e.getMessage());
            ThreadUtils.runOnUiThread(() -> callback.onDownloadError("-1", msg));
        }
    }
}
