/*
 * Runs HTTP requests on a worker executor and reports each outcome through a ResponseCallback.
 * call submits a Call runnable and records its Future under the request id, so cancel can find the
 * task and interrupt it. Call.run removes its own entry once it finishes. Call builds the
 * connection with connection(), which appends Map parameters to the URL for GET and writes a
 * String or Map body for other methods. A 200 response's stream goes to onResponse, other status
 * codes go to onFailed with the error body, and interruption goes to onCancel. Of the Config
 * settings, only the work executor, the TLS settings and the timeouts are read here.
 */
package com.dravavio.tool.utils.http;

import android.accounts.NetworkErrorException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络框架
 */
public final class HttpUtils {
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int CONNECT_TIMEOUT_TIME = 15 * 1000;
    private static final int READ_TIMEOUT_TIME = 15 * 1000;
    private Config config;
    /**
     * Maps request id to the task's Future. Reusing an id replaces the earlier Future, so cancel
     * can reach only the latest one.
     */
    private final Map<String, Future> requestMap;

    public static class Config {
        private ExecutorService workExecutor;
        private Executor mainExecutor;
        private SSLConfig sslConfig;
        private int connectTimeout, readTimeout;
        private Charset charset;
        private Proxy proxy;

        public Config() {
            proxy = null;
            charset = Charset.defaultCharset();
            workExecutor = ExecutorFactory.getDefaultWorkExecutor();
            mainExecutor = ExecutorFactory.getDefaultMainExecutor();
            sslConfig = SSLConfig.DEFAULT_SSL_CONFIG;
            connectTimeout = CONNECT_TIMEOUT_TIME;
            readTimeout = READ_TIMEOUT_TIME;
        }
    }

    public HttpUtils() {
        config = new Config();
        requestMap = Collections.synchronizedMap(new LinkedHashMap<String, Future>());
    }

    /**
     * 发起请求
     *
     * @param requestId
     * @param request
     * @param callback
     */
    public void call(String requestId, Request request, ResponseCallback callback) {
        synchronized (requestMap) {
            // The Future is stored under requestId so cancel can later look it up and interrupt
            // the running task.
            Future future = config.workExecutor.submit(new Call(requestId, request, callback));
            requestMap.put(requestId, future);
        }
    }

    /**
     * 取消请求
     *
     * @param requestId
     */
    public boolean cancel(String requestId) {
        // Checked once without the lock and again inside it, because Call.run may remove the entry
        // in between. cancel(true) interrupts the worker thread if the task is running. Returns
        // false for an unknown or already finished id.
        if (requestMap.containsKey(requestId)) {
            synchronized (requestMap) {
                if (requestMap.containsKey(requestId)) {
                    requestMap.remove(requestId).cancel(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 执行网络耗时操作的类
     */
    class Call implements Runnable {
        private Request request;
        private ResponseCallback callback;
        private String requestId;

        public Call(String requestId, Request request, ResponseCallback callback) {
            this.requestId = requestId;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = connection(request);

                // getResponseCode sends the request if it has not been sent yet, then reads the
                // status line.
                int responseCode = connection.getResponseCode();
                // Only 200 counts as success. A 201 or 204 is reported through onFailed with that
                // code.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    // The finally block disconnects as soon as onResponse returns, so the stream
                    // has to be consumed inside the callback.
                    callback.onResponse(new Response(connection.getHeaderFields(), inputStream));
                    return;
                }
                InputStream errorStream = connection.getErrorStream();
                String errorBody = null;
                if (errorStream != null) {
                    // Decoded as UTF-8. When the server sends no error body, the exception message
                    // stays null.
                    errorBody = HttpUtils.is2String(errorStream, "utf-8");
                }
                callback.onFailed(new NetworkErrorException(errorBody), responseCode);
            } catch (InterruptedException e) {
                e.printStackTrace();
                callback.onCancel();
            } catch (Exception e) {
                e.printStackTrace();
                // Here -1 stands in for the status code, since no HTTP status was obtained.
                callback.onFailed(e, -1);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Removing the entry makes a later cancel for this id return false.
                if (requestMap.containsKey(requestId)) {
                    synchronized (requestMap) {
                        if (requestMap.containsKey(requestId)) {
                            requestMap.remove(requestId);
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建网络连接
     *
     * @param request
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
    private HttpURLConnection connection(Request request) throws IOException, InterruptedException {
        String mUrl;
        // The method is compared case-insensitively through toUpperCase.
        if (request.requestMethod.toUpperCase().equals("GET")) {
            if (request.mBody instanceof Map) {
                Map<String, Object> params = (Map<String, Object>) request.mBody;
                String[] split = request.mUrl.split("\\?");
                if (split.length == 0) {
                    mUrl = request.mUrl + "?" + paramToString(params);
                } else if (split.length == 1) {
                    mUrl = split[0] + "?" + paramToString(params);
                } else {
                    mUrl = split[0] + "?" + split[1] + "&" + paramToString(params);
                }
            } else {
                mUrl = request.mUrl;
            }
        } else {
            mUrl = request.mUrl;
        }

        HttpURLConnection connection;
        connection = (HttpURLConnection) new URL(mUrl).openConnection();
        // Only HTTPS connections get the socket factory and hostname verifier from Config.
        if (connection instanceof javax.net.ssl.HttpsURLConnection) {
            javax.net.ssl.HttpsURLConnection httpsConn = (javax.net.ssl.HttpsURLConnection) connection;
            httpsConn.setSSLSocketFactory(config.sslConfig.mSSLSocketFactory);
            httpsConn.setHostnameVerifier(config.sslConfig.mHostnameVerifier);
        }
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestMethod(request.requestMethod.toUpperCase());
        if (request.mHeader != null) {
            for (String header : request.mHeader.keySet()) {
                connection.setRequestProperty(header, request.mHeader.get(header));
            }
        }
        // Only non-GET methods write a body; for GET, Map parameters already went into the URL.
        if (!request.requestMethod.toUpperCase().equals("GET")) {
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // 设置body模式
            if (request.mBody != null) {
                if (request.mBody instanceof String) {
                    // POST PUT请求参数直接写入Body中
                    byte[] bytesArray = request.mBody.toString().getBytes("utf-8");
                    // A default content type is set only when the caller did not add a header
                    // under exactly the key "content-type".
                    if (request.mHeader == null || !request.mHeader.containsKey("content-type")) {
                        connection.setRequestProperty("content-type", "application/json;charset=utf-8");
                    }
                    // The length is the UTF-8 byte count, not the character count: "é" counts as
                    // 2.
                    connection.setRequestProperty("content-length", String.valueOf(bytesArray.length));
                    writeBody(connection, bytesArray);
                } else if (request.mBody instanceof Map) {
                    // multipart/form-data 上传模式, application/x-www-form-urlencoded模式, 只是key-value键值对
                    Map<String, Object> params = (Map<String, Object>) request.mBody;
                    if (!params.isEmpty()) {
                        if (!containFile(params)) {
                            // Each value is appended through its toString, as paramToString builds
                            // it.
                            byte[] bytesArray = paramToString(params).getBytes("utf-8");
                            if (request.mHeader == null || !request.mHeader.containsKey("content-type")) {
                                connection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=utf-8");
                            }
                            connection.setRequestProperty("content-length", String.valueOf(bytesArray.length));
                            writeBody(connection, bytesArray);
                        } else {
                            // TODO 等待进行文件上传实现
                            if (request.mHeader == null || !request.mHeader.containsKey("content-type")) {
                                connection.setRequestProperty("content-type", "multipart/form-data");
                            }
                        }
                    }
                }
            }
        }
        return connection;
    }

    /**
     * 写入请求Body
     *
     * @param connection
     * @param body
     * @throws InterruptedException
     * @throws IOException
     */
    private static void writeBody(HttpURLConnection connection, byte[] body) throws InterruptedException, IOException {
        // Copies the body in BUFFER_SIZE chunks and checks for interruption between chunks, so
        // cancel stops an upload with InterruptedException.
        BufferedInputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(body));
        BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream(), BUFFER_SIZE);
        byte[] buffer = new byte[BUFFER_SIZE];
        int size;
        while ((size = inputStream.read(buffer)) != -1) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            outputStream.write(buffer, 0, size);
        }
        // Closing the buffered stream flushes any remaining bytes to the connection.
        outputStream.close();
        inputStream.close();
    }

    /**
     * 请求参数转化为String类型
     *
     * @param params
     * @return
     */
    private static String paramToString(Map<String, Object> params) {
        // Joins entries in map iteration order: {a=1, b=x} gives "a=1&b=x". Values are appended by
        // their toString.
        StringBuilder postData = new StringBuilder();
        for (String param : params.keySet()) {
            if (postData.length() > 0) {
                postData.append("&");
            }
            postData.append(param);
            postData.append("=");
            postData.append(params.get(param));
        }
        return postData.toString();
    }

    /**
     * 判断请求参数中是否有文件
     *
     * @param params
     * @return
     */
    private static boolean containFile(Map<String, Object> params) {
        // Returns true as soon as any value is a File.
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     *
     * @param s
     * @return
     */
    private static boolean isSpace(final String s) {
        // Returns true for null or for a string made only of whitespace characters.
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * InputStream转化为String
     *
     * @param is
     * @param charsetName
     * @return
     * @throws InterruptedException
     */
    static String is2String(final InputStream is, final String charsetName) throws InterruptedException {
        // Reads the whole stream, checking for interruption after each read. An IOException yields
        // an empty string instead of propagating, and the stream is closed in every case.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int len;
        try {
            while ((len = is.read(b)) != -1) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                baos.write(b, 0, len);
            }
            return baos.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
