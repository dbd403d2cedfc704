// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a request with a body: the
// parameters as a form (multipart when there are files).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    private AbsCallback<?> progressCallback;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    @Override
    public <T> void execute(AbsCallback<T> callback) {
        progressCallback = callback;
        super.execute(callback);
    }

    protected RequestBody body() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) form.add(entry.getKey(), value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) multipart.addFormDataPart(entry.getKey(), value);
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    // Every file part is sent as application/octet-stream, while OkGo 2.x's
                    // HttpParams guesses each file's type from its name.
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        }
        return new CountingBody(body);
    }

    /** Reports the upload progress to the callback as the body is written. */
    private class CountingBody extends RequestBody {
        private final RequestBody body;

        CountingBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws java.io.IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws java.io.IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws java.io.IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    final AbsCallback<?> callback = progressCallback;
                    if (callback != null) OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.upProgress(done, total, total > 0 ? done * 1f / total : 0, speed);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
