/*
 * Tracks the user's VIP state in a single enum instance, refreshed from a remote user-status
 * query. queryVipInfo parses the response's vip field into vipTime, and the VIP checks read that
 * value. Super VIP also counts as story VIP and broadcast VIP.
 */
package com.renberia.watch.helper;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;

import org.json.JSONObject;

public enum VipHelper {
    INSTANCE;
    private String vipStatus;
    private long storyVip;
    private long broadcastVip;
    private long characterVip;
    private long vipTime;

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * Any positive vipTime counts as super VIP, and 0 means none.
     */
    public boolean isSuperVIP() {
        return vipTime > 0;
    }

    public boolean isStoryVIP() {
        return storyVip > 0 || isSuperVIP();
    }

    public boolean isBroadcastVIP() {
        return broadcastVip > 0 || isSuperVIP();
    }

    public void queryVipInfo(Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserStatus(new APICallback<String>() {
            @Override
            public void onSuccess(String json) {
                // An empty or null response calls no consumer, and neither does a parse failure
                // caught below.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optLong yields 0 when "vip" is missing or not numeric. Those cases, like
                        // negative values, reset vipTime to 0.
                        long vip = jsonObject.optLong("vip");
                        if (vip > 0) {
                            setVipTime(vip);
                        }else{
                            setVipTime(0);
                        }
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (consumer != null) {
                    consumer.accept(false);
                }
            }
        });
    }
}
