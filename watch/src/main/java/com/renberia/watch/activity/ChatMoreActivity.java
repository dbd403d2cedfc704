/*
 * Shows the work named in the intent extras and, below it, a two-column grid of stories from the
 * label named "热门作品". queryLabelClassify fetches every label through a DelayDialogCallbackHelper.
 * Its success handler picks out that label, dropping empty labels met before it, and posts the
 * grid setup to vParent. Tapping a tile logs an analytics event and opens chat for that story's
 * work.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.LabelClassifyBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class ChatMoreActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.vParent)
    private View vParent;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    @AutoFindViewId(id = R.id.tvWorkName)
    private TextView tvWorkName;
    @AutoFindViewId(id = R.id.ivWorksImg)
    private ImageView ivWorksImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_more;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The starting intent must carry extras, since getExtras() is dereferenced without a
        // check. workName and workImg are read from them.
        Bundle extras = getIntent().getExtras();
        String workName = extras.getString("workName");
        String workImg = extras.getString("workImg");

        tvWorkName.setText(workName);
        ImageUtils.loadImage(this, workImg, R.mipmap.download, ivWorksImg);
        queryLabelClassify();
    }

    private void queryLabelClassify() {
        // Each override calls super first, so the helper's own success and error handling still
        // runs.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryLabelClassify(new DelayDialogCallbackHelper<List<LabelClassifyBean>>(this) {
            @Override
            public void onSuccess(List<LabelClassifyBean> labelClassifyBeans) {
                super.onSuccess(labelClassifyBeans);
                // Example: for [A empty, B, 热门作品, C empty], A is removed and i steps back to 0, B
                // is kept, the hot label at index 1 is removed and the loop breaks, leaving C
                // untouched. Every label checked before the hot one needs a non-null name and
                // label list.
                if (!labelClassifyBeans.isEmpty()) {
                    LabelClassifyBean hotLabelBean = null;
                    // The hot label branch breaks right after removing; the empty label branch
                    // steps the index back so the next entry is not skipped. Empty labels found
                    // before "热门作品" are removed and the search goes on.
                    for (int i = 0; i < labelClassifyBeans.size(); i++) {
                        LabelClassifyBean labelClassifyBean = labelClassifyBeans.get(i);
                        if (labelClassifyBean.getLabelName().equals("热门作品")) {
                            labelClassifyBeans.remove(labelClassifyBean);
                            hotLabelBean = labelClassifyBean;
                            break;
                        }
                        if (labelClassifyBean.getLabelList().size() == 0 && labelClassifyBean.getTotalCount() == 0) {//过滤数据空的标签
                            labelClassifyBeans.remove(i);
                            i--;
                        }
                    }

                    // Without a hot label, no grid is set up and fadeIn is never called.
                    if (hotLabelBean != null) {
                        LabelClassifyBean finalHotLabelBean = hotLabelBean;
                        // Posted to vParent so the RecyclerView is configured on the UI thread.
                        vParent.post(new Runnable() {
                            @Override
                            public void run() {
                                List<StoryListItem> labelList = finalHotLabelBean.getLabelList();
                                setLabelClassifyData(labelList);
                                AnimationUtils.fadeIn(vRecycler);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }

            // Builds a vertical grid with two columns. Motion event splitting is turned off, so a
            // multi-touch gesture is not split across several tiles at once.
            private void setLabelClassifyData(List<StoryListItem> lables) {
                vRecycler.setLayoutManager(new GridLayoutManager(ChatMoreActivity.this, 2, GridLayoutManager.VERTICAL, false));
                vRecycler.setMotionEventSplittingEnabled(false);
                vRecycler.setNestedScrollingEnabled(true);
                vRecycler.setAdapter(new CommonAdapter<StoryListItem>(lables) {
                    @Override
                    protected Object getItemView(int i) {
                        return R.layout.item_main;
                    }

                    @Override
                    protected void onItemViewConvert(CommonViewHolder holder, StoryListItem itemData, int position) {
                        ImageUtils.loadImage(getContext(), itemData.getImage(), R.mipmap.download, holder.getImageView(R.id.ivWorksImg));
                        holder.getTextView(R.id.tvWorksName).setText(itemData.getWorkName());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String workName = itemData.getWorkName();
                                UmengUtils.onEvent("作品分类页标签详情点击事件", " story_name", workName);
                                // Opens the chat for this tile's work, passing its name and image.
                                ActivityCallbackUtils.startChatActivity(workName, itemData.getImage());
                            }
                        });
                        holder.getView(R.id.vTop).setBackgroundResource(R.drawable.bg_line_purple_gradient);

                        ImageView ivTips = holder.getView(R.id.ivTips);
                        // The tip image is set to VISIBLE explicitly because holders are recycled,
                        // and a holder hidden for an earlier item would otherwise stay hidden.
                        if (TextUtils.isEmpty(itemData.getTipUrl())) {
                            ivTips.setVisibility(View.GONE);
                        } else {
                            ivTips.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(getContext(), itemData.getTipUrl(), ivTips);
                        }
                    }
                });
            }
        });
    }
}
