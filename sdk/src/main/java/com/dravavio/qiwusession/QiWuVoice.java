/*
 * A single eagerly created instance owns one ASREngine, QiWuNLUEngine, QueueTTSPlayEngine,
 * WakeupEngine and PassiveASREngine, plus a table of preferred providers for each ability. The
 * getters return the same engine objects every time. A provider lookup falls back to ActionManager
 * when no preference has been set for that ability.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.ActionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 麒悟语音入口类
 */
public class QiWuVoice {
    /**
     * The instance is built when the class loads, so all callers share the same engines.
     */
    private static QiWuVoice instance = new QiWuVoice();
    
    ASREngine asrEngine = new ASREngine();
    
    QiWuNLUEngine qiWuNLUEngine = new QiWuNLUEngine();
    
    QueueTTSPlayEngine queueTTSPlayEngine = new QueueTTSPlayEngine();
    
    WakeupEngine wakeupEngine = new WakeupEngine();
    
    PassiveASREngine passiveASREngine = new PassiveASREngine();
    
    //能力名称 -> 默认的能力提供者
    Map<String, String> abilityProviderMap = new HashMap<>();
    
    /**
     * 获取麒悟语音
     *
     * @return 麒悟语音单例
     */
    public static QiWuVoice getInstance() {
        return instance;
    }
    
    public ASREngine getASREngine() {
        return asrEngine;
    }
    
    public QueueTTSPlayEngine getQueueTTSPlayEngine() {
        return queueTTSPlayEngine;
    }
    
    public QiWuNLUEngine getQiWuNLUEngine() {
        return qiWuNLUEngine;
    }
    
    public WakeupEngine getWakeupEngine() {
        return wakeupEngine;
    }
    
    public PassiveASREngine getPassiveASREngine() {
        return passiveASREngine;
    }
    
    /**
     * 获取默认的能力提供者
     * 未设置时使用ActionManager中的默认提供者
     *
     * @param ability  能力名称
     * @return 能力提供者
     */
    public String getDefaultProvider(String ability) {
        // containsKey decides here rather than a null check, although setDefaultProvider never
        // stores null.
        if (abilityProviderMap.containsKey(ability)) {
            return abilityProviderMap.get(ability);
        }
        
        return ActionManager.getInstance().getDefaultActionName(ability);
    }
    
    /**
     * 设置默认的能力提供者
     *
     * @param ability  能力名称
     * @param provider 能力提供者
     */
    public void setDefaultProvider(String ability, String provider) {
        // A null provider is ignored, so once an ability's preference is set it can be replaced
        // but not cleared this way.
        if (null != provider) {
            abilityProviderMap.put(ability, provider);
        }
    }
}
