/*
 * Keeps one OkHttp WebSocket per address string in a concurrent map. connect builds the request
 * and reports the handshake result once through its consumer. The socket is added to the map only
 * when it opens; the send methods and isConnected look it up by address, and disConnect removes it
 * before closing it. A socket that drops after opening is removed and reported to the error
 * listener, unless it was already removed. The listener fields are volatile because OkHttp calls
 * back on its own threads.
 */
package com.dravavio.websocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 按地址管理的WebSocket连接(OkHttp)：连接时带上请求头和URL参数，收到的文本及连接异常交给监听
 */
public class WebSocketKit {

    /**
     * One client is shared by every instance. A read timeout of 0 turns the read timeout off, so
     * an idle socket is not dropped while it waits for messages.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final Map<String, WebSocket> webSocketMap = new ConcurrentHashMap<>();
    private volatile OnConnectErrorListener onConnectErrorListener;
    private volatile OnReceiveTextListener onReceiveTextListener;

    public boolean isConnected(String address) {
        return address != null && webSocketMap.containsKey(address);
    }

    /**
     * @param consumer 连接成功为true，失败为false
     */
    public void connect(final String address, Map<String, Object> headers, Map<String, Object> urlParams, final Consumer<Boolean> consumer) {
        HttpUrl httpUrl = address == null ? null : HttpUrl.parse(address.replaceFirst("^ws", "http"));
        if (httpUrl == null) {
            consumer.accept(false);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // urlParams and headers must not be null. String.valueOf turns a null value into the text
        // "null".
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
        }
        CLIENT.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            // Lets onFailure tell a failed handshake apart from the loss of a socket that had
            // opened.
            boolean opened;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened = true;
                webSocketMap.put(address, webSocket);
                consumer.accept(true);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                OnReceiveTextListener listener = onReceiveTextListener;
                if (listener != null) {
                    listener.onReceiveText(address, text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Echoes the server's close code to finish the close handshake; onClosed follows.
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // The two-argument remove succeeds only while this exact socket is still mapped,
                // so after disConnect or a newer connection to the same address no error is
                // reported.
                if (webSocketMap.remove(address, webSocket)) {
                    OnConnectErrorListener listener = onConnectErrorListener;
                    if (listener != null) {
                        listener.onConnectError(address, reason, code);
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Before opening, the failure goes to the connect consumer as false. After
                // opening, the error listener gets the message and the HTTP code, or -1 when there
                // is no response.
                if (!opened) {
                    consumer.accept(false);
                } else if (webSocketMap.remove(address, webSocket)) {
                    OnConnectErrorListener listener = onConnectErrorListener;
                    if (listener != null) {
                        listener.onConnectError(address, t.getMessage(), response == null ? -1 : response.code());
                    }
                }
            }
        });
    }

    public void disConnect(String address) {
        // Removing before closing keeps the close quiet: onClosed finds no entry and reports
        // nothing.
        WebSocket webSocket = address == null ? null : webSocketMap.remove(address);
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    public void sendText(String address, String text, Consumer<Boolean> consumer) {
        WebSocket webSocket = address == null ? null : webSocketMap.get(address);
        // The consumer runs synchronously. True means the text was queued, not delivered; send
        // returns false once the socket is closing or its queue is full.
        consumer.accept(webSocket != null && webSocket.send(text));
    }

    public void sendOctet(String address, byte[] bytes, int offset, int length, Consumer<Boolean> consumer) {
        WebSocket webSocket = address == null ? null : webSocketMap.get(address);
        consumer.accept(webSocket != null && webSocket.send(ByteString.of(bytes, offset, length)));
    }

    public void setOnConnectErrorListener(OnConnectErrorListener onConnectErrorListener) {
        this.onConnectErrorListener = onConnectErrorListener;
    }

    public void setOnReceiveTextListener(OnReceiveTextListener onReceiveTextListener) {
        this.onReceiveTextListener = onReceiveTextListener;
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    public interface OnConnectErrorListener {
        void onConnectError(String address, String reason, int code);
    }

    public interface OnReceiveTextListener {
        void onReceiveText(String address, String text);
    }
}
