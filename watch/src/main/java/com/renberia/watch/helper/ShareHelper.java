/*
 * Wraps the share-related server calls and their popups. Share hands the work name and summary to
 * the share manager along with the top activity. querySchool asks the server whether the user has
 * joined a school and passes that flag to a consumer. shareSchool posts a share and turns each
 * outcome into a popup. Its vouchers popup calls shareSchool again with the payment flag set, so
 * one user action can produce two requests.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.SchoolInfoBean;
import com.renberia.watch.manager.XtcShareManager;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.utils.ActivityCallbackUtils;

/**
 * Enum with a single constant, used as a process-wide singleton.
 */
public enum ShareHelper {
    INSTANCE;
    
    /**
     * The top activity must be a BaseActivity or the cast throws.
     */
    public void Share(String workId, int type, String workName, String workSummary) {
        // The top activity is read at call time, so the share dialog attaches to whichever screen
        // is in front when Share runs.
        XtcShareManager.newInstance().shareSelect((BaseActivity) ActivityUtils.getTopActivity(), workName, workSummary);
    }

    /**
     * The consumer gets the server's hasJoinSchool flag. It is not called on error.
     */
    public void querySchool(Consumer<Boolean> consumer) {
        // Each call sends a fresh request; nothing is cached, so the consumer fires once per
        // successful response.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).querySchool(new APICallback<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean schoolInfoBean) {
               // A null consumer is allowed: the request still runs and its result is dropped.
               if (consumer != null){
                   consumer.accept(schoolInfoBean.getHasJoinSchool());
               }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if ("10003000".equals(errorInfo.getSourceCode())) ;
            }
        });
    }

    /**
     * imag is sent as true only on the retry after the user accepts paying reading vouchers.
     */
    private void shareSchool(String actionId, int actionType, boolean imag) {
        // The parameters pass through unchanged, so the retry from the confirm popup repeats the
        // same actionId and actionType.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).shareSchool(actionId, actionType, imag, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The right button opens SchoolActivity so the user can see the shared content.
                // The popup is dismissed after that start, so it closes on both buttons.
                DefaultPop pop = new DefaultPop(ActivityUtils.getTopActivity(),
                        "分享成功",
                        "你分享的内容很快就会被\n小伙伴看到啦",
                        "取消",
                        "去查看",
                        "", new Consumer<Pair<CenterPopupView, Integer>>() {
                    @Override
                    public void accept(Pair<CenterPopupView, Integer> centerPopupViewIntegerPair) {
                        CenterPopupView view = centerPopupViewIntegerPair.first;
                        // Popup buttons report 0 for the left (cancel) button and 1 for the right
                        // one.
                        switch (centerPopupViewIntegerPair.second) {
                            case 0:
                                view.dismiss();
                                break;
                            case 1:
                                ActivityUtils.startActivity(SchoolActivity.class);
                                view.dismiss();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // "1002000" means not enough reading vouchers and offers the VIP purchase.
                if ("1002000".equals(errorInfo.getSourceCode())) {
                    //你的阅读券不足
                    DefaultImgPop pop = new DefaultImgPop(ActivityUtils.getTopActivity(),
                            "你的阅读券不足",
                            "成为VIP获取大量阅读券",
                            R.mipmap.img_home_banner_vip,
                            new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // The popup's Boolean is ignored, so any accept starts the VIP payment
                            // flow.
                            ActivityCallbackUtils.payVip(null);
                        }
                    });
                } else if ("1003001".equals(errorInfo.getSourceCode())) {
                    // The voucher cost shown is the text after the last '=' in the error info. For
                    // example, "a=b=3" gives "3". Info with no '=' is shown whole. Info ending in
                    // '=' loses its trailing empty piece in split, so "cost=" shows "cost".
                    final DefaultPop pop = new DefaultPop(ActivityUtils.getTopActivity(),
                            "分享次数不够",
                            "每日免费分享次数已用完，后续每次分享需要消耗" + errorInfo.getInfo().split("=")[errorInfo.getInfo().split("=").length - 1] + "张阅读券",
                            "取消",
                            "确定",
                            "", new Consumer<Pair<CenterPopupView, Integer>>() {
                        @Override
                        public void accept(Pair<CenterPopupView, Integer> centerPopupViewIntegerPair) {
                            CenterPopupView view = centerPopupViewIntegerPair.first;
                            // Indices other than 0 and 1 match no case and leave the popup open.
                            switch (centerPopupViewIntegerPair.second) {
                                case 0:
                                    view.dismiss();
                                    break;
                                case 1:
                                    // Retries the same share, now agreeing to spend vouchers.
                                    shareSchool(actionId, actionType, true);
                                    view.dismiss();
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }
}
