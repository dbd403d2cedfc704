/*
 * Tracks whether a host answers ping by running a polling loop that starts as soon as the object
 * is constructed. The connection state begins false. Once the state flips to true it is reported
 * at once, while a flip to false is reported only after MAX_TIME consecutive failed pings, so
 * short outages are absorbed. Changes go to a single optional listener, which is called on the
 * polling thread.
 */
package com.dravavio.qiwuservice;

import com.dravavio.tool.threadknife.polling.Polling;
import com.dravavio.tool.threadknife.polling.PollingLife;
import com.blankj.utilcode.util.NetworkUtils;

class ConnectedChecker {
    /**
     * Number of consecutive failed pings, taken while the state is connected, that are needed
     * before a disconnect is reported.
     */
    static final int MAX_TIME = 5;
    private boolean isConnected;
    private String host;
    private OnConnectedChangedListener onConnectedChangedListener;
    Polling polling = new Polling();
    /**
     * tryTime counts consecutive failures only while isConnected is true, and it is reset by any
     * success and by every reported change.
     */
    private final PollingLife pollingLife = new PollingLife() {
        private int tryTime = 0;
        @Override
        public void onStart() {

        }

        @Override
        public void onPolling() throws InterruptedException {
            // Example trace: while connected, polls that fail five times in a row bring tryTime to
            // 1, 2, 3, 4 and then 5. The fifth failure flips the state to false and dispatches
            // false. A success at any point in that run resets tryTime to 0.
            boolean availableByPing = NetworkUtils.isAvailableByPing(host);
            if (availableByPing) {
                tryTime = 0;
                if (isConnected != availableByPing) {
                    isConnected = availableByPing;
                    tryTime = 0;
                    dispatchOnConnectedChangedListener(isConnected);
                }
                // A successful poll waits 5 s before the next ping, and a failed one waits 1 s, so
                // a disconnect is reported roughly five seconds plus the ping time after it
                // starts.
                Thread.sleep(5 * 1000);
            } else {
                // only report a disconnect after several consecutive failed pings
                if (isConnected != availableByPing) {
                    tryTime++;
                } else {
                    tryTime = 0;
                }
                if (tryTime >= MAX_TIME && isConnected != availableByPing) {
                    isConnected = availableByPing;
                    tryTime = 0;
                    dispatchOnConnectedChangedListener(isConnected);
                }
                Thread.sleep(1000);
            }
        }

        @Override
        public void onStop() {

        }
    };

    /**
     * Polling begins here with host unset, so setHost decides what each later ping targets.
     */
    public ConnectedChecker() {
        isConnected = false;
        polling.start(pollingLife);
    }

    /**
     * The host is set before the first ping.
     */
    public ConnectedChecker(String host) {
        this.host = host;
        isConnected = false;
        polling.start(pollingLife);
    }

    public boolean isConnected() {
        return isConnected;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOnConnectedChangedListener(OnConnectedChangedListener onConnectedChangedListener) {
        this.onConnectedChangedListener = onConnectedChangedListener;
    }

    /**
     * Does nothing when no listener is set. Dispatches come from the polling thread, so a listener
     * that touches UI must switch threads itself.
     */
    public void dispatchOnConnectedChangedListener(boolean isConnected) {
        if (onConnectedChangedListener != null) {
            onConnectedChangedListener.onConnectedChanged(isConnected);
        }
    }
}
