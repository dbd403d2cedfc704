/*
 * Sends stream-protocol start and stop commands to a component named by the caller. Only error
 * reports are forwarded, converted to ErrorInfo, to an OnCommonErrorListener.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

/**
 * 双通道协议
 */
class StreamProtocolActionMapping extends BaseActionMapping {
    
    public StreamProtocolActionMapping(final String componentName, final OnCommonErrorListener onCommonErrorListener) {
        super(componentName);
        
        registerReportListener(new OnActionListener() {
            @Override
            public void onAction(String componentName, String action, String event, Object extraData) {
                // Only error events are passed on; everything else the component reports is
                // dropped.
                if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
                    onCommonErrorListener.onError(Utils.convertToErrorInfo(extraData));
                }
            }
        });
    }
    
    /**
     * 双通道协议启动
     */
    public void start() {
        send(EngineActionConstants.PROTOCOL_EVENT_START, null);
    }
    
    /**
     * 双通道协议停止
     */
    public void stop() {
        send(EngineActionConstants.PROTOCOL_EVENT_STOP, null);
    }
}
