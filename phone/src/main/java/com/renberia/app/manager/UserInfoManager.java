/*
 * Holds the current user's VIP flag and fetches recent story history. refreshVIP asks MobileAPI
 * for the VIP state when a user id is present, stores the result and tells the one registered
 * listener. On most errors it schedules itself again a second later on BackgroundWorkThread.
 * requestNewHistory loads the first page of history through StoryAPI and records each returned
 * request id, so that cancel can stop those requests.
 */
package com.renberia.app.manager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.module.story.StoryUtils;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        // Holder-class singleton: the instance is built on the first getInstance, and class
        // loading makes that creation thread-safe.
        return UserInfoManagerHolder.instance;
    }

    private static final class UserInfoManagerHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }

    public void init() {
        refreshVIP();
    }

    /**
     * Only one listener is kept; setting another replaces it, and setting null turns notification
     * off.
     */
    private OnVipStateChangeListener mOnVipStateChangeListener;

    public void setOnVipStateChangeListener(OnVipStateChangeListener onVipStateChangeListener) {
        this.mOnVipStateChangeListener = onVipStateChangeListener;
    }

    public interface OnVipStateChangeListener {
        void onVipChange(boolean isVip);
    }


    public boolean isVIP() {
        return isVIP;
    }

    /**
     * Changes only the cached flag; the listener is not told and the server is not contacted.
     */
    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    private boolean isVIP;//是否VIP

    /**
     * 刷新VIP，接口调用失败时延迟再次请求
     */
    public synchronized void refreshVIP() {
        LogUtils.i(TAG, "refreshVIP");
        try {
            // With no current user id, nothing is requested and isVIP keeps its previous value.
            if (QiWuService.getInstance().getCurrentUserId() != null) {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryVipState(new APICallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        try {
                            // Any positive count means VIP: 1 or 30 give true, while 0 or a
                            // negative give false.
                            isVIP = integer > 0;
                            LogUtils.i(TAG, "integer:" + integer + "  isVIP:" + isVIP);
                            if (mOnVipStateChangeListener != null) {
                                mOnVipStateChangeListener.onVipChange(isVIP);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        LogUtils.i(TAG, "error:" + error);
                        // Any source code other than 10000 schedules another refreshVIP after 1000
                        // ms, so such errors keep retrying once a second.
                        if (Integer.parseInt(error.getSourceCode()) != 10000) {
                            try {
                                BackgroundWorkThread.getInstance().post(() -> refreshVIP(), 1000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    List<String> requestId = new CopyOnWriteArrayList<>();

    /**
     * 获取历史记录
     */
    public void requestNewHistory(APICallback<StoryList> apiCallback) {
        // Always asks for page 0 at StoryUtils's page size, so only the newest page is fetched.
        String requestId = QiWuService.getInstance()
                .getRequestAPI(StoryAPI.class)//获取历史列表
                .queryHistoryStory(
                        StoryUtils.getPageSize(), 0, new APICallback<StoryList>() {
                            @Override
                            public void onSuccess(StoryList storyList) {//成功
                                LogUtils.i(TAG, "storyList:" + storyList);
                                apiCallback.onSuccess(storyList);
                                UserInfoManager.this.requestId.remove("");
                            }

                            @Override
                            public void onError(ErrorInfo error) {//失败
                                // The error is shown as a toast before it is forwarded, so callers
                                // need not show it again.
                                ToastUtils.show(error.getInfo());
                                UserInfoManager.this.requestId.remove("");
                                apiCallback.onError(error);
                            }
                        }
                );
        this.requestId.add(requestId);
    }

    public void cancel() {//停止全部请求
        // Cancels every id recorded so far; because the list is a CopyOnWriteArrayList, adds from
        // other threads during the loop do not break it.
        for (int i = 0; i < requestId.size(); i++) {
            QiWuService.getInstance().cancel(requestId.get(i));
        }
    }


}
