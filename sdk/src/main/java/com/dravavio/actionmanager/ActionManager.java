/*
 * Finds every concrete Action class in the app, creates one of each and calls its init. Each
 * action must then call initComplete with its name; only then is it indexed by ability and
 * priority in the driver or hooker tables. send calls a completed driver's onEvent, chosen by name
 * or as the ability's highest-priority driver. With a listener, send stores it under a random id
 * that the action later passes to receive, and then to receiveComplete to drop it. report delivers
 * events to listeners registered by action name and by ability.
 */
package com.dravavio.actionmanager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class ActionManager {
    /**
     * Created eagerly, so every getInstance caller shares the same maps and context.
     */
    private static ActionManager instance = new ActionManager();

    public static ActionManager getInstance() {
        return instance;
    }

    private Context context;

    //key-actionName value-优先级 越大越前
    private Map<String, Integer> priorityMap = new HashMap<>();

    /**
     * Filled by init and keyed by getName; a later action with the same name replaces the earlier
     * one.
     */
    private Map<String, Action> allActionMap = new HashMap<>();

    //key-ability value<key-priority(大者优先)-value:actionName>
    private Map<String, Map<Integer, String>> actionDriverAbilityMap = new HashMap<>();

    //key-actionName
    private Map<String, Action> actionDriverMap = new HashMap<>();

    //key-ability value<key-priority-value:actionName>
    private Map<String, Map<Integer, String>> actionHookerAbilityMap = new HashMap<>();

    //key-actionName
    private Map<String, Action> actionHookerMap = new HashMap<>();

    /**
     * Keeps the ability and name given to send, so receive can pass them back to the listener
     * alongside the result.
     */
    class ReceiveBackup{
        String ability;
        String name;
        OnActionListener listener;

        public ReceiveBackup(String ability, String name, OnActionListener listener) {
            this.ability = ability;
            this.name = name;
            this.listener = listener;
        }
    }

    //key-uuid value:回调接口
    Map<String, ReceiveBackup> receiveMap = new HashMap<>();

    /**
     * Merges into existing entries. Values are read only inside initComplete, so they must be set
     * before actions complete; a larger value ranks later in the TreeMap and so wins
     * getDefaultActionName.
     */
    public void setPriorityMap(Map<String, Integer> priorityMap) {
        this.priorityMap.putAll(priorityMap);
    }

    public void init(Context context){
        this.context = context;
        try {
            // Class names come from ClassUtils; if listing them throws, the outer catch logs it
            // and no action is created.
            Set<String> classNameSet = ClassUtils.getFileNameByContext(context);
            Set<Class> classes = new LinkedHashSet<>();
            for (String className : classNameSet) {
                try {
                    Class<?> clz = context.getClassLoader().loadClass(className);
                    // Keeps only classes that can be instantiated and are Action subtypes, so
                    // ClassUtils.newClassInstance is never handed an interface or abstract class.
                    if (!clz.isInterface() && !Modifier.isAbstract(clz.getModifiers()) && Action.class.isAssignableFrom(clz)) {
                        classes.add(clz);
                    }
                }catch (ClassNotFoundException e){
                    e.printStackTrace();
                }
            }

            // If creating an instance fails, that class is skipped and the others are still created.
            for (Class<?> clz : classes) {
                try {
                    Action action = (Action) ClassUtils.newClassInstance(clz);
                    allActionMap.put(action.getName(), action);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Runs only after every instance is stored, so an action's init can already see the
            // others through hasName.
            for (Action action : allActionMap.values()) {
                action.init();
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Names missing from allActionMap are ignored. An action whose type is neither driver nor
     * hooker is left unindexed.
     */
    public void initComplete(String name){
        Action action = allActionMap.get(name);
        if(action == null){
            return;
        }
        if(action.getType() == Action.TYPE_ACTION_DRIVER){
            for (String a : action.getAbility()) {
                if(!actionDriverAbilityMap.containsKey(a)){
                    actionDriverAbilityMap.put(a, new TreeMap<Integer, String>());
                }
                // Priority is the configured value, or otherwise the negated absolute hash of the
                // name, so unconfigured actions usually rank below configured non-negative ones.
                // Example: a name hashing to 1234 without configuration gets -1234. An equal
                // priority for the same ability replaces the earlier name.
                actionDriverAbilityMap.get(a).put(priorityMap.containsKey(action.getName())
                        ? priorityMap.get(action.getName()) : 0 - Math.abs(action.getName().hashCode()), action.getName());
            }
            // The first registration for a name is kept; repeat calls do not replace it.
            if(!actionDriverMap.containsKey(action.getName())){
                actionDriverMap.put(action.getName(), action);
            }
        }else if(action.getType() == Action.TYPE_ACTION_HOOKER){
            for (String a : action.getAbility()) {
                if(!actionHookerAbilityMap.containsKey(a)){
                    actionHookerAbilityMap.put(a, new TreeMap<Integer, String>());
                }
                actionHookerAbilityMap.get(a).put(priorityMap.containsKey(action.getName())
                        ? priorityMap.get(action.getName()) : 0 - Math.abs(action.getName().hashCode()), action.getName());
            }
            if(!actionHookerMap.containsKey(action.getName())){
                actionHookerMap.put(action.getName(), action);
            }
        }

    }

    /**
     * 发送事件
     * @param ability
     * @param data
     * */
    public Object send(String ability, String event, Object data){
        // If no driver has completed for the ability, the name is null and the overload below
        // throws.
        return send(ability,getDefaultActionName(ability), event, data);
    }

    /**
     * 发送事件
     * @param ability
     * @param name action名字
     * @param data
     * */
    public Object send(String ability,String name, String event, Object data) {
        // Without a listener no id is created, so onEvent receives a null receiveId.
        return send(ability,name, event, data, null);
    }

    /**
     * 发送事件
     * @param ability
     * @param data
     * @return
     */
    public Object send(String ability, String name,String event, Object data, OnActionListener listener) {
        // Looks only in actionDriverMap, so hookers and actions that have not called initComplete
        // cannot be sent to.
        Action dAction = actionDriverMap.get(name);
        if(dAction == null){
            throw new RuntimeException("No "+name);
        }
        String uuid = null;
        if(listener != null){
            uuid = UUID.randomUUID().toString();
            // The entry stays until receiveComplete is called, so one send can yield several
            // receive callbacks.
            receiveMap.put(uuid,new ReceiveBackup(ability,name,listener));
        }

        // The event string is passed as onEvent's ability argument; ability and name reach only
        // the listener, through the backup.
        return dAction.onEvent(event, data, uuid);
    }

    /**
     * action执行完触发接收结果事件
     * @param uuid
     * @param data
     */
    public void receive(String uuid, String event,Object data){
        // Unknown or already removed ids are ignored. The entry is not removed here, which allows
        // repeated results.
        if(receiveMap.containsKey(uuid)){
            ReceiveBackup backup = receiveMap.get(uuid);
            backup.listener.onAction(backup.ability, backup.name, event, data);
        }
    }

    /**
     * action接受结果事件完成 移除
     * @param uuid
     */
    public void receiveComplete(String uuid){
        if(receiveMap.containsKey(uuid)){
            receiveMap.remove(uuid);
        }
    }

    /**
     * Name listeners run before ability listeners, and a listener registered under both is called
     * twice. Iterating a copy lets a listener unregister itself during the callback without
     * breaking the loop.
     */
    public void report(String ability, String name, String event, Object data){
        if(byNameListenerMap.containsKey(name)){
            Set<OnActionListener> set = byNameListenerMap.get(name);
            for (OnActionListener listener : new ArrayList<>(set)) {
                listener.onAction(ability, name, event, data);
            }
        }
        if(byAbilityListenerMap.containsKey(ability)){
            Set<OnActionListener> set = byAbilityListenerMap.get(ability);
            for (OnActionListener listener : new ArrayList<>(set)) {
                listener.onAction(ability, name, event, data);
            }
        }
    }

    /**
     * Sets make registering the same listener twice under one key deliver once.
     */
    private final Map<String, Set<OnActionListener>> byAbilityListenerMap = new HashMap<>();
    private final Map<String, Set<OnActionListener>> byNameListenerMap = new HashMap<>();

    /**
     * Creates the set on first use while holding the map's lock, so concurrent registrations for a
     * new ability share one set.
     */
    public void registerReportListenerByAbility(String ability, OnActionListener onActionListener){
        synchronized (byAbilityListenerMap) {
            if(!byAbilityListenerMap.containsKey(ability)){
                byAbilityListenerMap.put(ability, new HashSet<OnActionListener>());
            }
            byAbilityListenerMap.get(ability).add(onActionListener);
        }
    }


    /**
     * Leaves an empty set behind; report then simply finds no listeners.
     */
    public void unregisterReportListenerByAbility(String ability, OnActionListener onActionListener) {
        synchronized (byAbilityListenerMap) {
            if(byAbilityListenerMap.containsKey(ability)){
                byAbilityListenerMap.get(ability).remove(onActionListener);
            }
        }
    }

    public void registerReportListenerByName(String name, OnActionListener onActionListener) {
        synchronized (byNameListenerMap) {
            if(!byNameListenerMap.containsKey(name)){
                byNameListenerMap.put(name, new HashSet<OnActionListener>());
            }
            byNameListenerMap.get(name).add(onActionListener);
        }
    }

    public void unregisterReportListenerByName(String name, OnActionListener onActionListener) {
        synchronized (byNameListenerMap) {
            if(byNameListenerMap.containsKey(name)){
                byNameListenerMap.get(name).remove(onActionListener);
            }
        }
    }

    /**
     * True only once a driver for the ability has called initComplete; hooker abilities do not
     * count.
     */
    public boolean hasAbility(String ability){
        return actionDriverAbilityMap.containsKey(ability);
    }

    /**
     * True for any action created by init, before initComplete and for hookers too.
     */
    public boolean hasName(String name){
        return allActionMap.containsKey(name);
    }

    /**
     * Driver maps are TreeMaps in ascending key order, so the last entry has the highest priority.
     * Example: priorities 5 and -1234 give the name stored under 5. Returns null when no driver
     * serves the ability.
     */
    public String getDefaultActionName(String ability){
        String actionName = null;
        if(actionDriverAbilityMap.containsKey(ability)){
            Map<Integer, String> map = actionDriverAbilityMap.get(ability);
            Map.Entry<Integer, String> entry = getLastValue(map);
            if (entry != null){
                actionName = entry.getValue();
            }
        }
        return actionName;
    }

    /**
     * For a TreeMap this is the lowest key's entry; null for a null or empty map.
     */
    private <K,V> Map.Entry<K,V> getFirstValue(Map<K,V> map){
        Map.Entry<K,V> entry = null;
        if(map != null && !map.isEmpty()){
            entry = new ArrayList<>(map.entrySet()).get(0);
        }
        return entry;
    }

    private <K,V> Map.Entry<K,V> getLastValue(Map<K,V> map){
        Map.Entry<K,V> entry = null;
        if(map != null && !map.isEmpty()){
            // Copies every entry into a list to reach the last one, so the cost grows with the
            // number of drivers for the ability.
            entry = new ArrayList<>(map.entrySet()).get(map.size()-1);
        }
        return entry;
    }
}
