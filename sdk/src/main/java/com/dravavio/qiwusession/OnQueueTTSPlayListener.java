package com.dravavio.qiwusession;

public interface OnQueueTTSPlayListener {
    /**
     * @param index 队列中的位置
     * @param type  {@link QueueTTSPlayEngine#TTS_TYPE_TEXT} 等
     * @param data  文本或URL
     */
    void onIndexTTSPlayBegin(int index, int type, String data);

    void onQueueTTSPlayComplete();
}
