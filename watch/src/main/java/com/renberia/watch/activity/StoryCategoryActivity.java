/*
 * Shows every first-level story label as an image in a two-column grid and opens LabelActivity for
 * a tapped label. The grid and adapter are attached before any data exists, so the screen starts
 * empty. initData then requests the classification, and its result is posted to the root view
 * before the adapter's list is replaced.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.StoryClassifyLabelBean;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/**
 * @desc： 全部分类
 */
public class StoryCategoryActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    /**
     * Each cell only loads the label image. Tapping it sends the same label name under both
     * labelName and showedLabelName.
     */
    CommonAdapter<StoryClassifyLabelBean.FirstLabel> mCommonAdapter = new CommonAdapter<StoryClassifyLabelBean.FirstLabel>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_story_category;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, StoryClassifyLabelBean.FirstLabel firstLabel, int position) {
            ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
            ImageUtils.loadImage(ivImage.getContext(), firstLabel.getLabelUrl(), ivImage);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(BundleUtil.newBuilder()
                            .putString("labelName", firstLabel.getLabelName())
                            .putString("showedLabelName", firstLabel.getLabelName())
                            .build(), LabelActivity.class);
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        vRecycler.setMotionEventSplittingEnabled(false);
        // The span count of 2 lays the label images out two per row.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(mCommonAdapter);
    }

    private void initData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryStoryClassify(new APICallback<StoryClassifyLabelBean>() {
                    @Override
                    public void onSuccess(StoryClassifyLabelBean storyClassifyLabelBean) {
                        // Posting moves the list update onto the UI thread. Errors are ignored, so
                        // the grid stays empty.
                        getRootView().post(() -> setData(storyClassifyLabelBean));
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
    }

    private void setData(StoryClassifyLabelBean storyClassifyLabelBean) {
        List<StoryClassifyLabelBean.FirstLabel> firstLabels = storyClassifyLabelBean.getFirstLabels();
        mCommonAdapter.setItemList(firstLabels);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_story_category;
    }
}
