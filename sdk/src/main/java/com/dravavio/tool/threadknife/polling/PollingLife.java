package com.dravavio.tool.threadknife.polling;

/**
 * Life of one polling task run by Polling: onStart once, onPolling again and again on the
 * polling thread until stopped, then onStop.
 */
public interface PollingLife {
    void onStart();

    void onPolling() throws InterruptedException;

    void onStop();
}
