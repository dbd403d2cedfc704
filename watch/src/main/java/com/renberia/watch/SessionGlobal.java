/*
 * Singleton that hooks the voice session pipeline through one global intercept listener,
 * registered by apply(). When ASR text leaves its step, blank text is flagged. When an NLU result
 * leaves its step, an optional ASR supplier setting in the intent data switches the default ASR
 * provider and writes its registry keys. Dialogue lines holding ☛ or ☚ are then treated as
 * instructions: some open screens, some are stripped, and others become attributes of the
 * following dialogue. Static helpers detect and read those instructions and forward a new intent
 * to an activity. getBotIdList parses ids out of one instruction line.
 */
package com.renberia.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravavio.action.ActionManager;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.logger.Logger;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.api.AsrConfig;
import com.renberia.watch.helper.TouristRestrictionsHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionGlobal {

    String TAG = SessionGlobal.class.getSimpleName();

    private SessionGlobal() {

    }

    public static SessionGlobal getInstance() {
        return SessionGlobal.Holder.sInstance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance() call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private static final SessionGlobal sInstance = new SessionGlobal();
    }

    private final SessionManager.OnInterceptListener mOnInterceptListener = new SessionManager.OnInterceptListener() {

        @Override
        public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map) {

            if (access == SessionManager.ACCESS.EXIT) {
                if (step == SessionManager.STEP.ASR) {
                    // The map is keyed first by step and then by access, so this reads the ASR
                    // output at its exit point.
                    String asrText = (String) map.get(step).get(access);
                    if (TextUtils.isEmpty(asrText.trim())) {
                        return new SessionManager.InterceptReturn(true);
                    }
                    return new SessionManager.InterceptReturn(false);
                } else if (step == SessionManager.STEP.NLU) {
                    ChatMessage chatMessage = (ChatMessage) map.get(step).get(access);
                    Logger.json(chatMessage.getIntentData());
                    try {
                        JSONObject jsonObject = new JSONObject(chatMessage.getIntentData());
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Null when there is no "data" object or it has no "asr" value; the
                        // provider is then left unchanged.
                        AsrConfig asrConfig = resolveAsrConfig(data);
                        if (null != asrConfig) {
                            String asr = asrConfig.getAsr();
                            String actionName = "";
                            switch (asr) {

                                case "xunfei":
                                    actionName = "IflytekASR";
                                    break;
                                case "shenghan":
                                    actionName = "UVoiceASR";
                                    if (!TextUtils.isEmpty(asrConfig.getSupplierDetail().getUrl())) {
                                        RegistryManager.getInstance().put("/UVoice/ServiceAddress", asrConfig.getSupplierDetail().getUrl());

                                        // The VAD front timeout defaults to 15000 and is replaced
                                        // only by a positive waitTime. A missing waitTime parses
                                        // as 0 and keeps 15000, while 8000 gives 8000.
                                        long timeOut = 15000;
                                        if (asrConfig.getSupplierDetail().getWaitTime() > 0) {
                                            timeOut = asrConfig.getSupplierDetail().getWaitTime();
                                        }
                                        RegistryManager.getInstance().put("/QiWu/ASR/VadFrontTimeOut", timeOut);
                                    }
                                    break;
                                case "ppasr":
                                    actionName = "PPVoiceASR";
                                    if (!TextUtils.isEmpty(asrConfig.getSupplierDetail().getUrl())) {
                                        RegistryManager.getInstance().put("/PPVoice/ServiceAddress", asrConfig.getSupplierDetail().getUrl());

                                        long timeOut = 15000;
                                        if (asrConfig.getSupplierDetail().getWaitTime() > 0) {
                                            timeOut = asrConfig.getSupplierDetail().getWaitTime();
                                        }
                                        RegistryManager.getInstance().put("/QiWu/ASR/VadFrontTimeOut", timeOut);
                                    }
                                    break;

                                case "shengyang":
                                    actionName = "StreamingTranscribeASR";
                                    if (!TextUtils.isEmpty(asrConfig.getSupplierDetail().getUrl())) {
                                        RegistryManager.getInstance().put("/StreamingTranscribe/ServerAddress", asrConfig.getSupplierDetail().getUrl());
                                    }
                                    break;


                                // Unknown supplier names fall back to the same provider as
                                // "xunfei".
                                default:
                                    actionName = "IflytekASR";
                                    break;
                            }
                            // The provider is switched only when ActionManager has that action
                            // registered, so an unregistered name keeps the current default.
                            if (!TextUtils.isEmpty(actionName) && ActionManager.getInstance().containAction(actionName)) {
                                QiWuVoice.getInstance().setDefaultProvider("ASR", actionName);
                            }
                        }

                        // With no marker lines, filtering removes nothing, so the flag is simply
                        // whether the message had no dialogues.
                        if (!containInstruction(chatMessage)) {
                            return new SessionManager.InterceptReturn(filterChatMessage(chatMessage).getMessages().isEmpty());
                        } else {
                            // This is non-null because containInstruction just found a marker
                            // line; it is the full text of the first such line.
                            String instruction = getInstruction(chatMessage);

                            if (instruction.contains("推荐")) {
                                return new SessionManager.InterceptReturn(true);
                            } else if (instruction.contains("没有更多作品") || instruction.contains("排行榜")) {
                                return new SessionManager.InterceptReturn(filterChatMessage(chatMessage).getMessages().isEmpty());
                            } else if (instruction.contains("收藏")) {
                                // With tourist restrictions on, the favorites screen opens only
                                // after restrictLogin reports success, and nothing opens on error.
                                // The intercept still returns true at once, because the call is
                                // asynchronous.
                                if (TouristRestrictionsHelper.getInstance().isOpen()) {
                                    TouristRestrictionsHelper.getInstance().restrictLogin(new APICallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            ActivityUtils.startActivity(FavoriteActivity.class);
                                        }

                                        @Override
                                        public void onError(ErrorInfo error) {

                                        }
                                    });
                                } else {
                                    ActivityUtils.startActivity(FavoriteActivity.class);
                                }
                                return new SessionManager.InterceptReturn(true);
                            } else if (instruction.contains("存档")) {
                                ActivityUtils.startActivity(HistoryStoryActivity.class);
                                return new SessionManager.InterceptReturn(true);
                            } else {
                                // Any other instruction is folded into attributes of the dialogue
                                // that follows it, and the marker lines are removed.
                                ChatMessage chat = changeChatMessage(chatMessage);
                                return new SessionManager.InterceptReturn(chat.getMessages().isEmpty());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached only when the intent data is not valid JSON; marker lines are still
                    // stripped.
                    return new SessionManager.InterceptReturn(filterChatMessage(chatMessage).getMessages().isEmpty());
                }
            } else if (access == SessionManager.ACCESS.ENTRANCE) {
                if (step == SessionManager.STEP.TTS_PLAY) {

                }
            }
            return new SessionManager.InterceptReturn(false);
        }
    };

    public SessionManager.OnInterceptListener getOnInterceptListener() {
        return mOnInterceptListener;
    }

    /**
     * Until this runs, none of the interception above takes effect. It registers the same object
     * that getOnInterceptListener() returns.
     */
    public void apply() {
        SessionManager.getInstance().setGlobalOnInterceptListener(mOnInterceptListener);
    }

    /**
     * optString yields "" and optLong yields 0 for missing keys, so an absent url or waitTime
     * shows up as empty or zero rather than null. The supplier detail is set only when the
     * "supplierDetail" object exists.
     */
    private AsrConfig resolveAsrConfig(JSONObject data) throws JSONException {
        if (null == data) {
            return null;
        }
        String asr = data.optString("asr");
        if (TextUtils.isEmpty(asr)) {
            return null;
        }
        AsrConfig asrConfig = new AsrConfig();
        asrConfig.setAsr(asr);

        JSONObject supplierDetailJSON = data.optJSONObject("supplierDetail");
        if (null != supplierDetailJSON) {
            AsrConfig.SupplierDetail supplierDetail = new AsrConfig.SupplierDetail();
            supplierDetail.setUrl(supplierDetailJSON.optString("url"));
            supplierDetail.setModel(supplierDetailJSON.optString("model"));
            supplierDetail.setWaitTime(supplierDetailJSON.optLong("waitTime"));
            asrConfig.setSupplierDetail(supplierDetail);
        }
        return asrConfig;
    }

    // 是否包含☛的指令
    public static boolean containInstruction(ChatMessage chatMessage) {
        if (null != chatMessage && null != chatMessage.getMessages() && !chatMessage.getMessages().isEmpty()) {
            List<Dialogue> messages = chatMessage.getMessages();
            for (Dialogue dialogue : messages) {
                String content = dialogue.getText();
                if (content.contains("☛") || content.contains("☚")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 获取☛的指令
    public static String getInstruction(ChatMessage chatMessage) {
        List<Dialogue> messages = chatMessage.getMessages();
        for (Dialogue dialogue : messages) {
            String content = dialogue.getText();
            if (content.contains("☛") || content.contains("☚")) {
                return content;
            }
        }
        return null;
    }

    // 去掉自定义指令
    private ChatMessage filterChatMessage(ChatMessage chatMessage) {
        if (null != chatMessage.getMessages()) {
            List<Dialogue> dialogues = new ArrayList<>(chatMessage.getMessages());
            for (Dialogue dialogue : dialogues) {
                if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                    chatMessage.getMessages().remove(dialogue);
                }
            }
        }
        return chatMessage;
    }

    // 将自定义指令转换为对话属性
    private ChatMessage changeChatMessage(ChatMessage chatMessage) {
        Map<String, String> map1 = new HashMap<>();
        if (null != chatMessage.getMessages()) {
            List<Dialogue> dialogues = new ArrayList<>(chatMessage.getMessages());
            for (Dialogue dialogue : dialogues) {
                if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                    if (dialogue.getText().contains("☛背景图")) {
                        map1.put("背景图", dialogue.getText());
                    } else if (dialogue.getText().contains("☛背景特效")) {
                        map1.put("背景特效", dialogue.getText());
                    } else if (dialogue.getText().contains("☛导流登录")) {
                        map1.put("导流登录", dialogue.getText());
                    }
                    chatMessage.getMessages().remove(dialogue);
                    continue;
                }
                if (!TextUtils.isEmpty(map1.get("背景图"))) {
                    dialogue.setDialogImgUrl(map1.get("背景图"));
                }

                if (!TextUtils.isEmpty(map1.get("背景特效"))) {
                    dialogue.setDialogImgAnima(map1.get("背景特效"));
                }

                if (!TextUtils.isEmpty(map1.get("导流登录"))) {
                    dialogue.setDirectiveText(map1.get("导流登录"));
                }
                dialogue.setText(dialogue.getText());
                // Clearing after each normal dialogue keeps attributes from carrying past the one
                // line that follows the instruction.
                map1.clear();
            }
        }
        return chatMessage;
    }

    /**
     * Only the first ☛ segment is read, because of the break. For "☛推荐12+a,34☚", the match is
     * "推荐12+a,34", which becomes "12+a,34" and then ["12", "34"]. Text without ☛ gives an empty
     * list.
     */
    public ArrayList<String> getBotIdList(String content) {
        ArrayList<String> list = new ArrayList<>();

        // The lookbehind starts each match right after ☛ and runs up to, but not including, the
        // next ☚.
        Pattern patternBookId = Pattern.compile("(?<=\\☛)[^\\☚]+");
        Matcher matcherBookId = patternBookId.matcher(content);
        while (matcherBookId.find()) {
            String bgStyle = matcherBookId.group();
            bgStyle = bgStyle.replace("推荐", "");
            String[] result = bgStyle.split(",");
            if (result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    String bookId = result[i].split("\\+")[0];
                    list.add(bookId);
                }
            }
            break;
        }

        return list;
    }

    // 此方法用于onNewIntent方法的转发
    public static boolean giveNewIntentToActivity(Class<? extends Activity> cls, Bundle bundle) {
        Activity activity = ActivityUtils.getTopActivity();
        if (null == activity) {
            return false;
        }
        if (activity.getClass().isAssignableFrom(cls)) {
            Method method = null;
            try {
                // getDeclaredMethod finds only a method declared directly on cls, so a cls that
                // does not override onNewIntent throws NoSuchMethodException. setAccessible is
                // needed because the method is protected.
                method = cls.getDeclaredMethod("onNewIntent", Intent.class);
                method.setAccessible(true);
                Intent data = new Intent();
                data.putExtras(bundle);
                method.invoke(activity, data);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Reflection failures are only printed, and true is still returned.
            return true;
        } else {
            ActivityUtils.startActivity(bundle, cls);
        }
        return false;
    }

}
