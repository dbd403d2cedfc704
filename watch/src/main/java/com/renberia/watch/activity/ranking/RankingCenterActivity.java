/*
 * Shows the ranking hub with two entry images, one for regional and one for national rankings,
 * whose click handlers are installed only after queryRankingInfo returns a non-null RankingBean.
 * The regional entry opens the area ranking directly when the bean says an area is set; otherwise
 * it opens a region picker, uploads the chosen region and, if the upload succeeds, reloads the
 * info and opens the area ranking.
 */
package com.renberia.watch.activity.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RankingBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;

public class RankingCenterActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.ivRegionalRankings)
    private ImageView ivRegionalRankings;
    @AutoFindViewId(id = R.id.ivNationalRankings)
    private ImageView ivNationalRankings;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        loadingData();
    }

    /**
     * Loads the ranking info through a DelayDialogCallbackHelper, calling its base handlers first;
     * on error nothing more happens, so this class sets no click handler on the entry images.
     */
    private void loadingData() {
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryRankingInfo(new DelayDialogCallbackHelper<RankingBean>(this) {
                    @Override
                    public void onSuccess(RankingBean rankingBean) {
                        super.onSuccess(rankingBean);
                        // setData is posted to the root view so the listeners are set on the main
                        // thread.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                setData(rankingBean);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        super.onError(info);

                    }
                });
    }

    /**
     * Each call replaces both click listeners, so after the reload on the region upload path the
     * regional entry uses the new bean's area flag.
     */
    private void setData(RankingBean rankingBean) {
        if (rankingBean == null) {
            return;
        }
        ivRegionalRankings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingBean.getArea()) {
                    ActivityUtils.startActivity(AreaRankingActivity.class);
                } else {
                    // A null or empty region from the picker is ignored: nothing is uploaded and
                    // no screen opens.
                    ActivityCallbackUtils.openRegion(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadUserArea(s, new APICallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Reloads so setData rebinds the listener with the updated
                                        // area flag, while the area ranking opens right away
                                        // without waiting for that reload.
                                        loadingData();
                                        ActivityUtils.startActivity(AreaRankingActivity.class);
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                        // Only the upload failure is reported; the user stays on
                                        // this screen and can tap the regional entry again to
                                        // choose another region.
                                        ToastUtils.show("位置上传失败，请重新选择地区");
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        ivNationalRankings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The national entry has no precondition and opens NationalRankingActivity
                // directly.
                ActivityUtils.startActivity(NationalRankingActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_center;
    }
}
