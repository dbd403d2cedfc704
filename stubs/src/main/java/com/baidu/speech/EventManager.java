// Stand-in for the Baidu speech SDK (com.baidu.speech, not served): an engine driven by named events.
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);
}
