/*
 * Reads and writes app settings through PrefUtil, each getter and setter pair sharing one fixed
 * preference key. Objects are turned into JSON with JsonUtils when stored and parsed back when
 * read, with a Gson TypeToken where the target is a generic list. The SMS helpers keep a
 * comma-separated list of up to five send times: addSmsCount rolls it forward and getSmsCount
 * counts the entries inside a two-hour window. Many string getters turn an empty stored value into
 * null, so callers test only for null.
 */
package com.renberia.watch.common;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renberia.watch.entity.Guide2Entity;
import com.renberia.watch.entity.GuideDataEntity;
import com.renberia.watch.entity.GuideEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.NpcImageEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.PrefUtil;

import java.util.Arrays;
import java.util.List;

public class DataStore {

    public static String getWakeUpWord() {
        return PrefUtil.getString("WakeUpWord", "");
    }

    public static void setWakeUpWord(String wecthat) {
        PrefUtil.put("WakeUpWord", wecthat);
    }

    public static void firstLaunch(boolean bool) {
        PrefUtil.put("FirstLaunch", bool);
    }

    /**
     * Defaults to true, so it reports a first launch until firstLaunch(false) has been written.
     */
    public static boolean isFirstLaunch() {
        return PrefUtil.getBoolean("FirstLaunch", true);
    }

    /**
     * Appends time to the stored send-time list and keeps at most five entries, dropping the
     * oldest when all five already hold times. Example: stored "a,b,0,0,0" trims to [a,b] and
     * becomes "a,b,time,0,0"; stored "a,b,c,d,e" becomes "b,c,d,e,time".
     */
    public static void addSmsCount(String time) {
        // Five slots prefilled with "0"; any slot not filled from the old list stays "0" as
        // padding.
        String[] sc = {"0", "0", "0", "0", "0"};
        String[] old;
        if (TextUtils.isEmpty(PrefUtil.getString("SmsCount", ""))) {
            old = new String[0];
        } else {
            old = PrefUtil.getString("SmsCount", "").split(",");
        }
        // Trailing "0" padding slots are unused, not stored timestamps.
        int used = old.length;
        while (used > 0 && "0".equals(old[used - 1])) {
            used--;
        }
        old = Arrays.copyOf(old, used);
        if (sc.length == 0) {
            sc[0] = time;
        } else if (old.length >= sc.length) {
            // Full list: copying from index 1 drops the oldest entry, and the new time goes in the
            // last slot.
            System.arraycopy(old, 1, sc, 0, old.length - 1);
            sc[sc.length - 1] = time;
        } else {
            // Room left: the old entries keep their order and the new time goes right after them.
            System.arraycopy(old, 0, sc, 0, old.length);
            sc[old.length] = time;
        }
        LogUtil.d(Arrays.toString(sc));
        LogUtil.d(Arrays.toString(old));
        // Joins the five slots with commas; deleteCharAt then removes the trailing comma.
        StringBuilder sb = new StringBuilder();
        for (String s : sc) {
            sb.append(s).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        PrefUtil.put("SmsCount", sb);
        LogUtil.d(PrefUtil.getString("SmsCount", ""));
    }

    /**
     * Counts stored send times less than 2 * 60 * 60 * 1000 = 7,200,000 ms (two hours) before now.
     * A padding "0" parses to 0, far older than the window, so it is never counted.
     */
    public static int getSmsCount() {
        try {
            String[] sc;
            if (TextUtils.isEmpty(PrefUtil.getString("SmsCount", ""))) {
                sc = new String[0];
            } else {
                sc = PrefUtil.getString("SmsCount", "").split(",");
            }
            if (sc.length == 0) {
                return 0;
            }
            int count = 0;
            for (String s : sc) {
                if (System.currentTimeMillis() - Long.valueOf(s) < 2 * 60 * 60 * 1000) {
                    ++count;
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            PrefUtil.put("SmsCount", "");
            return 0;
        }
    }

    /**
     * Stored as a long; getSmsTimestamp returns 0 when nothing was written.
     */
    public static void setSmsTimestamp(long timestamp) {
        PrefUtil.put("SmsTimestamp", timestamp);
    }

    public static long getSmsTimestamp() {
        return PrefUtil.getLong("SmsTimestamp", 0);
    }

    /**
     * Parses the JSON written by setNpcHeadUrl; the TypeToken carries the List<NpcImageEntity>
     * element type.
     */
    public static List<NpcImageEntity> getNpcHeadUrl() {
        return JsonUtils.fromJson(PrefUtil.getString("npcHeadUrl", ""), new TypeToken<List<NpcImageEntity>>() {
        }.getType());
    }

    /**
     * Stores the text as is, so it must be a JSON array that getNpcHeadUrl can parse into
     * NpcImageEntity items.
     */
    public static void setNpcHeadUrl(String wecthat) {
        PrefUtil.put("npcHeadUrl", wecthat);
    }


    /**
     * Serialized to JSON here and parsed back by getPersonGuide under the same key.
     */
    public static void setPersonGuide(GuideEntity data) {
        PrefUtil.put("NewPersonGuide", JsonUtils.toJson(data));
    }

    public static GuideEntity getPersonGuide() {
        return JsonUtils.fromJson(PrefUtil.getString("NewPersonGuide", ""), GuideEntity.class);
    }


    /**
     * One-way flag: nothing here sets it back to false, and saveGuideReturnTypeBefore reads false
     * until this runs.
     */
    public static void SaveGuideReturnType() {
        PrefUtil.put("GuideReturnType", true);
    }


    public static boolean saveGuideReturnTypeBefore() {
        return PrefUtil.getBoolean("GuideReturnType", false);
    }


    /**
     * Same one-way flag pattern as SaveGuideReturnType, under the key EnterWork.
     */
    public static void SaveEnterWork() {
        PrefUtil.put("EnterWork", true);
    }


    public static boolean saveEnterWorkBefore() {
        return PrefUtil.getBoolean("EnterWork", false);
    }


    /**
     * Stored as JSON; getTokenEntity parses it back, and User.logout reapplies it to the fresh
     * user.
     */
    public static void setTokenEntity(TokenEntity data) {
        PrefUtil.put("TokenEntity", JsonUtils.toJson(data));
    }

    public static TokenEntity getTokenEntity() {
        return JsonUtils.fromJson(PrefUtil.getString("TokenEntity", ""), TokenEntity.class);
    }

    /**
     * The list is stored as one JSON array, so getGuideData needs a TypeToken to rebuild the
     * element type.
     */
    public static void setGuideData(List<Guide2Entity> data) {
        PrefUtil.put("GuideData", JsonUtils.toJson(data));
    }

    public static void setGuideDataEntity(GuideDataEntity data) {
        PrefUtil.put("GuideDataEntity", JsonUtils.toJson(data));
    }


    public static List<Guide2Entity> getGuideData() {
        return JsonUtils.fromJson(PrefUtil.getString("GuideData", ""), new TypeToken<List<Guide2Entity>>() {
        }.getType());
    }

    public static GuideDataEntity getGuideDataEntity() {
        return JsonUtils.fromJson(PrefUtil.getString("GuideDataEntity", ""), new TypeToken<GuideDataEntity>() {
        }.getType());
    }

    /**
     * 用户滑动翻页
     */
    public static void userScrollMainPage() {
        PrefUtil.put("ScrollMainPage", true);
    }

    /**
     * 用户首次滑动翻页
     *
     * @return 用户是否滑动过
     */
    public static boolean userScrollMainPageBefore() {
        return PrefUtil.getBoolean("ScrollMainPage", false);
    }

    /**
     * 广告
     */
    public static void setAdvertising(MsgEntity.AdBodyEntity data) {
        PrefUtil.put("AdBody", JsonUtils.toJson(data));
    }

    /**
     * 广告
     */
    public static MsgEntity.AdBodyEntity getAdvertising() {
        // An empty or absent value returns null before parsing, so JsonUtils is not handed an
        // empty string here.
        if (TextUtils.isEmpty(PrefUtil.getString("AdBody", ""))) {
            return null;
        }

        MsgEntity.AdBodyEntity adBodyEntity = JsonUtils.fromJson(PrefUtil.getString("AdBody", ""), MsgEntity.AdBodyEntity.class);

        return adBodyEntity;
    }


    /**
     * 获取XTC code
     */
    public static String getXTCcode() {
        // An empty or absent code comes back as null, not as an empty string; the token, refresh
        // token, openId and anti getters below follow the same rule.
        if (TextUtils.isEmpty(PrefUtil.getString("xtc_auth_response_code", ""))) {
            return null;
        }
        return PrefUtil.getString("xtc_auth_response_code", "");
    }

    /**
     * 保存XTC code
     */
    public static void SetXTCcode(String xtc) {
        PrefUtil.put("xtc_auth_response_code", xtc);
    }

    /**
     * 获取XTC token
     */
    public static String getXTC_token() {
        if (TextUtils.isEmpty(PrefUtil.getString("xtc_accessToken", ""))) {
            return null;
        }
        return PrefUtil.getString("xtc_accessToken", "");
    }

    /**
     * 保存XTC token
     */
    public static void SetXTC_token(String xtc) {
        PrefUtil.put("xtc_accessToken", xtc);
    }

    /**
     * 获取XTC refreshtoken
     */
    public static String getXTC_refreshToken() {
        if (TextUtils.isEmpty(PrefUtil.getString("xtc_refreshToken", ""))) {
            return null;
        }
        return PrefUtil.getString("xtc_refreshToken", "");
    }

    /**
     * 保存XTC refreshtoken
     */
    public static void SetXTC_refreshToken(String xtc) {
        PrefUtil.put("xtc_refreshToken", xtc);
    }

    /**
     * 获取XTC openId
     */
    public static String getXTC_openId() {
        if (TextUtils.isEmpty(PrefUtil.getString("xtc_openId", ""))) {
            return null;
        }
        return PrefUtil.getString("xtc_openId", "");
    }

    /**
     * 保存XTC openId
     */
    public static void SetXTC_openId(String xtc) {
        PrefUtil.put("xtc_openId", xtc);
    }


    /**
     * 保存是否进入防沉迷
     */
    public static void SetStart_anti(String start_anti) {
        PrefUtil.put("start_Anti", start_anti);
    }


    /**
     * 获取是否进入防沉迷
     */
    public static String GetStart_anti() {
        // Stored as text, not a boolean: callers get the saved string back, or null when it is
        // empty.
        if (TextUtils.isEmpty(PrefUtil.getString("start_Anti", ""))) {
            return null;
        }
        return PrefUtil.getString("start_Anti", "");
    }


    /**
     * 保存 限制剩余时长
     */
    public static void SetStart_anti_restTimeLimit(String restTimeLimit) {
        // Kept as a string, in whatever format the caller wrote.
        PrefUtil.put("anti_restTimeLimit", restTimeLimit);
    }


    /**
     * 获取 限制剩余时长，为空时返回null
     */
    public static String GetStart_anti_restTimeLimit() {
        if (TextUtils.isEmpty(PrefUtil.getString("anti_restTimeLimit", ""))) {
            return null;
        }
        return PrefUtil.getString("anti_restTimeLimit", "");
    }


    /**
     * 保存 防沉迷控制状态
     */
    public static void SetStart_anti_startTimeLimit(String startTimeLimit) {
        PrefUtil.put("anti_startTimeLimit", startTimeLimit);
    }


    /**
     * 获取 防沉迷控制状态，为空时返回null
     */
    public static String GetStart_anti_startTimeLimit() {
        if (TextUtils.isEmpty(PrefUtil.getString("anti_startTimeLimit", ""))) {
            return null;
        }
        return PrefUtil.getString("anti_startTimeLimit", "");
    }


    public static void SetStart_WarkName(String WarkName) {
        PrefUtil.put("SetStart_WarkName", WarkName);
    }


    /**
     * Reads the key named after the setter, SetStart_WarkName; null when empty.
     */
    public static String GetStart_WarkName() {
        if (TextUtils.isEmpty(PrefUtil.getString("SetStart_WarkName", ""))) {
            return null;
        }
        return PrefUtil.getString("SetStart_WarkName", "");
    }

    /**
     * 保存订单id
     */
    public static void SetOrderId(String orderId) {
        PrefUtil.put("xiaotiancaiOrderId", orderId);
    }


    /**
     * 获取订单id
     */
    public static String GetOrderId() {
        // Null when no order id has been stored or it was saved empty.
        if (TextUtils.isEmpty(PrefUtil.getString("xiaotiancaiOrderId", ""))) {
            return null;
        }
        return PrefUtil.getString("xiaotiancaiOrderId", "");
    }


    /**
     * 保存故事信息
     */
    public static void SetStoryInfo(String storyInfo) {
        PrefUtil.put("Storyinfo", storyInfo);
    }


    /**
     * 获取故事信息
     */
    public static String GetSoryInfo() {
        // Reads what SetStoryInfo wrote under the key Storyinfo; null when empty.
        if (TextUtils.isEmpty(PrefUtil.getString("Storyinfo", ""))) {
            return null;
        }
        return PrefUtil.getString("Storyinfo", "");
    }


}
