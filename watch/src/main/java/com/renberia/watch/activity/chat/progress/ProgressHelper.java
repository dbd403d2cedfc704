/*
 * Shows story progress for one work and reports when an ending is reached. showProcess finds the
 * row for a plot number in the work's progress table, which is fetched once from WatchAPI and then
 * cached, and slides in a progress panel for three seconds. A row at 100 marks an ending: it is
 * uploaded, and the server's result is kept until showEnding hands it out once. The helper
 * registers with the lifecycle owner, and the same owner also governs the panel's countdown.
 */
package com.renberia.watch.activity.chat.progress;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.wight.ProgressView;

import java.util.List;

public class ProgressHelper implements DefaultLifecycleObserver {
    private final TextView tvProgress;
    private final ProgressView vProgress;
    private final String workName;
    private final View vDialogProgress;
    /**
     * Cached after the first successful query; later showProcess calls reuse it without another
     * request.
     */
    private ProgressTableBean mProgressTableBean;
    private final LifecycleOwner mLifecycleOwner;
    /**
     * Set to true once a matched row reaches 100; only setEnding sets it back.
     */
    private boolean isEnding;
    private int progress;
    private String mPlotNum;
    /**
     * Result of the latest ending upload, which is null after an error; it is cleared when
     * showEnding delivers a new record.
     */
    private WorkEndingBean mWorkEndingBean;

    // Getter and Setter for isEnding
    public boolean isEnding() {
        return isEnding;
    }

    public void setEnding(boolean ending) {
        isEnding = ending;
    }

    // Getter and Setter for progress
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ProgressHelper(LifecycleOwner lifecycleOwner, View vDialogProgress, ProgressView vProgress, TextView tvProgress, String workName) {
        mLifecycleOwner = lifecycleOwner;
        mLifecycleOwner.getLifecycle().addObserver(this);
        this.vDialogProgress = vDialogProgress;
        this.vProgress = vProgress;
        this.tvProgress = tvProgress;
        this.workName = workName;
        vProgress.setBackground(R.drawable.circle_gray_45);
        vProgress.setProgressBackground(R.drawable.circle_purple_45);
    }

    private void updateDialogProgress(View vDialogProgress, int phaseProgress) {
        this.progress = phaseProgress;
        // The panel appears only once the saved guide step is past 4; with the default of 1, the
        // progress value is still stored but nothing is shown.
        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 1);
        if (guideSteps > 4) {
            AnimationUtils.translateInY(vDialogProgress);
            vProgress.updatePercent(phaseProgress);
            tvProgress.setText("进度" + phaseProgress + "%");
            // Example: a value of 45 sets the bar to 45 and the text to 进度45%, and the panel
            // slides out after 3000 ms.
            new CountDownTimerHelper(mLifecycleOwner).start(3000, new CountDownTimerHelper.CallBack() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    AnimationUtils.translateOutY(vDialogProgress);
                }
            });
        }
    }

    public void showProcess(String plotNum, Consumer<Boolean> endingCallBack) {
        if (mProgressTableBean != null) {
            setData(mProgressTableBean.getRows(), plotNum, endingCallBack);
        } else {
            // If the fetch fails or returns null, nothing is shown and endingCallBack is not
            // called; the next call tries the fetch again.
            updateWorkProcessTable(workName, new Consumer<ProgressTableBean>() {
                @Override
                public void accept(ProgressTableBean bean) {
                    if (bean == null) {
                        return;
                    }
                    mProgressTableBean = bean;
                    setData(mProgressTableBean.getRows(), plotNum, endingCallBack);
                }
            });
        }
    }

    public void showProcess(String plotNum) {
        showProcess(plotNum, null);
    }

    private void setData(List<ProgressTableBean.RowsDTO> list, String plotNum, Consumer<Boolean> endingCallBack) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(plotNum)) {
            return;
        }
        // Only the first row whose plot number matches is used; if no row matches, everything
        // stays unchanged.
        for (int i = 0; i < list.size(); i++) {
            ProgressTableBean.RowsDTO rowsDTO = list.get(i);
            if (plotNum.equals(rowsDTO.getPlotNum())) {
                Integer process = rowsDTO.getProcess();
                // Posting runs the view update on the panel's UI thread, because this code can run
                // inside a network callback.
                vDialogProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDialogProgress(vDialogProgress, process);
                    }
                });
                // The upload happens on every call that lands on a 100 row, and endingCallBack
                // receives true even when the upload fails and the stored result is null.
                if (process == 100) {// 进度为100时上传结局
                    isEnding = true;
                    mPlotNum = plotNum;
                    uploadWorkEnding(workName, plotNum, new Consumer<WorkEndingBean>() {
                        @Override
                        public void accept(WorkEndingBean dedicateBean) {
                            mWorkEndingBean = dedicateBean;
                            if (endingCallBack != null) {
                                endingCallBack.accept(true);
                            }
                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * 上传作品结局
     */
    private void uploadWorkEnding(String workName, String plotNum, Consumer<WorkEndingBean> consumer) {
        // Errors are turned into null, so callers get exactly one callback either way.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadWorkEnding(workName, plotNum, new APICallback<WorkEndingBean>() {
            @Override
            public void onSuccess(WorkEndingBean result) {
                if (consumer != null) {
                    consumer.accept(result);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
    }


    /**
     * Delivers the stored ending once if it is newly unlocked and then clears it; a repeat ending,
     * or no ending at all, gives null, and a repeat ending stays stored.
     */
    public void showEnding(Consumer<WorkEndingBean> consumer) {
        if (mWorkEndingBean != null) {
            if (consumer != null) {
                // 判断是否新解锁的结局
                if (mWorkEndingBean.isNewRecord()) {
                    consumer.accept(mWorkEndingBean);
                    mWorkEndingBean = null;
                } else {
                    consumer.accept(null);
                }
            }
        } else if (consumer != null) {
            consumer.accept(null);
        }
    }

    /**
     * 查询作品进度表
     */
    public void updateWorkProcessTable(String workName, Consumer<ProgressTableBean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryWorkProcessTable(workName, new APICallback<ProgressTableBean>() {
            @Override
            public void onSuccess(ProgressTableBean result) {
                if (consumer != null) {
                    consumer.accept(result);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
    }
}
