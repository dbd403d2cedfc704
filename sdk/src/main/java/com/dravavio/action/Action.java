package com.dravavio.action;

/**
 * 能力提供者：ActionManager.init 时创建并初始化，按 getName() 登记，按 getAbility() 归入能力。
 */
public abstract class Action {

    public abstract void init();

    public abstract String getName();

    public abstract String getAbility();

    /**
     * @param event 事件名
     * @param data  事件数据
     * @param id    接收结果的消息id，发送方未带监听时为null
     */
    public abstract Object onEvent(String event, Object data, String id);

    /**
     * 音频输入管道，不接收音频时返回null
     */
    public abstract InputPipeline createInputPipeline();

    /**
     * 音频输出管道，不产出音频时返回null
     */
    public abstract OutputPipeline createOutputPipeline();
}
