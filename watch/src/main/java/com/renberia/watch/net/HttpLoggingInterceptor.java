/*
 * Logs HTTP exchanges through a java.util.logging Logger named by the tag, at a chosen log level,
 * with the detail set by printLevel (nothing by default). When logging is on, the request line is
 * logged before the call goes on and the answer line after it returns, so a finished exchange
 * gives two log entries.
 */
package com.renberia.watch.net;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The older screens' HTTP log, which ProjectApplication adds to OkGo: an OkHttp interceptor that
 * logs each request and answer through java.util.logging.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /** How much of each exchange is logged. */
    public enum Level {
        /**
         * The order matters: the checks compare ordinals, so both HEADERS and BODY include
         * headers, and only BODY includes the answer body.
         */
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request goes on untouched and nothing is logged.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url()
                + (printLevel.ordinal() >= Level.HEADERS.ordinal() ? "\n" + request.headers() : ""));
        Response response = chain.proceed(request);
        StringBuilder line = new StringBuilder("<-- " + response.code() + " " + request.url());
        if (printLevel.ordinal() >= Level.HEADERS.ordinal()) {
            line.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            // peekBody copies at most 64 KiB without consuming the body, so the caller can still
            // read the whole answer.
            ResponseBody peek = response.peekBody(64 * 1024);
            line.append('\n').append(peek.string());
        }
        logger.log(colorLevel, line.toString());
        return response;
    }
}
