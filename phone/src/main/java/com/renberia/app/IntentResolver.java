/*
 * Parses a JSON response from the dialogue service and dispatches it to whichever of the given
 * listeners implement the matching callback interfaces, returning the set of interface types that
 * were called. resolveIntentJSON reads the "data" object and checks the ASR switch and the page
 * status first, then branches on responseType. When no known type matches, it searches the whole
 * data tree for the first string that carries a ☛ or ☚ marker and dispatches on keywords inside
 * that string. getAsrConfig and getBotIdList build callback arguments, and containAtOnce and
 * containAll let callers test the returned set.
 */
package com.renberia.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntentResolver {

    /**
     * True as soon as any listed type is in the given collection; with no types listed it returns
     * false.
     */
    public static boolean containAtOnce(Collection<Class<? extends EventListener>> given, Class<? extends EventListener>... eventListeners){
        for (Class<? extends EventListener> eventListener : eventListeners) {
            if(given.contains(eventListener)){
                return true;
            }
        }
        return false;
    }

    /**
     * True only if every listed type is in the given collection; with no types listed it returns
     * true.
     */
    public static boolean containAll(Collection<Class<? extends EventListener>> given, Class<? extends EventListener>... eventListeners){
        for (Class<? extends EventListener> eventListener : eventListeners) {
            if(!given.contains(eventListener)){
                return false;
            }
        }
        return true;
    }

    /**
     * 返回被触发的监听器类型集合
     */
    public static Set<Class<? extends EventListener>> resolveIntentJSON(String intentJSON, EventListener...eventListeners) {
        // Collects each listener interface whose callback ran; a set, so several listeners of one
        // type add it once.
        Set<Class<? extends EventListener>> arrived = new HashSet<>();
        try {
            // Malformed JSON throws here and is caught below, which returns the empty set.
            JSONObject intent = new JSONObject(intentJSON);
            // Without a "data" member nothing is dispatched.
            if (intent.has("data")) {
                JSONObject data = intent.optJSONObject("data");
                // 判断是否切换ASR
                if (data.has("asr")) {
                    // Built once and passed to every ASR listener.
                    final AsrConfig asrConfig = getAsrConfig(data);
                    for (EventListener eventListener : eventListeners) {
                        if(eventListener instanceof OnSwitchASRListener){
                            arrived.add(OnSwitchASRListener.class);
                            ((OnSwitchASRListener) eventListener).onSwitchASR(asrConfig);
                        }
                    }
                }
                // 从返回结果response判断
                int responseType = data.optInt("responseType");
                // 获取当前的剧情名称，用于判断当前剧情是否已收藏 或者进行收藏 取消收藏操作
                String showedWorkName = data.optString("showedWorkName");
                // 判断当前是否在剧情中
                if (data.has("pageStatus")) {
                    // Only page status 3 or 4 counts as in-story; any other value skips both the
                    // in-story and the switch callbacks.
                    if (data.optInt("pageStatus") == 3 || data.optInt("pageStatus") == 4) {
                        for (EventListener eventListener : eventListeners) {
                            if(eventListener instanceof OnInStoryListener){
                                arrived.add(OnInStoryListener.class);
                                ((OnInStoryListener) eventListener).onInStory(showedWorkName);
                            }
                        }

                        // 判断botStatus是否需要切机
                        String botStatus = data.optString("botStatus");
                        // optString gives an empty string when botStatus is absent, so this
                        // comparison never sees null.
                        if (botStatus.equals("switch")) {
                            // 切机
                            for (EventListener eventListener : eventListeners) {
                                if(eventListener instanceof OnSwitchStoryListener){
                                    arrived.add(OnSwitchStoryListener.class);
                                    ((OnSwitchStoryListener) eventListener).onSwitchStory(showedWorkName);
                                }
                            }
                        }
                    }
                }

                // Only one branch of this chain runs per response; optInt gives 0 for a missing
                // responseType, which falls through to the instruction search.
                if (responseType == 100091) {
                    // 购买技能包
                    for (EventListener eventListener : eventListeners) {
                        // The pay payload is read from a nested data object inside data.
                        if(eventListener instanceof OnSkillPayListener){
                            arrived.add(OnSkillPayListener.class);
                            ((OnSkillPayListener) eventListener).onSkillPay(data.optJSONObject("data").optString("skillPayData"));
                        }
                    }
                } else if (responseType == 10009) {
                    // 购买剧情包
                    for (EventListener eventListener : eventListeners) {
                        // As above, the payload comes from data.data, here under "controlNodePay".
                        if(eventListener instanceof OnChatPayListener){
                            arrived.add(OnChatPayListener.class);
                            ((OnChatPayListener) eventListener).onChatPay(data.optJSONObject("data").optString("controlNodePay"));
                        }
                    }
                } else if (responseType == 10006) {
                    for (EventListener eventListener : eventListeners) {
                        // 10006 reports the current story as favourited (true), and 10012 below
                        // reports false.
                        if(eventListener instanceof OnStoryFavouriteChangedListener){
                            arrived.add(OnStoryFavouriteChangedListener.class);
                            ((OnStoryFavouriteChangedListener) eventListener).onStoryFavouriteChanged(showedWorkName, true);
                        }
                    }
                } else if (responseType == 10012) {
                    for (EventListener eventListener : eventListeners) {
                        if(eventListener instanceof OnStoryFavouriteChangedListener){
                            arrived.add(OnStoryFavouriteChangedListener.class);
                            ((OnStoryFavouriteChangedListener) eventListener).onStoryFavouriteChanged(showedWorkName, false);
                        }
                    }
                } else {
                    // 获取指令
                    String cmd = getInstruction(data);
                    // With no marker string, the callbacks that already ran (ASR, in-story,
                    // switch) are all that is returned.
                    if (cmd == null) {
                        return arrived;
                    }

                    // 推荐剧情
                    if (cmd.contains("推荐")) {
                        // Keywords are checked in order, so a command containing both "推荐" and
                        // "排行榜" only reaches the recommend listeners.
                        for (EventListener eventListener : eventListeners) {
                            if(eventListener instanceof OnRecommendStoryListener){
                                arrived.add(OnRecommendStoryListener.class);
                                ((OnRecommendStoryListener) eventListener).onRecommendStory(getBotIdList(cmd));
                            }
                        }
                    } else if (cmd.contains("排行榜")) {
                        // 开始排行榜
                        for (EventListener eventListener : eventListeners) {
                            if(eventListener instanceof OnStartRankListener){
                                arrived.add(OnStartRankListener.class);
                                ((OnStartRankListener) eventListener).onStartRank();
                            }
                        }
                    } else if (cmd.contains("收藏")) {
                        // 开始收藏
                        for (EventListener eventListener : eventListeners) {
                            if(eventListener instanceof OnStartFavouriteListener){
                                arrived.add(OnStartFavouriteListener.class);
                                ((OnStartFavouriteListener) eventListener).onStartFavourite();
                            }
                        }
                    } else if (cmd.contains("存档")) {
                        // 开始存档
                        for (EventListener eventListener : eventListeners) {
                            if(eventListener instanceof OnStartHistoryListener){
                                arrived.add(OnStartHistoryListener.class);
                                ((OnStartHistoryListener) eventListener).onStartHistory();
                            }
                        }
                    } else if (cmd.contains("adShowInfoStreamConfigId") ||
                               cmd.contains("adShowInterstitialConfigId") ||
                               cmd.contains("adShowBotTriggerConfigId")) {
                        // 服务推文指令，这里不处理
                    } else {
                        // Within the remaining commands only those containing "OpenSharePanel" are
                        // handled; all others are ignored.
                        if (cmd.contains("OpenSharePanel")) {
                            // Splits on the full-width colon "："; the second piece is the story
                            // name. Example: "☛OpenSharePanel：X☚" gives ["☛OpenSharePanel", "X☚"],
                            // so "X☚" is passed on.
                            String[] strings = cmd.split("：");
                            if (strings.length >= 2) {
                                // 分享指定的剧情
                                for (EventListener eventListener : eventListeners) {
                                    if(eventListener instanceof OnShareStoryListener){
                                        arrived.add(OnShareStoryListener.class);
                                        ((OnShareStoryListener) eventListener).onShareStory(strings[1]);
                                    }
                                }

                            } else {
                                // 未指定剧情时分享app
                                for (EventListener eventListener : eventListeners) {
                                    if(eventListener instanceof OnShareAppListener){
                                        arrived.add(OnShareAppListener.class);
                                        ((OnShareAppListener) eventListener).onShareApp();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are logged, and the set holding whatever fired before the error is
            // returned.
            e.printStackTrace();
        }
        return arrived;
    }

    /**
     * supplierDetail is set only when that object is present; missing string fields become "" and
     * a missing waitTime becomes 0.
     */
    public static AsrConfig getAsrConfig(JSONObject data) throws JSONException {
        final AsrConfig asrConfig = new AsrConfig();
        asrConfig.setAsr(data.optString("asr"));
        JSONObject supplierDetail = data.optJSONObject("supplierDetail");
        if (supplierDetail != null) {
            final AsrConfig.SupplierDetail aSupplierDetail = new AsrConfig.SupplierDetail();
            aSupplierDetail.setUrl(supplierDetail.optString("url"));
            aSupplierDetail.setModel(supplierDetail.optString("model"));
            aSupplierDetail.setWaitTime(supplierDetail.optInt("waitTime"));
            asrConfig.setSupplierDetail(aSupplierDetail);
        }
        return asrConfig;
    }

    /**
     * Depth-first search in the object's key iteration order: nested objects and arrays are
     * searched before moving on, and the first non-null scalar whose string form contains ☛ or ☚
     * is returned.
     */
    private static String getInstruction(JSONObject js) {
        Iterator<String> keys = js.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object obj = js.opt(key);
            if (obj instanceof JSONObject) {
                String cmd = getInstruction((JSONObject) obj);
                if (cmd != null) {
                    return cmd;
                }
            } else if (obj instanceof JSONArray) {
                String cmd = getInstruction((JSONArray) obj);
                if (cmd != null) {
                    return cmd;
                }
            } else {
                if (obj == null) {
                    continue;
                }
                if (obj.toString().contains("☛") || obj.toString().contains("☚")) {
                    return obj.toString();
                }
            }
        }
        return null;
    }

    /**
     * Same search over an array, in index order.
     */
    private static String getInstruction(JSONArray js) {
        for (int i = 0; i < js.length(); i++) {
            Object obj = js.opt(i);
            if (obj instanceof JSONObject) {
                final String cmd = getInstruction((JSONObject) obj);
                if (cmd != null) {
                    return cmd;
                }
            } else if (obj instanceof JSONArray) {
                String cmd = getInstruction((JSONArray) obj);
                if (cmd != null) {
                    return cmd;
                }
            } else {
                if (obj == null) {
                    continue;
                }
                if (obj.toString().contains("☛") || obj.toString().contains("☚")) {
                    return obj.toString();
                }
            }
        }
        return null;
    }

    /**
     * Takes the text after the first ☛ up to the next ☚, removes "推荐", splits it on commas and
     * keeps the part before "+". Example: "☛A+x,B+y,☚" gives "A+x,B+y,", which splits to
     * ["A+x","B+y"] (the trailing empty piece is dropped) and yields ["A","B"].
     */
    public static ArrayList<String> getBotIdList(String cmd) {
        ArrayList<String> botIds = new ArrayList<>();
        // 格式如：☛剧情名+角色名,剧情名+角色名,☚
        Pattern pattern = Pattern.compile("(?<=\\☛)[^\\☚]+");
        Matcher matcher = pattern.matcher(cmd);
        if (matcher.find()) {
            String group = matcher.group();
            String instruction = group.replace("推荐", "");
            String[] temp = instruction.split(",");
            if (temp.length > 0) {
                for (int i = 0; i < temp.length; i++) {
                    // Splits on a literal plus; an entry with no plus is kept whole.
                    String[] split = temp[i].split("\\+");
                    botIds.add(split[0]);
                }
            }
        }
        return botIds;
    }

    /**
     * Holds the ASR setting from a response together with optional supplier details.
     */
    public static class AsrConfig implements Serializable {
        private String asr;
        private SupplierDetail supplierDetail;

        public static class SupplierDetail implements Serializable {
            /**
             * 0 when the response leaves waitTime out.
             */
            private int waitTime;
            private String url;
            private String model;

            public int getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(int waitTime) {
                this.waitTime = waitTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }
        }

        public AsrConfig.SupplierDetail getSupplierDetail() {
            return supplierDetail;
        }

        public void setSupplierDetail(AsrConfig.SupplierDetail supplierDetail) {
            this.supplierDetail = supplierDetail;
        }

        public String getAsr() {
            return asr;
        }

        public void setAsr(String asr) {
            this.asr = asr;
        }
    }

    /**
     * 切换ASR回调接口
     */
    public interface OnSwitchASRListener extends EventListener {
        void onSwitchASR(AsrConfig asrConfig);
    }

    /**
     * 判断当前是否在剧情中接口
     */
    public interface OnInStoryListener extends EventListener {
        /**
         * The name may be an empty string when showedWorkName is absent.
         */
        public void onInStory(String showedWorkName);
    }

    /**
     * 切换剧情接口
     */
    public interface OnSwitchStoryListener extends EventListener {
        void onSwitchStory(String showedWorkName);
    }

    /**
     * 技能包回调接口
     */
    public interface OnSkillPayListener extends EventListener {
        void onSkillPay(String skillPayData);
    }

    /**
     * 剧情包回调接口
     */
    public interface OnChatPayListener extends EventListener {
        void onChatPay(String controlNodePay);
    }

    /**
     * 当前剧情收藏状态改变的接口
     */
    public interface OnStoryFavouriteChangedListener extends EventListener {
        /**
         * isFavourite is true for response type 10006 and false for 10012.
         */
        void onStoryFavouriteChanged(String showedWorkName, boolean isFavourite);
    }

    /**
     * 推荐剧情回调接口
     */
    public interface OnRecommendStoryListener extends EventListener {
        /**
         * Receives the story names that getBotIdList extracts from the instruction.
         */
        void onRecommendStory(List<String> botIds);
    }

    /**
     * 开始排行榜回调接口
     */
    public interface OnStartRankListener extends EventListener {
        void onStartRank();
    }

    /**
     * 开始收藏回调接口
     */
    public interface OnStartFavouriteListener extends EventListener {
        void onStartFavourite();
    }

    /**
     * 开始存档回调接口
     */
    public interface OnStartHistoryListener extends EventListener {
        void onStartHistory();
    }

    /**
     * 分享当前游戏信息回调接口
     */
    public interface OnShareStoryListener extends EventListener {
        /**
         * Receives the text after the first full-width colon of the share instruction.
         */
        void onShareStory(String botName);
    }

    /**
     * 分享app回调接口
     */
    public interface OnShareAppListener extends EventListener {
        void onShareApp();
    }
}
