/*
 * Keeps an app-wide registry of how often ads repeat, per channel and per priority, and picks a
 * replacement ad config when a requested ad matches one already stored by ADInfoManger.
 * disRepetition checks for a repeat with isRepetitionAd and updates the counters and their timed
 * resets through disRepetitionAdCountLimit. It then draws a replacement with adWeightConfig,
 * stepping down priorities with reducePriority until a draw succeeds or no priority is left. The
 * result is left in infoStreamConfig for the caller to read. Counters persist in SPUtils, and init
 * either wipes them with stale ad records or reloads them, depending on the stored reset setting.
 */
package com.renberia.app.manager.ad;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADSettingBean;
import com.renberia.lib.bean.ad.ADConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ADNoRepeatStrategy {

    /**
     * Repeat counts keyed by ad channel (platform id); the same ids are saved as an SP string set
     * plus one "adChannelCount_" int per id.
     */
    private Map<String, Integer> adChannelCount = new HashMap<>();
    /**
     * Repeat counts keyed by the priority written as a decimal string, so the keys fit an SP
     * string set, e.g. priority 2 is stored as "2" and "adPriorityCount_2".
     */
    private Map<String, Integer> adPriorityCount = new HashMap<>();

    private boolean isStartResetRepetition;

    private ADSettingBean mADSettingBean;

    private static final String TAG = "ADNoRepeatStrategy";

    /**
     * Holder idiom: the instance is built on first use of getInstance, and JVM class
     * initialisation gives one shared instance.
     */
    private static class ADStrategyManagerHolder {
        private static final ADNoRepeatStrategy instance = new ADNoRepeatStrategy();
    }

    public static ADNoRepeatStrategy getInstance() {
        return ADNoRepeatStrategy.ADStrategyManagerHolder.instance;
    }

    /**
     * Keeps the settings for later lookups by priority; a null argument clears them, so each
     * priority falls back to the built-in defaults.
     */
    public void setAdSetting(ADSettingBean adRedundncy) {
        LogUtils.i(TAG, "设置广告配置：" + adRedundncy);
        this.mADSettingBean = adRedundncy;

        if (adRedundncy != null) {
            int redundncyReset = adRedundncy.getRedundncyReset();
            // Persisted so that init on a later start can read the reset mode before any settings
            // are delivered.
            SPUtils.getInstance().put("redundncyReset", redundncyReset);
        }
    }

    /**
     * Runs on a cached pool thread, so the counters may not be restored yet when the first ads are
     * checked right after this call returns.
     */
    public void init(Context context) {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                List<ADInfoBean> adInfoBeans = ADInfoManger.Companion.getInstance().queryAllADInfo();
                long currentTimeMillis = System.currentTimeMillis();
                // Nothing stored means nothing can be stale, and the saved counters are then not
                // reloaded either.
                if (adInfoBeans.size() == 0) {
                    return;
                }
                //判断是否有 endTime 早于今天零点
                boolean isClear = false;
                for (ADInfoBean adInfoBean : adInfoBeans) {
                    Long endTime = adInfoBean.getEndTime();
                    try {
                        Date endDate = TimeStamp2Date(endTime);
                        Date currentDate = TimeStamp2Date(currentTimeMillis);
                        // A result of 0 or 1 means the end time falls before today's midnight, so
                        // one expired record is enough to drop all stored records.
                        if (isYeaterday(endDate, currentDate) >= 0) {
                            isClear = true;
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.i(TAG, "isClear:" + isClear);
                if (isClear) {
                    LogUtils.i(TAG, "清除所有数据");
                    ADInfoManger.Companion.getInstance().deleteAllADInfo();
                    // Zeroes both maps and their saved values, so the loadAdCount below reads back
                    // zeros.
                    clearAdCount();
                }
                // Counters are only restored across restarts when the stored reset mode is 0; any
                // other value starts with empty maps.
                int clearCountType = SPUtils.getInstance().getInt("redundncyReset");
                LogUtils.i(TAG, "clearCountType:" + clearCountType);
                if (clearCountType == 0) {
                    loadAdCount();
                }
            }
        });
    }

    /**
     * Formats the timestamp to whole seconds and parses it back, so milliseconds are dropped, e.g.
     * ...12:00:00.750 becomes ...12:00:00.000; returns null if parsing fails.
     */
    public Date TimeStamp2Date(Long timestampString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = sdf.format(new Date(timestampString));
        System.err.println(date);
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            d = format.parse(date);
            System.err.println(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Outcome of the last disRepetition call: the chosen replacement, or null when there was no
     * repeat or no replacement could be found.
     */
    private ADConfig infoStreamConfig;

    public ADConfig getInfoStreamConfig() {
        return infoStreamConfig;
    }

    public void setInfoStreamConfig(ADConfig infoStreamConfig) {
        this.infoStreamConfig = infoStreamConfig;
    }

    /**
     * Must be called for each candidate ad before it is shown, then getInfoStreamConfig tells
     * whether to swap it; adId is the config the candidate came from, and adConfigs lists all
     * configs across priorities.
     */
    public void disRepetition(ADInfoBean adInfo, String adTitle, String adChannel, int priority, String adId, List<ADConfig> adConfigs) {
        ADConfig curLoadAd;
        LogUtils.i(TAG, "disRepetition-adTitle:" + adTitle + "  adChannel:" + adChannel + "  priority:" + priority + "  adId:" + adId);
        // Missing keys count as 0, so the first repeat on a channel stores 1.
        Integer channelCount = adChannelCount.get(adChannel);
        Integer priorityCount = adPriorityCount.get(priority + "");

        if (channelCount == null) {
            channelCount = 0;
        }
        if (priorityCount == null) {
            priorityCount = 0;
        }

        if (isRepetitionAd(ADInfoManger.Companion.getInstance().queryAllADInfo(), adTitle, adChannel, priority, adConfigs)) {
            LogUtils.i(TAG, "当前广告有重复:" + adTitle);
            adInfo.setMessage("检测到广告重复");
            // Runs before the increments below, so the limits compare against counts from earlier
            // repeats only.
            disRepetitionAdCountLimit(adChannel, priority);

            // The local channelCount now holds the new value and is what adWeightConfig compares
            // against the channel limit.
            adChannelCount.put(adChannel, ++channelCount);
            adPriorityCount.put(priority + "", ++priorityCount);
            saveAdCount();
            // Each pass tries a weighted draw at the current priority; if it fails, the priority
            // is lowered via the original adId, until a draw succeeds or reducePriority yields -1.
            while (true) {
                // -1 means no lower priority exists, so no replacement is set.
                if (priority == -1) {
                    LogUtils.i(TAG, "无优先级");
                    infoStreamConfig = null;
                    return;
                } else {
                    //根据权重重新加载广告
                    curLoadAd = adWeightConfig(adChannel, channelCount, priority, adConfigs);
                    LogUtils.i(TAG, "当前广告:" + adTitle + "-重复。 ----重新加载广告： " + curLoadAd);

                    if (curLoadAd != null) {
                        LogUtils.i(TAG, "当前广告渠道:" + adChannel + "-重复。 ----重新加载广告渠道： " + curLoadAd.getAdPlatformId());
                    }

                    if (curLoadAd == null) {
                        // Always looks up the requesting adId's position, not the position of the
                        // last priority tried.
                        int reducePriority = reducePriority(priority, adId, adConfigs);
                        LogUtils.i(TAG, "当前优先级为:" + priority + " 降低优先级为：" + reducePriority);
                        priority = reducePriority;
                    }
                    if (curLoadAd != null) {
                        break;
                    }
                }
            }
        } else {
            LogUtils.i(TAG, "无重复广告或者不查重");
            curLoadAd = null;
        }
        infoStreamConfig = curLoadAd;
    }

    /**
     * Saves each key set first and then each count, so loadAdCount and clearAdCount can find every
     * per-key entry from the set.
     */
    private void saveAdCount() {
        SPUtils.getInstance().put("adChannelCount", adChannelCount.keySet());
        for (Map.Entry<String, Integer> entry : adChannelCount.entrySet()) {
            int anInt = entry.getValue();
            String key = entry.getKey();
            SPUtils.getInstance().put("adChannelCount_" + key, anInt);
        }
        SPUtils.getInstance().put("adPriorityCount", adPriorityCount.keySet());
        for (Map.Entry<String, Integer> entry : adPriorityCount.entrySet()) {
            int anInt = entry.getValue();
            String key = entry.getKey();
            SPUtils.getInstance().put("adPriorityCount_" + key, anInt);
        }
        LogUtils.i(TAG, "adChannelCount:" + adChannelCount);
        LogUtils.i(TAG, "adPriorityCount:" + adPriorityCount);
    }

    /**
     * Only keys named in the saved sets are reset; keys seen only in memory since the last save
     * stay as they are.
     */
    private void clearAdCount() {
        Set<String> adChannelCountSet = SPUtils.getInstance().getStringSet("adChannelCount");

        if (adChannelCountSet != null) {
            for (String s : adChannelCountSet) {
                adChannelCount.put(s, 0);
                SPUtils.getInstance().put("adChannelCount_" + s, 0);
            }
        }
        Set<String> adPriorityCountSet = SPUtils.getInstance().getStringSet("adPriorityCount");
        if (adPriorityCountSet != null) {
            for (String s : adPriorityCountSet) {
                adPriorityCount.put(s, 0);
                SPUtils.getInstance().put("adPriorityCount_" + s, 0);
            }
        }
    }

    /**
     * Loaded values overwrite in-memory counts for the same key but leave other keys in place.
     */
    private void loadAdCount() {
        Set<String> adChannelCountSet = SPUtils.getInstance().getStringSet("adChannelCount");

        if (adChannelCountSet != null) {
            for (String s : adChannelCountSet) {
                int channelCount = SPUtils.getInstance().getInt("adChannelCount_" + s);
                adChannelCount.put(s, channelCount);
            }
        }
        Set<String> adPriorityCountSet = SPUtils.getInstance().getStringSet("adPriorityCount");
        if (adPriorityCountSet != null) {
            for (String s : adPriorityCountSet) {
                int priorityCount = SPUtils.getInstance().getInt("adPriorityCount_" + s);
                adPriorityCount.put(s, priorityCount);
            }
        }
        LogUtils.i(TAG, "adChannelCount:" + adChannelCount);
        LogUtils.i(TAG, "adPriorityCount:" + adPriorityCount);
    }

    /**
     * Keys with a pending or just-handled reset; priority strings and channel ids share this list
     * so each key gets at most one scheduled reset at a time.
     */
    private final List<String> redundncyTimeTaskList = new ArrayList<>();

    /**
     * Built-in limits apply when the settings have no entry for this priority: priority resets
     * after more than 100 repeats, channel after more than 3, with delays of 300 s and 30 s.
     */
    private void disRepetitionAdCountLimit(String adChannel, int priority) {
        int priorityRedundncyADcount = 100;
        int redundncyADcount = 3;
        int channelRedundncyTime = 30;

        int priorityRedundncyTime = 300;


        ADSettingBean.Redundncy redundncy = getPriorityRedundncy(priority);
        if (redundncy != null) {
            priorityRedundncyADcount = redundncy.getPriorityRedundncyADcount();
            redundncyADcount = redundncy.getRedundncyADcount();
            channelRedundncyTime = redundncy.getChannelRedundncyTime();
            priorityRedundncyTime = redundncy.getPriorityRedundncyTime();
        }

        Integer priorityCount = adPriorityCount.get(priority + "");
        LogUtils.i(TAG, "disRepetitionAdCountLimit  priorityCount:" + priorityCount + "   priorityCountMax:" + priorityRedundncyADcount + "  priority:" + priority);
        LogUtils.i(TAG, "!redundncyTimeTaskList.contains(priority):" + (!redundncyTimeTaskList.contains(priority + "")));
        // Needs a count strictly above the limit, e.g. with limit 100 the reset is scheduled on
        // the call that sees 101.
        if (priorityCount != null && priorityCount > priorityRedundncyADcount && !redundncyTimeTaskList.contains(priority + "")) {
            redundncyTimeTaskList.add(priority + "");
            LogUtils.i(TAG, "priorityRedundncyTime:" + priorityRedundncyTime);
            // A delay of -1 means no timed reset; the key is removed from the list at once, so the
            // count keeps growing.
            if (priorityRedundncyTime != -1) {
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main handler, so this reset runs on the main thread and,
                        // unlike the channel reset, is also saved.
                        adPriorityCount.put(priority + "", 0);
                        redundncyTimeTaskList.remove(priority + "");
                        LogUtils.i(TAG, "priorityRedundncyTime   adPriorityCount:" + adPriorityCount);
                        saveAdCount();
                    }
                }, priorityRedundncyTime * 1000L);
            } else {
                redundncyTimeTaskList.remove(priority + "");
            }
        }

        Integer channelCount = adChannelCount.get(adChannel);
        //去重重置次数为0 重置
        if (channelRedundncyTime == 0) {
            adChannelCount.put(adChannel, 0);
        }
        // Reads channelCount before the zeroing above, so the check still sees the earlier count.
        if (channelCount != null && channelCount > redundncyADcount && !redundncyTimeTaskList.contains(adChannel)) {
            LogUtils.i(TAG, "channelRedundncyTime:" + channelRedundncyTime);
            redundncyTimeTaskList.add(adChannel);
            if (channelRedundncyTime == 0) {
                adChannelCount.put(adChannel, 0);
                redundncyTimeTaskList.remove(adChannel);
            } else {
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adChannelCount.put(adChannel, 0);
                        redundncyTimeTaskList.remove(adChannel);
                        LogUtils.i(TAG, "channelRedundncyTime   adChannelCount:" + adChannelCount);
                    }
                }, channelRedundncyTime * 1000L);
            }
        }
    }

    /**
     * 判断渠道是否能出广告
     *
     * @param finalPlatform
     * @return
     */
    public boolean isCanShowChannel(String finalPlatform) {
        // Uses a fixed limit of 3, not the per-priority setting: counts 0 to 2 or no entry allow
        // the channel, 3 and above block it.
        Integer channelCount = adChannelCount.get(finalPlatform);
        boolean isCanShow = channelCount == null || channelCount < 3;

        LogUtils.i(TAG, "当前渠道:" + finalPlatform + " 重复" + channelCount + "次  " + "是否可以显示广告:" + isCanShow);
        return isCanShow;
    }


    /**
     * 判断当前广告是否重复
     *
     * @param adInfo
     * @param adTitle
     * @param adChannel
     * @param priority
     * @param adConfigs
     * @return
     */
    private boolean isRepetitionAd(List<ADInfoBean> adInfo, String adTitle, String adChannel, int priority, List<ADConfig> adConfigs) {
        boolean result = false;

        // Mode 0, also used when the priority has no settings entry, turns checking off; mode 1
        // matches title and channel; mode 2 matches title and priority.
        int adRepetitionType = 0;
        ADSettingBean.Redundncy redundncy = getPriorityRedundncy(priority);
        if (redundncy != null) {
            adRepetitionType = redundncy.getChannelRedundncyResistState();
        }
        LogUtils.i(TAG, "当前优先级 priority:" + priority + "  adRepetitionType:" + adRepetitionType + "   adChannel:" + adChannel);
        if (adRepetitionType == 0) {
            LogUtils.i(TAG, "当前优先级 priority:" + priority + "  不查重");
            return result;
        }


        if (adInfo == null || adInfo.size() == 0) {
            return result;
        }
        String ad_title;
        String adPlatform;
        String thirdAdID;
        for (ADInfoBean infoBean : adInfo) {
            ad_title = infoBean.getAd_title();
            adPlatform = infoBean.getAdPlatform();
            thirdAdID = infoBean.getThirdAdID();
            // Stored records without a title or platform are never treated as repeats.
            if (TextUtils.isEmpty(ad_title) || TextUtils.isEmpty(adPlatform)) continue;
            if (adRepetitionType == 1 && ad_title.equals(adTitle) && adChannel.equals(adPlatform)) {
                result = true;
                LogUtils.i(TAG, "isRepetitionAd1" + adTitle + " 广告重复");
                break;
            } else if (adRepetitionType == 2 && ad_title.equals(adTitle) && getPriority(thirdAdID, adConfigs) == priority) {
                LogUtils.i(TAG, "isRepetitionAd2" + adTitle + " 广告重复");
                result = true;
                break;
            }
        }
        if (!result) {
            LogUtils.i(TAG, "当前广告：" + adTitle + ",不重复");
        }
        return result;
    }

    /**
     * Returns the priority of the first non-null config with this id, or -1 when none matches.
     */
    private int getPriority(String adId, List<ADConfig> adConfigs) {
        for (int i = 0; i < adConfigs.size(); i++) {
            ADConfig infoStreamConfig = adConfigs.get(i);
            if (infoStreamConfig == null) {
                continue;
            }
            if (adId.equals(infoStreamConfig.getAdId())) {
                return infoStreamConfig.getPriority();
            }
        }
        return -1;
    }

    /**
     * Takes the config after adId's entry, wrapping from the last to the first; a neighbour with
     * the same id or the same priority is skipped and the scan goes on to later entries of adId.
     */
    private int reducePriority(int priority, String adId, List<ADConfig> adConfigs) {
        LogUtils.i(TAG, "reducePriority :" + adConfigs + "  adId:" + adId);
        for (int i = 0; i < adConfigs.size(); i++) {
            ADConfig infoStreamConfig = adConfigs.get(i);
            if (infoStreamConfig == null) {
                continue;
            }
            if (adId.equals(infoStreamConfig.getAdId())) {
                int nextIndex = i + 1;
                if (nextIndex > adConfigs.size()) {
                    return -1;
                }
                if (nextIndex == adConfigs.size()) {
                    nextIndex = 0;
                }
                ADConfig nextInfoStreamConfig = adConfigs.get(nextIndex);
                LogUtils.i(TAG, "infoStreamConfig:" + nextInfoStreamConfig);
                // Example: configs [A p1, B p1, C p2]: from A at priority 1, neighbour B has
                // priority 1, so the result is -1; from B at priority 1, neighbour C gives 2.
                if (nextInfoStreamConfig.getAdId().equals(adId) || nextInfoStreamConfig.getPriority() == priority) {
                    continue;
                }
                return nextInfoStreamConfig.getPriority();
            }
        }
        return -1;
    }

    /**
     * 根据权重，重新选择广告加载
     *
     * @param channelCount
     * @param priority
     * @param infoStreamConfigs
     * @return
     */
    private ADConfig adWeightConfig(String adChannel, Integer channelCount, int priority, List<ADConfig> infoStreamConfigs) {
        // Returns null when this priority is blocked by its repeat limit, has no configs, or the
        // random draw lands in no weight range.
        ADConfig currentADaAConfig = null;
        int priorityCountMax = 100;
        int rank = 3;

        int priorityRedundncyResistState = 0;
        ADSettingBean.Redundncy redundncy = getPriorityRedundncy(priority);

        if (redundncy != null) {
            priorityCountMax = redundncy.getPriorityRedundncyADcount();
            rank = redundncy.getRedundncyADcount();
            priorityRedundncyResistState = redundncy.getPriorityRedundncyResistState();
        }
        Integer priorityCount = adPriorityCount.get(priority + "");

        LogUtils.i(TAG, "adWeightConfig-priorityCount:" + priorityCount + "     priorityCountMax:" + priorityCountMax);
        LogUtils.i(TAG, "priorityRedundncyResistState:" + priorityRedundncyResistState);
        // Blocking is active only when the priority's settings set the resist state to 1; without
        // settings it is never applied.
        if (priorityRedundncyResistState == 1 && priorityCount != null && priorityCount > priorityCountMax) {
            LogUtils.i(TAG, "当前级别的广告，重复次数超过" + priorityCountMax + "次，则不从该级别获取广告");
            return currentADaAConfig;
        }

        List<ADConfig> infoStreamChosePriorityList = getInfoStreamChosePriority(priority, infoStreamConfigs);
        if (infoStreamChosePriorityList == null || infoStreamChosePriorityList.size() == 0) {
            return currentADaAConfig;
        }

        // The total includes configs whose weight is zeroed below, so the draw range does not
        // shrink when a channel is excluded.
        int totalWeight = 0;
        for (ADConfig infoStreamConfig : infoStreamChosePriorityList) {
            totalWeight += infoStreamConfig.getSelectProbability();
        }


        //获取随机数 1 到 totalWeight+1
        double random = Math.random() * totalWeight + 1;
        // Insertion order is kept so the weight ranges follow the list order.
        LinkedHashMap<ADConfig, Integer> hashMap = new LinkedHashMap<>();

        LogUtils.i(TAG, "InfoStreamConfig--list:" + infoStreamChosePriorityList);
        for (ADConfig infoStreamConfig : infoStreamChosePriorityList) {
            // An over-limit repeating channel keeps its entry but gets weight 0, so its range is
            // empty and draws slide past it.
            if (adChannel.equals(infoStreamConfig.getAdPlatformId()) && channelCount > rank) {
                LogUtils.i(TAG, "当前渠道：" + infoStreamConfig.getAdPlatformId() + "  权重降为0");
                hashMap.put(infoStreamConfig, 0);
            } else {
                hashMap.put(infoStreamConfig, infoStreamConfig.getSelectProbability());
            }
        }

        //设置当前的权重值
        int currentWeight = 0;
        for (Map.Entry<ADConfig, Integer> entry : hashMap.entrySet()) {
            int beginWeight = currentWeight;
            int endWeight = currentWeight + entry.getValue();
            LogUtils.d(entry.getKey().getAdId() + " 随机数为 " + random + "应大于 " + beginWeight + "  小于等于" + endWeight);
            // Ranges are half-open (begin, end]. Example: weights 0 and 70 from a total of 100
            // give ranges (0,0] and (0,70]; a draw of 40 picks the second, and a draw of 85
            // matches nothing.
            if (beginWeight < random && random <= endWeight) {
                currentADaAConfig = entry.getKey();
                LogUtils.d("选择的广告位是 " + entry.getKey().getAdId());
                return currentADaAConfig;
            }
            currentWeight += entry.getValue();
        }

        return currentADaAConfig;
    }

    /**
     * 根据优先级获取当前的广告列表
     *
     * @param infoStreamChosePriority
     * @param infoStreamConfigs
     * @return
     */
    public List<ADConfig> getInfoStreamChosePriority(int infoStreamChosePriority, List<ADConfig> infoStreamConfigs) {
        // Keeps the input order and returns an empty list when no config has this priority.
        List<ADConfig> infoStreamConfigList = new ArrayList<>();
        for (ADConfig infoStreamConfig : infoStreamConfigs) {
            if (infoStreamConfig.getPriority() == infoStreamChosePriority) {
                infoStreamConfigList.add(infoStreamConfig);
            }
        }
        return infoStreamConfigList;
    }


    private ADSettingBean.Redundncy getPriorityRedundncy(int priority) {
        // Returns the first settings entry whose priority matches, or null when there are no
        // settings or no match.
        if (mADSettingBean == null || mADSettingBean.getRedundncyResist() == null) return null;

        List<ADSettingBean.Redundncy> redundncyResist = mADSettingBean.getRedundncyResist();
        ADSettingBean.Redundncy resultRedundncy = null;
        for (ADSettingBean.Redundncy redundncy : redundncyResist) {
            if (redundncy.getPriority() == priority) {
                resultRedundncy = redundncy;
                break;
            }
        }

        return resultRedundncy;
    }

    //重置广告重复次数
    public void resetRepetition() {
        // Only channel counts are cleared, and only in memory; priority counts and saved values
        // stay.
        adChannelCount.clear();
        isStartResetRepetition = false;
    }

    /**
     * Compares against midnight at the start of currentDate's day, using a null currentDate as
     * now: returns 0 for a time in the preceding 24 hours, -1 for midnight or later, 1 for
     * anything earlier.
     */
    private int isYeaterday(Date date, Date currentDate) throws ParseException {
        if (currentDate == null) {
            currentDate = new Date();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String newStr = sdf.format(currentDate);
        Date ndate = sdf.parse(newStr);

        // Example: midnight at 00:00 and date at 18:00 the day before give a difference of 6 h,
        // within 24 h, so the result is 0.
        if (ndate.getTime() - date.getTime() > 0 && ndate.getTime() - date.getTime() <= 86400000) {
            return 0;
        } else if (ndate.getTime() - date.getTime() <= 0) {
            return -1;
        } else {
            return 1;
        }
    }
}
