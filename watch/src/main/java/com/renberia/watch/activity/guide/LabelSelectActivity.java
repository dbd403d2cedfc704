/*
 * Lets the user pick one to three story labels during the guide flow, uploads them and moves on to
 * HomeActivity. onSupportCreate records guide progress and requests the guide settings. The
 * response is posted to the UI thread, where setData turns the comma-separated label string into
 * LabelBean rows in a three-column grid. Tapping a row toggles its selected flag and the shared
 * counter mNum, which caps selections at three. The enter view joins the chosen labels and uploads
 * them, while the back view uploads an empty string with the pass flag set; a successful upload
 * advances guideSteps to 4 and finishes.
 */
package com.renberia.watch.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.bean.LabelBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelSelectActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerScrollView recyclerView;

    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;

    /**
     * Backing list for the grid. setData fills it and hands it to the adapter, so the selected
     * flags read on enter are the ones the click handler sets.
     */
    private final ArrayList<LabelBean> mList = new ArrayList<>();

    /**
     * Number of labels currently selected. The click handler keeps it in step with the LabelBean
     * flags, and it stays within 0..3.
     */
    private int mNum = 0;

    private final CommonAdapter<LabelBean> mCommonAdapter = new CommonAdapter<LabelBean>() {

        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_label;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder viewHolder, LabelBean item, int position) {
            TextView tvLabel = viewHolder.getView(R.id.tvLabel);
            tvLabel.setText(item.getLabel());
            // The background is chosen from the item's flag on every bind, so a recycled view
            // always shows the state of the item it now holds.
            if (item.isSelect()) {
                tvLabel.setBackgroundResource(R.drawable.radius_d36_yellow);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_label);
            }

            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener captures this item and this TextView, so a tap toggles the
                    // bound row and animates between the two backgrounds instead of rebinding.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        AnimationUtils.textBackground(tvLabel, R.drawable.radius_d36_yellow, R.drawable.bg_label);

                        // Guarded so the counter cannot drop below zero if a deselect arrives
                        // while it is already 0.
                        if (mNum > 0) {
                            mNum--;
                        }
                    } else {

                        // With three already selected, a fourth tap shows a toast and returns
                        // before changing the item, so the flag and the count stay unchanged.
                        if (mNum == 3) {
                            ToastUtils.show("最多选择三个标签");
                            return;
                        }
                        item.setSelect(true);
                        AnimationUtils.textBackground(tvLabel, R.drawable.bg_label, R.drawable.radius_d36_yellow);

                        mNum++;
                    }

                }
            });

        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        UmengUtils.onEvent("进入用户搜集页面", UmengUtils.getMap("page_name", "内容题材选择页"));

        // The stored value is read once, before the write below, so the check against 7 uses the
        // original value. For example, a stored 0 is raised to 3, and 0 < 7 can still show the
        // back view.
        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 0);
        if (guideSteps < 3) {
            SPUtils.getInstance().put("guideSteps", 3);
        }

        if (guideSteps < 7) {
            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                vBack.setVisibility(View.VISIBLE);
            }
        }

        // Skipping sends an empty label string with pass set to true, so no selection is needed on
        // this path.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData("", true);
            }
        });

        // Cleared before loading so the list holds only labels from this response.
        mList.clear();

        loadingData();
    }

    private void loadingData() {

        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryGuideSetting(new DelayDialogCallbackHelper<GuideSettingBean>(this) {

            @Override
            public void onSuccess(GuideSettingBean guideSettingBean) {
                super.onSuccess(guideSettingBean);
                // Posting to the root view runs setData on the UI thread, which it needs because
                // it changes views and the adapter.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(guideSettingBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }

        });

    }

    /**
     * getStoryLabels must not be null, or split throws. An empty string splits into one empty
     * label.
     */
    private void setData(GuideSettingBean guideSettingBean) {

        AnimationUtils.fadeIn(recyclerView);

        // Comma-separated input, e.g. "a,b,c", yields three LabelBean rows in that order.
        String[] split = guideSettingBean.getStoryLabels().split(",");

        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            LabelBean labelBean = new LabelBean().setLabel(s);
            mList.add(labelBean);
        }

        // Turning off motion-event splitting stops two labels from receiving touches at the same
        // moment, so taps arrive one at a time and mNum stays consistent.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mCommonAdapter);
        mCommonAdapter.setItemList(mList);

        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<LabelBean> list = mCommonAdapter.getItemList();

                List<LabelBean> select = new ArrayList<>();

                // Collects the selected items in list order. For example, with rows A, B, C and A
                // and C selected, the loop keeps [A, C].
                for (int i = 0; i < list.size(); i++) {
                    LabelBean labelBean = list.get(i);
                    if (labelBean.isSelect()) {
                        select.add(labelBean);
                    }
                }

                if (select.isEmpty()) {
                    ToastUtils.showLong("请先选择1-3个标签");
                    return;
                }

                StringBuilder buf = new StringBuilder();

                // Commas go only between entries, so [A, C] becomes "A,C" with no trailing comma.
                for (int i = 0; i < select.size(); i++) {

                    String label = select.get(i).getLabel();

                    if (i == select.size() - 1) {
                        buf.append(label);
                    } else {
                        buf.append(label).append(",");
                    }

                }

                // pass is false here because real labels are sent, unlike the back view's skip.
                sendData(buf.toString(), false);

            }
        });


    }


    private void sendData(String labels, boolean pass) {

        // On success, guideSteps is set to 4 before HomeActivity starts and this screen finishes.
        // onError only defers to the helper, so the user stays here and can retry.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadUserStoryLabels(labels, pass, new DelayDialogCallbackHelper<String>(this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                SPUtils.getInstance().put("guideSteps", 4);
                ActivityUtils.startActivity(HomeActivity.class);
                QiWuService.getInstance().queryUserInfo(null);
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_select;
    }
}
