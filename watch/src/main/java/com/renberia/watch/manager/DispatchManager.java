/*
 * Fetches remote dispatch configuration and turns it into app decisions: a cached DispatchBean for
 * icon URLs, a pay-page setting lookup, and a chain that decides which campaign dialogs to show.
 * getDispatchBean fetches once on a single background thread and keeps the result in
 * mDispatchBean. getIconMap reads that cache and posts its map to the main thread.
 * getCampaignPageSetting sends its own request, and filterData trims and orders the entries.
 * setData, judgementUser, judgementFrequency and showCampaignDialog then walk that list by index,
 * each step either showing the entry or recursing with curPage + 1, and the walk's consumer
 * receives true when it ends; no path here passes false.
 */
package com.renberia.watch.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.uvoiceasraction.Getting;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.renberia.watch.api.PayPageSettingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.helper.CampaignPageHelper;
import com.renberia.watch.utils.UserUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DispatchManager {
    public static final String TAG = "DispatchManager";
    /**
     * Bound to the main looper, so getIconMap's results reach its consumer on the UI thread
     * whichever thread produced them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final String MAIN_SHOW = "1";//主页
    public static final String CHAT_DESTROY_SHOW = "2";//智聊页面销毁


    /**
     * Holder idiom: the JVM initializes Holder, and so creates the single instance, only when
     * getInstance first touches it, with no explicit locking.
     */
    private static class Holder {
        private static final DispatchManager sInstance = new DispatchManager();
    }

    /**
     * Private so getInstance is the only way to reach the manager, which keeps one shared cache
     * and one executor for the whole app.
     */
    private DispatchManager() {
    }

    public static DispatchManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * One worker thread runs fetch tasks strictly in order, which is what lets the second cache
     * check inside run see a bean stored by an earlier task instead of sending another request.
     */
    ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Cached configuration; assigned only inside the fetch task and never cleared in this class,
     * so once a fetch yields a bean every later call is served from memory.
     */
    private DispatchBean mDispatchBean;
    String mJsonString= "";
    /**
     * Delivers the configuration to consumer: from the cache on the caller's thread when present,
     * otherwise after a fetch on the executor thread. A null consumer is allowed; the fetch still
     * runs and fills the cache. Callers that need the UI thread must switch threads themselves, as
     * getIconMap does.
     */
    public void getDispatchBean(Consumer<DispatchBean> consumer) {
        if (mDispatchBean != null){
            if (consumer != null) {
                consumer.accept(mDispatchBean);
            }
            return;
        }
        // Several calls made before the first fetch finishes each queue a task here, and the
        // executor runs them one after another.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Second check for queued tasks: the first task stores the bean, and each
                    // later task finds it here and returns it without a new request.
                    if (mDispatchBean != null) {
                        if (consumer != null) {
                            consumer.accept(mDispatchBean);
                        }
                        return;
                    }

                    // onAsyncWork sends the request and hands the parsed bean to complete;
                    // whatever get() then returns becomes the cache. get() may throw
                    // InterruptedException, caught below.
                    mDispatchBean = new Getting<DispatchBean>() {
                        @Override
                        public void onAsyncWork() {
                            QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                                    .queryAllDispatch(new APICallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            Logger.json(data);
                                            // The whole response body is parsed into DispatchBean,
                                            // so icons, agreements, hints and the other sections
                                            // all come from this one request.
                                            DispatchBean dispatchBean = JsonConverter.fromJson(data, DispatchBean.class);
                                            complete(dispatchBean);
                                        }

                                        @Override
                                        public void onError(ErrorInfo error) {
                                        }
                                    });
                        }
                    }.get();
                    // Runs on the executor thread, not the main thread, so the consumer must not
                    // touch views directly.
                    if (consumer != null) {
                        consumer.accept(mDispatchBean);
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait skips both the store and the consumer, so the cache
                    // stays empty and the next getDispatchBean call issues a fresh request.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a map from icon name to one URL per icon: url when isMainIcon is true, urlRank
     * otherwise. For icons [{name "home", url "u1", urlRank "r1"}] and isMainIcon false the
     * consumer gets {"home": "r1"}. Icons sharing a name keep the last one in list order. The
     * consumer is called on the main thread, with an empty map when the icon list is null or
     * empty.
     */
    public void getIconMap(boolean isMainIcon, Consumer<HashMap<String, String>> consumer) {
        HashMap<String, String> map = new HashMap<>();
        getDispatchBean(new Consumer<DispatchBean>() {
            @Override
            public void accept(DispatchBean dispatchBean) {
                // A null bean ends the call here, before any post, so the consumer gets no call at
                // all rather than an empty map.
                if (dispatchBean == null) return;
                List<DispatchBean.IconDTO> iconList = dispatchBean.getIcon();
                map.clear();
                if (iconList != null && !iconList.isEmpty()) {
                    for (int i = 0; i < iconList.size(); i++) {
                        DispatchBean.IconDTO iconDTO = iconList.get(i);
                        if (isMainIcon) map.put(iconDTO.getName(), iconDTO.getUrl());
                        else map.put(iconDTO.getName(), iconDTO.getUrlRank());
                    }
                }
                // The bean may arrive on the executor thread or the caller's thread, so the
                // finished map is posted to the main looper before the consumer sees it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null)
                            consumer.accept(map);
                    }
                });
            }
        });
    }

    /**
     * Forwards one pay-page request with no caching: the consumer gets the parsed entity on
     * success and null on error, so it must accept null. It must itself be non-null, because both
     * callbacks call it without a check.
     */
    public void getPayPageSetting(String conditionType, Consumer<PayPageSettingEntity> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryPayPageSetting(conditionType, new APICallback<PayPageSettingEntity>() {
                    @Override
                    public void onSuccess(PayPageSettingEntity data) {
                        consumer.accept(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        consumer.accept(null);
                    }
                });
    }

    /**
     * 获取弹窗设置
     */
    public void getCampaignPageSetting(String conditionType, Consumer<Boolean> consumer) {
        // The request key is the fixed string campaignPageSetting; conditionType only selects
        // entries later in filterData. The true passed on empty data, no match or error tells the
        // caller the dialog chain is over.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryDispatchHint("campaignPageSetting", new APICallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body or an empty JSON object means there is nothing to show, so
                        // the chain ends at once with true.
                        if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                            if (consumer != null) consumer.accept(true);
                            return;
                        }
                        Logger.json(data);
                        // This response is parsed into the same DispatchBean type as the full
                        // dispatch, but only its campaignPageSetting part is read and the result
                        // is not stored in mDispatchBean.
                        DispatchBean dispatchBean = JsonConverter.fromJson(data, DispatchBean.class);
                        List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list = dispatchBean.getCampaignPageSetting().getPageSetting();
                        // filterData edits the list in place and returns it, so filterList and
                        // list are the same object unless the input was null or empty.
                        List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> filterList = filterData(conditionType, list);
                        if (filterList != null && !filterList.isEmpty()) {
                            // The walk starts at index 0 with vipTime 0, so in judgementUser
                            // entries with userType "2" are skipped and those with "3" pass.
                            setData(0, 0, filterList, consumer);
                        } else {
                            if (consumer != null) consumer.accept(true);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (consumer != null) consumer.accept(true);
                    }
                });
    }

    /**
     * 过滤数据条件不匹配,或者登录条件的信息排除
     */
    public List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> filterData(String conditionType, List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list) {
        // Removes in place each entry that meets neither keep rule, sorts the rest by descending
        // priority and returns the same list. An entry stays if its conditionType equals the
        // argument and its dialogType is not "1", or if its userType is "4" while nobody is logged
        // in. conditionType must be non-null since equals is called on it. The result is null for
        // null or empty input and may be empty after filtering.
        if (list == null || list.isEmpty())
            return null;
        Iterator<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO = iterator.next();
            // Example with argument "1": {conditionType "1", dialogType "2"} stays; {conditionType
            // "1", dialogType "1"} is dropped unless its userType is "4" and the user is logged
            // out; {conditionType "2", userType "1"} is dropped.
            if (!((conditionType.equals(pageSettingDTO.getConditionType()) && !"1".equals(pageSettingDTO.getDialogType()))
                    || ("4".equals(pageSettingDTO.getUserType()) && !UserUtils.isLogin()))) {
                // Iterator.remove is used because removing through the list while iterating it
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        Collections.sort(list, new Comparator<DispatchBean.CampaignPageSettingDTO.PageSettingDTO>() {
            @Override
            public int compare(DispatchBean.CampaignPageSettingDTO.PageSettingDTO o1, DispatchBean.CampaignPageSettingDTO.PageSettingDTO o2) {
                // Negating o1 minus o2 puts higher numbers first: priorities "3", "10", "1" sort
                // to 10, 3, 1. Each remaining priority must parse as an int, or
                // NumberFormatException stops the sort. Collections.sort is stable, so equal
                // priorities keep their server order.
                return -(Integer.parseInt(o1.getPriority()) - Integer.parseInt(o2.getPriority()));
            }
        });
        return list;

    }

    /**
     * First step of the walk at index curPage: an entry with no period, or whose period covers
     * now, goes on to judgementUser; one outside its period is skipped with curPage + 1; an index
     * past the end finishes with true. Each skip is a recursive call, so stack depth grows with
     * the number of skipped entries.
     */
    public void setData(long vipTime, int curPage, List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list, Consumer<Boolean> consumer) {
        //1.判断当前时间范围
        if (list.size() > curPage) {
            String period = list.get(curPage).getPeriod();
            if (TextUtils.isEmpty(period)) {
                judgementUser(vipTime, curPage, list, consumer);
            } else {
                // period must be "start,end" in yyyy/MM/dd form and must contain a comma, or
                // times[1] throws. The start bound is inclusive and the end bound covers the whole
                // end day.
                String[] times = period.split(",");
                // string2Millis with a date-only pattern reads each bound as midnight of that day
                // in the device time zone. For end day D the window closes at D's midnight plus
                // 86,400,000 ms, the first instant of the following day.
                long startTime = TimeUtils.string2Millis(times[0], "yyyy/MM/dd");
                long endTime = TimeUtils.string2Millis(times[1], "yyyy/MM/dd");
                long currentTime = System.currentTimeMillis();
                // 24L keeps the product in long arithmetic; 24 * 60 * 60 * 1000 is 86,400,000 ms,
                // one day.
                if (startTime <= currentTime && currentTime < endTime + 24L * 60 * 60 * 1000) {
                    judgementUser(vipTime, curPage, list, consumer);
                } else {
                    setData(vipTime, curPage + 1, list, consumer);
                }
            }
        } else {
            // Reached when curPage passes the last index, whether through skips or because the
            // list was empty from the start.
            if (consumer != null) consumer.accept(true);
        }
    }

    /**
     * Second step: compares the entry's userType with vipTime. "2" passes only for vipTime > 0,
     * "3" only for vipTime == 0, and "1" or any other value goes straight to judgementFrequency. A
     * failing entry is skipped with curPage + 1. userType must be non-null, since switching on a
     * null String throws NullPointerException.
     */
    private void judgementUser(long vipTime, int curPage, List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list, Consumer<Boolean> consumer) {
        //2.判断当前用户是否满足弹窗条件
        String userType = list.get(curPage).getUserType();
        switch (userType) {
            case "2":
                if (vipTime > 0) {
                    judgementFrequency(vipTime, curPage, list, consumer);
                } else {
                    setData(vipTime, curPage + 1, list, consumer);
                }
                break;
            case "3":
                if (vipTime == 0) {
                    judgementFrequency(vipTime, curPage, list, consumer);
                } else {
                    setData(vipTime, curPage + 1, list, consumer);
                }
                break;
            case "1":
            // userType "4" entries, kept by filterData's logged-out rule, land here and skip the
            // vipTime test entirely.
            default:
                judgementFrequency(vipTime, curPage, list, consumer);
                break;
        }
    }

    /**
     * 频率
     */
    private void judgementFrequency(long vipTime, int curPage, List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list, Consumer<Boolean> consumer) {
        // Third step: decides by frequencyType and a timestamp stored in SPUtils under key. "1"
        // shows only if nothing was ever stored, "2" shows every time, and "3" shows only if the
        // stored time is not today. An entry that fails its test is skipped with curPage + 1.
        DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO = list.get(curPage);
        // Plain concatenation of id and version: id "7" with version "2" gives key "72", so a new
        // version starts a fresh show history for the same id.
        String key = pageSettingDTO.getId() + pageSettingDTO.getVersion();
        String type = pageSettingDTO.getFrequencyType();
        switch (type) {
            case "1":
                // Default 0 stands for never recorded, which the test below treats as the first
                // show.
                long lastTime = SPUtils.getInstance().getLong(key, 0);
                if (lastTime <= 0) {
                    showCampaignDialog(vipTime, curPage, list, consumer);
                    // The time is stored right after showCampaignDialog returns, which only
                    // schedules the dialog, so it is recorded before the user sees it. In this
                    // branch entries with dialogType "1" are not recorded, so they pass the test
                    // again on every run.
                    if (!"1".equals(pageSettingDTO.getDialogType())) {
                        SPUtils.getInstance().put(key, System.currentTimeMillis());
                    }
                } else {
                    setData(vipTime, curPage + 1, list, consumer);
                }
                break;
            case "2":
                showCampaignDialog(vipTime, curPage, list, consumer);
                // For type "2" the time is written on every pass whatever the dialogType, but this
                // branch never reads it back.
                SPUtils.getInstance().put(key, System.currentTimeMillis());
                break;
            case "3":
                long lastTime2 = SPUtils.getInstance().getLong(key, 0);
                // isToday on the default 0 is false, so an entry never recorded passes this test
                // on its first run.
                if (!TimeUtils.isToday(lastTime2)) {
                    showCampaignDialog(vipTime, curPage, list, consumer);
                    if (!"1".equals(pageSettingDTO.getDialogType())) {
                        SPUtils.getInstance().put(key, System.currentTimeMillis());
                    }
                } else {
                    setData(vipTime, curPage + 1, list, consumer);
                }
                break;
            default:
                // An unlisted frequencyType ends the whole walk here instead of skipping to the
                // next entry, so entries after it are not checked.
                if (consumer != null) consumer.accept(true);
                break;
        }
    }


    /**
     * 活动页
     */
    public void showCampaignDialog(long vipTime, int curPage, List<DispatchBean.CampaignPageSettingDTO.PageSettingDTO> list, Consumer<Boolean> consumer) {
        // A dialog named "登录弹窗" is dropped when a user is already logged in, and the walk moves
        // on to the next entry.
        if (list.get(curPage).getName().equals("登录弹窗") && UserUtils.isLogin()) {
            // judgementFrequency stores its timestamp after this call returns whether or not the
            // dialog was skipped here.
            setData(vipTime, curPage + 1, list, consumer);
            return;
        }
        // Posts the dialog to the UI thread 150 ms later and returns at once, so callers carry on
        // before it appears. The walk resumes only from the dismiss callback: CLOSE moves to the
        // next entry, while DISMISS or any other value ends the walk with true. If the callback
        // never fires, the consumer is never called.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // A new CampaignPageHelper per entry receives the index and the whole list, not
                // just the current entry.
                new CampaignPageHelper().showDialog(curPage, list, new Consumer<CampaignPageHelper.Dismiss>() {
                    @Override
                    public void accept(CampaignPageHelper.Dismiss dismiss) {
                        if (CampaignPageHelper.Dismiss.CLOSE.equals(dismiss)) {
                            // The last index ends with true directly; any other index sends the
                            // remaining entries back through the period, user and frequency
                            // checks.
                            if (curPage >= list.size() - 1) {
                                if (consumer != null) consumer.accept(true);
                            } else {
                                setData(vipTime, 1 + curPage, list, consumer);
                            }
                        } else if (CampaignPageHelper.Dismiss.DISMISS.equals(dismiss)) {
                            // DISMISS stops the walk even when entries remain, so lower-priority
                            // entries after it are not checked in this walk.
                            if (consumer != null) consumer.accept(true);
                        } else {
                            DispatchBean.CampaignPageSettingDTO.PageSettingDTO data = list.get(curPage);
                            if (consumer != null) consumer.accept(true);
                        }
                    }
                });
            }
        }, 150);

    }


    /**
     * JSON model for the dispatch configuration, filled by JsonConverter both from the full
     * dispatch response and from the campaign response. Each nested class is a getter and setter
     * holder implementing Serializable, which Java serialization needs from every nested field
     * type for a DispatchBean to serialize.
     */
    public static class DispatchBean implements Serializable {

        private CampaignPageSettingDTO campaignPageSetting;
        private AgreementDTO agreement;
        /**
         * Read by getIconMap, which treats null or empty as no icons and still delivers an empty
         * map.
         */
        private List<IconDTO> icon;
        private PayPointHintDTO payPointHint;
        private FlowerHintDTO flowerHint;
        private List<AsrConfigsDTO> asrConfigs;
        private ScanCodeLoginPageDTO scanCodeLoginPage;
        private AntiAddictionDTO antiAddiction;

        public CampaignPageSettingDTO getCampaignPageSetting() {
            return campaignPageSetting;
        }

        public void setCampaignPageSetting(CampaignPageSettingDTO campaignPageSetting) {
            this.campaignPageSetting = campaignPageSetting;
        }

        public AgreementDTO getAgreement() {
            return agreement;
        }

        public void setAgreement(AgreementDTO agreement) {
            this.agreement = agreement;
        }

        public List<IconDTO> getIcon() {
            return icon;
        }

        public void setIcon(List<IconDTO> icon) {
            this.icon = icon;
        }

        public PayPointHintDTO getPayPointHint() {
            return payPointHint;
        }

        public void setPayPointHint(PayPointHintDTO payPointHint) {
            this.payPointHint = payPointHint;
        }

        public FlowerHintDTO getFlowerHint() {
            return flowerHint;
        }

        public void setFlowerHint(FlowerHintDTO flowerHint) {
            this.flowerHint = flowerHint;
        }

        public List<AsrConfigsDTO> getAsrConfigs() {
            return asrConfigs;
        }

        public void setAsrConfigs(List<AsrConfigsDTO> asrConfigs) {
            this.asrConfigs = asrConfigs;
        }

        public ScanCodeLoginPageDTO getScanCodeLoginPage() {
            return scanCodeLoginPage;
        }

        public void setScanCodeLoginPage(ScanCodeLoginPageDTO scanCodeLoginPage) {
            this.scanCodeLoginPage = scanCodeLoginPage;
        }

        public AntiAddictionDTO getAntiAddiction() {
            return antiAddiction;
        }

        public void setAntiAddiction(AntiAddictionDTO antiAddiction) {
            this.antiAddiction = antiAddiction;
        }

        /**
         * Wraps the page list; filterData reorders and removes from that same list in place.
         */
        public static class CampaignPageSettingDTO implements Serializable {
            private List<PageSettingDTO> pageSetting;

            public List<PageSettingDTO> getPageSetting() {
                return pageSetting;
            }

            public void setPageSetting(List<PageSettingDTO> pageSetting) {
                this.pageSetting = pageSetting;
            }

            /**
             * One campaign dialog entry. The fields the walk reads are strings compared against
             * fixed codes, and priority must hold integer text.
             */
            public static class PageSettingDTO implements Serializable {
                /**
                 * 弹窗类型;1:系统弹窗;2:活动弹窗
                 */
                private String dialogType;

                private String closeBtnImg;//弹框关闭按钮

                /**
                 * Matched exactly against the conditionType argument of getCampaignPageSetting in
                 * filterData.
                 */
                private String conditionType;
                /**
                 * Empty, meaning no time limit, or "start,end" in yyyy/MM/dd form, checked against
                 * the clock in setData.
                 */
                private String period;
                private String layout;
                /**
                 * "2" and "3" are tested against vipTime in judgementUser; "4" lets filterData
                 * keep the entry for logged-out users.
                 */
                private String userType;
                /**
                 * "1", "2" or "3" pick the rule in judgementFrequency; any other value ends the
                 * walk.
                 */
                private String frequencyType;
                /**
                 * Parsed with Integer.parseInt for the descending sort in filterData, so
                 * non-numeric text breaks the sort.
                 */
                private String priority;
                private String audio;
                /**
                 * Joined with version to form the SPUtils key in judgementFrequency.
                 */
                private String id;
                /**
                 * Compared with the login dialog name in showCampaignDialog to skip that entry for
                 * logged-in users.
                 */
                private String name;
                private List<SubPageInfoDTO> subPageInfo;
                /**
                 * Second half of the frequency key, so raising it resets an entry's show history.
                 */
                private String version;
                private String closeBtnShow;//弹框关闭按钮显示时机

                public String getDialogType() {
                    return dialogType;
                }

                public void setDialogType(String dialogType) {
                    this.dialogType = dialogType;
                }

                public String getCloseBtnImg() {
                    return closeBtnImg;
                }

                public void setCloseBtnImg(String closeBtnImg) {
                    this.closeBtnImg = closeBtnImg;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getConditionType() {
                    return conditionType;
                }

                public void setConditionType(String conditionType) {
                    this.conditionType = conditionType;
                }

                public String getLayout() {
                    return layout;
                }

                public void setLayout(String layout) {
                    this.layout = layout;
                }

                public String getUserType() {
                    return userType;
                }

                public void setUserType(String userType) {
                    this.userType = userType;
                }

                public String getCloseBtnShow() {
                    return closeBtnShow;
                }

                public void setCloseBtnShow(String closeBtnShow) {
                    this.closeBtnShow = closeBtnShow;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public String getFrequencyType() {
                    return frequencyType;
                }

                public void setFrequencyType(String frequencyType) {
                    this.frequencyType = frequencyType;
                }

                public String getPriority() {
                    return priority;
                }

                public void setPriority(String priority) {
                    this.priority = priority;
                }

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public List<SubPageInfoDTO> getSubPageInfo() {
                    return subPageInfo;
                }

                public void setSubPageInfo(List<SubPageInfoDTO> subPageInfo) {
                    this.subPageInfo = subPageInfo;
                }

                /**
                 * One page of a dialog: a title, a content block and a button list, filled from
                 * JSON and handed on unchanged to CampaignPageHelper through the entry list.
                 */
                public static class SubPageInfoDTO implements Serializable {

                    private String title;
                    private ContentDTO content;
                    private List<BtnDTO> btn;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public ContentDTO getContent() {
                        return content;
                    }

                    public void setContent(ContentDTO content) {
                        this.content = content;
                    }

                    public List<BtnDTO> getBtn() {
                        return btn;
                    }

                    public void setBtn(List<BtnDTO> btn) {
                        this.btn = btn;
                    }

                    /**
                     * Page body: an image with its imgFunctionType and imgFunctionAppendix
                     * strings, plus text and audio; no code here interprets these values.
                     */
                    public static class ContentDTO implements Serializable {

                        private String img;
                        private String imgFunctionType;
                        private String imgFunctionAppendix;
                        private String text;
                        private String audio;

                        public String getImg() {
                            return img;
                        }

                        public void setImg(String img) {
                            this.img = img;
                        }

                        public String getImgFunctionType() {
                            return imgFunctionType;
                        }

                        public void setImgFunctionType(String imgFunctionType) {
                            this.imgFunctionType = imgFunctionType;
                        }

                        public String getImgFunctionAppendix() {
                            return imgFunctionAppendix;
                        }

                        public void setImgFunctionAppendix(String imgFunctionAppendix) {
                            this.imgFunctionAppendix = imgFunctionAppendix;
                        }

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        public String getAudio() {
                            return audio;
                        }

                        public void setAudio(String audio) {
                            this.audio = audio;
                        }
                    }

                    /**
                     * One button: its image plus functionType and functionAppendix strings, left
                     * uninterpreted in this file.
                     */
                    public static class BtnDTO implements Serializable {

                        private String btnImg;
                        private String functionAppendix;
                        private String functionType;

                        public String getBtnImg() {
                            return btnImg;
                        }

                        public void setBtnImg(String btnImg) {
                            this.btnImg = btnImg;
                        }

                        public String getFunctionType() {
                            return functionType;
                        }

                        public void setFunctionType(String functionType) {
                            this.functionType = functionType;
                        }

                        public String getFunctionAppendix() {
                            return functionAppendix;
                        }

                        public void setFunctionAppendix(String functionAppendix) {
                            this.functionAppendix = functionAppendix;
                        }
                    }
                }
            }
        }

        /**
         * Three agreement links, privacy, pay and user, each held as a title and url pair in its
         * own class of the same shape.
         */
        public static class AgreementDTO implements Serializable {

            private PrivacyDTO privacy;
            private PayDTO pay;
            private UserDTO user;

            public PrivacyDTO getPrivacy() {
                return privacy;
            }

            public void setPrivacy(PrivacyDTO privacy) {
                this.privacy = privacy;
            }

            public PayDTO getPay() {
                return pay;
            }

            public void setPay(PayDTO pay) {
                this.pay = pay;
            }

            public UserDTO getUser() {
                return user;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public static class PrivacyDTO implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class PayDTO implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class UserDTO implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * One icon entry; getIconMap uses name as the map key, url for the main map and urlRank
         * for the other.
         */
        public static class IconDTO implements Serializable {
            private String name;
            private String url;
            private String urlRank;

            public String getUrlRank() {
                return urlRank;
            }

            public void setUrlRank(String urlRank) {
                this.urlRank = urlRank;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Hint texts under keys before1, before2 and during1 to during8, each a plain string; this
         * class only stores them.
         */
        public static class PayPointHintDTO implements Serializable {

            private String during7;
            private String during8;
            private String during5;
            private String during6;
            private String during3;
            private String during4;
            private String before2;
            private String during1;
            private String before1;
            private String during2;

            public String getDuring7() {
                return during7;
            }

            public void setDuring7(String during7) {
                this.during7 = during7;
            }

            public String getDuring8() {
                return during8;
            }

            public void setDuring8(String during8) {
                this.during8 = during8;
            }

            public String getDuring5() {
                return during5;
            }

            public void setDuring5(String during5) {
                this.during5 = during5;
            }

            public String getDuring6() {
                return during6;
            }

            public void setDuring6(String during6) {
                this.during6 = during6;
            }

            public String getDuring3() {
                return during3;
            }

            public void setDuring3(String during3) {
                this.during3 = during3;
            }

            public String getDuring4() {
                return during4;
            }

            public void setDuring4(String during4) {
                this.during4 = during4;
            }

            public String getBefore2() {
                return before2;
            }

            public void setBefore2(String before2) {
                this.before2 = before2;
            }

            public String getDuring1() {
                return during1;
            }

            public void setDuring1(String during1) {
                this.during1 = during1;
            }

            public String getBefore1() {
                return before1;
            }

            public void setBefore1(String before1) {
                this.before1 = before1;
            }

            public String getDuring2() {
                return during2;
            }

            public void setDuring2(String during2) {
                this.during2 = during2;
            }
        }

        /**
         * A single during1 hint text in its own section, separate from the pay-point hints.
         */
        public static class FlowerHintDTO implements Serializable {

            private String during1;

            public String getDuring1() {
                return during1;
            }

            public void setDuring1(String during1) {
                this.during1 = during1;
            }
        }

        /**
         * One AsrConfigsDTO entry: appVersion, matchType and asrId as strings, and supplierDetail
         * holding a model and url pair.
         */
        public static class AsrConfigsDTO implements Serializable {

            private String appVersion;
            private String matchType;
            private String asrId;
            private SupplierDetailDTO supplierDetail;

            public String getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public String getMatchType() {
                return matchType;
            }

            public void setMatchType(String matchType) {
                this.matchType = matchType;
            }

            public String getAsrId() {
                return asrId;
            }

            public void setAsrId(String asrId) {
                this.asrId = asrId;
            }

            public SupplierDetailDTO getSupplierDetail() {
                return supplierDetail;
            }

            public void setSupplierDetail(SupplierDetailDTO supplierDetail) {
                this.supplierDetail = supplierDetail;
            }

            public static class SupplierDetailDTO implements Serializable {

                private String model;
                private String url;

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Layout data for the scan-code login page: a main image with size and url, and two ranges
         * given as startPos and endPos strings.
         */
        public static class ScanCodeLoginPageDTO implements Serializable {

            private MainImageDTO mainImage;
            private QuickScanCodeDTO quickScanCode;
            private NotLoginButtonDTO notLoginButton;

            public MainImageDTO getMainImage() {
                return mainImage;
            }

            public void setMainImage(MainImageDTO mainImage) {
                this.mainImage = mainImage;
            }

            public QuickScanCodeDTO getQuickScanCode() {
                return quickScanCode;
            }

            public void setQuickScanCode(QuickScanCodeDTO quickScanCode) {
                this.quickScanCode = quickScanCode;
            }

            public NotLoginButtonDTO getNotLoginButton() {
                return notLoginButton;
            }

            public void setNotLoginButton(NotLoginButtonDTO notLoginButton) {
                this.notLoginButton = notLoginButton;
            }

            public static class MainImageDTO implements Serializable {

                private String size;
                private String url;

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class QuickScanCodeDTO implements Serializable {

                private String startPos;
                private String endPos;

                public String getStartPos() {
                    return startPos;
                }

                public void setStartPos(String startPos) {
                    this.startPos = startPos;
                }

                public String getEndPos() {
                    return endPos;
                }

                public void setEndPos(String endPos) {
                    this.endPos = endPos;
                }
            }

            public static class NotLoginButtonDTO implements Serializable {

                private String startPos;
                private String endPos;

                public String getStartPos() {
                    return startPos;
                }

                public void setStartPos(String startPos) {
                    this.startPos = startPos;
                }

                public String getEndPos() {
                    return endPos;
                }

                public void setEndPos(String endPos) {
                    this.endPos = endPos;
                }
            }
        }

        /**
         * 防沉迷
         */
        public static class AntiAddictionDTO implements Serializable {

            /**
             * Boxed Integer so that a limit missing from the JSON can stay null instead of reading
             * as 0; callers must check for null before unboxing.
             */
            private Integer useTimeLimit;
            private StopDTO stop;
            @SerializedName(value = "break")
            private BreakDTO breakX;
            private RestartDTO restart;
            private Integer restTimeLimit;

            public Integer getUseTimeLimit() {
                return useTimeLimit;
            }

            public void setUseTimeLimit(Integer useTimeLimit) {
                this.useTimeLimit = useTimeLimit;
            }

            public StopDTO getStop() {
                return stop;
            }

            public void setStop(StopDTO stop) {
                this.stop = stop;
            }

            public BreakDTO getBreakX() {
                return breakX;
            }

            public void setBreakX(BreakDTO breakX) {
                this.breakX = breakX;
            }

            public RestartDTO getRestart() {
                return restart;
            }

            public void setRestart(RestartDTO restart) {
                this.restart = restart;
            }

            public Integer getRestTimeLimit() {
                return restTimeLimit;
            }

            public void setRestTimeLimit(Integer restTimeLimit) {
                this.restTimeLimit = restTimeLimit;
            }

            /**
             * Texts for the stop notice: title, tips, content and button label, all plain strings.
             */
            public static class StopDTO implements Serializable {

                private String title;
                private String tips;
                private String content;
                private String button;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }
            }

            public static class BreakDTO implements Serializable {

                private String title;
                private String content;
                private String button;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }
            }

            /**
             * Texts for the restart notice; same shape as BreakDTO, with fields declared in a
             * different order, which does not matter for JSON mapping.
             */
            public static class RestartDTO implements Serializable {

                private String title;
                private String button;
                private String content;

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }


}
