/*
 * Keeps the registry of Action providers and dispatches events to them. init loads every concrete
 * Action subclass that ClassUtils finds and keeps one instance per name in a name-sorted TreeMap.
 * Each action is initialised lazily, on its first send or pipeline lookup. send routes an event to
 * a named action. When a listener is given, send files it under a random id; the action passes
 * that id to receive to call back, and receiveComplete removes it. report broadcasts to listeners
 * registered per ability. init(context) must run first. The actionMap lock guards actionMap, both
 * pipeline maps and readyActions, and receiveMap is concurrent.
 */
package com.dravavio.action;

import android.content.Context;
import android.util.Log;

import com.dravavio.actionmanager.ClassUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 能力提供者(Action)的登记与事件分发：send 发往指定的提供者，提供者用 receive/receiveComplete
 * 回给本次发送的监听，用 report 向按能力注册的监听广播。
 */
public class ActionManager {
    private static final String TAG = "ActionManager";
    private static ActionManager instance = new ActionManager();

    public static ActionManager getInstance() {
        return instance;
    }

    /**
     * Set by init. Actions read it through getContext inside their own init.
     */
    private Context context;

    //key-actionName，按名称排序，同一能力下排在最前的为默认提供者
    private final Map<String, Action> actionMap = new TreeMap<>();
    /**
     * Filled only when an action becomes ready. The stored value may be null for an action without
     * audio input.
     */
    private final Map<String, InputPipeline> inputPipelineMap = new HashMap<>();
    private final Map<String, OutputPipeline> outputPipelineMap = new HashMap<>();
    /**
     * Holds the names whose init has succeeded, so init runs at most once per action.
     */
    private final Set<String> readyActions = new HashSet<>();

    /**
     * Remembers the ability and name given to send, so receive can pass them to the listener along
     * with the result.
     */
    private static class ReceiveBackup {
        final String ability;
        final String name;
        final OnActionListener listener;

        ReceiveBackup(String ability, String name, OnActionListener listener) {
            this.ability = ability;
            this.name = name;
            this.listener = listener;
        }
    }

    //key-消息id value:回调接口
    private final Map<String, ReceiveBackup> receiveMap = new ConcurrentHashMap<>();

    /**
     * Uses a LinkedHashSet per ability, so listeners are called in registration order and a
     * repeated registration is stored once.
     */
    private final Map<String, Set<OnActionListener>> byAbilityListenerMap = new HashMap<>();

    /**
     * 找出应用中全部非抽象的Action子类并创建；各Action在第一次使用时才init(此时注册表中的地址等设置已就绪)
     */
    public void init(Context context) {
        // The context is replaced even on a repeated call that returns early.
        this.context = context;
        synchronized (actionMap) {
            // 已找过的不再重复查找
            if (!actionMap.isEmpty()) {
                return;
            }
        }
        Set<String> classNameSet;
        try {
            // If listing fails, actionMap stays empty, so a later init call scans again.
            classNameSet = ClassUtils.getFileNameByContext(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (String className : classNameSet) {
            try {
                Class<?> clz = context.getClassLoader().loadClass(className);
                if (!clz.isInterface() && !Modifier.isAbstract(clz.getModifiers()) && Action.class.isAssignableFrom(clz)) {
                    Action action = (Action) ClassUtils.newClassInstance(clz);
                    synchronized (actionMap) {
                        // When two classes report the same name, the first in ClassUtils' order is
                        // kept.
                        if (!actionMap.containsKey(action.getName())) {
                            actionMap.put(action.getName(), action);
                        }
                    }
                }
            } catch (Exception | LinkageError e) {
                Log.d(TAG, "skip " + className + ": " + e);
            }
        }
    }

    /**
     * 取出可用的Action，第一次使用时init并创建它的管道；init失败的Action被移除
     */
    private Action getReadyAction(String name) {
        // The init check, the init call and pipeline creation all run under the lock, so
        // concurrent first uses still call init only once.
        synchronized (actionMap) {
            Action action = name == null ? null : actionMap.get(name);
            if (action != null && !readyActions.contains(name)) {
                try {
                    // If init throws, the action is removed. Later sends to it throw "No", and
                    // getDefaultActionName moves on to the next name.
                    action.init();
                } catch (RuntimeException e) {
                    Log.e(TAG, "init " + name + " failed", e);
                    actionMap.remove(name);
                    return null;
                }
                inputPipelineMap.put(name, action.createInputPipeline());
                outputPipelineMap.put(name, action.createOutputPipeline());
                readyActions.add(name);
            }
            return action;
        }
    }

    public Context getContext() {
        return context;
    }

    public Object send(String ability, String name, String event, Object data) {
        return send(ability, name, event, data, null);
    }

    /**
     * 带监听时生成消息id，提供者用它回传结果，直到receiveComplete
     */
    public Object send(String ability, String name, String event, Object data, OnActionListener listener) {
        // An unknown name, a null name or a failed init all end in the exception below.
        Action action = getReadyAction(name);
        if (action == null) {
            throw new RuntimeException("No " + name);
        }
        String id = null;
        if (listener != null) {
            id = UUID.randomUUID().toString();
            // The entry is stored before onEvent, so an action may call receive while still inside
            // onEvent.
            receiveMap.put(id, new ReceiveBackup(ability, name, listener));
        }
        return action.onEvent(event, data, id);
    }

    public void receive(String id, String event, Object data) {
        // A null id, from a send without a listener, or an id already completed is ignored.
        ReceiveBackup backup = id == null ? null : receiveMap.get(id);
        if (backup != null) {
            backup.listener.onAction(backup.ability, backup.name, event, data);
        }
    }

    public void receiveComplete(String id) {
        if (id != null) {
            // Until this is called, the listener stays in receiveMap and may receive any number of
            // results.
            receiveMap.remove(id);
        }
    }

    public void report(String ability, String name, String event, Object data) {
        ArrayList<OnActionListener> listeners;
        synchronized (byAbilityListenerMap) {
            Set<OnActionListener> set = byAbilityListenerMap.get(ability);
            if (set == null) {
                return;
            }
            // Listeners run on a copy taken under the lock and are called outside it, so a
            // callback may register or unregister listeners.
            listeners = new ArrayList<>(set);
        }
        for (OnActionListener listener : listeners) {
            listener.onAction(ability, name, event, data);
        }
    }

    public void registerReportListenerByAbility(String ability, OnActionListener onActionListener) {
        synchronized (byAbilityListenerMap) {
            if (!byAbilityListenerMap.containsKey(ability)) {
                byAbilityListenerMap.put(ability, new LinkedHashSet<OnActionListener>());
            }
            byAbilityListenerMap.get(ability).add(onActionListener);
        }
    }

    public void unregisterReportListenerByAbility(String ability, OnActionListener onActionListener) {
        synchronized (byAbilityListenerMap) {
            if (byAbilityListenerMap.containsKey(ability)) {
                byAbilityListenerMap.get(ability).remove(onActionListener);
            }
        }
    }

    /**
     * 该能力下名称排在最前的提供者，没有时为null
     */
    public String getDefaultActionName(String ability) {
        // TreeMap iterates names in ascending order. For example, if actions "a" and "b" share one
        // ability, "a" is returned. Actions are not initialised by this lookup.
        synchronized (actionMap) {
            for (Action action : actionMap.values()) {
                if (action.getAbility().equals(ability)) {
                    return action.getName();
                }
            }
        }
        return null;
    }

    public boolean containAbility(String ability) {
        // Becomes true as soon as init has created any action with this ability, before that
        // action is initialised.
        return getDefaultActionName(ability) != null;
    }

    public boolean containAction(String name) {
        synchronized (actionMap) {
            return actionMap.containsKey(name);
        }
    }

    public InputPipeline getActionInputPipeline(String name) {
        synchronized (actionMap) {
            // Lets getReadyAction init the action and create its pipelines first. An unknown name
            // yields null.
            getReadyAction(name);
            return inputPipelineMap.get(name);
        }
    }

    public OutputPipeline getActionOutputPipeline(String name) {
        synchronized (actionMap) {
            getReadyAction(name);
            return outputPipelineMap.get(name);
        }
    }
}
