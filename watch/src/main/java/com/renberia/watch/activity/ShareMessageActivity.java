/*
 * Lists records in which a named user liked one of the current user's shares, under a fixed
 * header, and opens the liked item when a row is tapped. onSupportCreate makes one
 * queryShareMessageList request with 1 and Integer.MAX_VALUE. The result is posted to the root
 * view, where setData fills the adapter and wraps it in a HeaderAndFooterWrapper. Each row's
 * layout and its tap target both depend on the share's source type: some types show a single card
 * image, the rest a picture with a title.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.renberia.watch.activity.chat.ChatActivity;
import com.renberia.watch.activity.ranking.AreaRankingActivity;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.SchoolRankingActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryDetailActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ShareMessageBean;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/**
 * @desc： 分享消息页面
 */
public class ShareMessageActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    /**
     * Built in setData around the inflated header and mCommonAdapter; the RecyclerView's adapter
     * is this wrapper, not mCommonAdapter itself.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private final CommonAdapter<ShareMessageBean.RecordsDTO> mCommonAdapter = new CommonAdapter<ShareMessageBean.RecordsDTO>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_share_message;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, ShareMessageBean.RecordsDTO recordsDTO, int position) {
            View vRoot = holder.getView(R.id.vRoot);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvText = (TextView) holder.getView(R.id.tvText);
            TextView tvWorkName = (TextView) holder.getView(R.id.tvWorkName);
            View vImage = holder.getView(R.id.vImage);
            ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
            ImageView ivCardImage = (ImageView) holder.getView(R.id.ivCardImage);
            // When this is null the switch is skipped and only the name is set, and the click
            // handler returns without navigating.
            ShareMessageBean.RecordsDTO.SchoolUserShareDTO schoolUserShare = recordsDTO.getSchoolUserShare();
            if (schoolUserShare != null) {
                // Types 2, 5, 6, 9 and 10 use the card-image layout; 1, 7, 8 and every other
                // value, including 3 and 4, fall to the default title-and-picture layout.
                switch (schoolUserShare.getSourceType()) {
                    case 2:
                    case 5:
                    case 6:
                    case 9:
                    case 10:
                        //圖片
                        ivCardImage.setVisibility(View.VISIBLE);
                        // Each branch sets all three visibilities because row views are reused
                        // across positions with different source types.
                        vImage.setVisibility(View.GONE);
                        tvWorkName.setVisibility(View.GONE);
                        tvText.setText("赞了我的分享");
                        ImageUtils.loadImage(ivCardImage.getContext(), schoolUserShare.getSourcePic(), ivCardImage);
                        break;
                    case 1:
                    case 7:
                    case 8:
                    default:
                        //故事
                        ivCardImage.setVisibility(View.GONE);
                        vImage.setVisibility(View.VISIBLE);
                        tvWorkName.setVisibility(View.VISIBLE);
                        tvText.setText("赞了");
                        tvWorkName.setText(schoolUserShare.getSourceTitle());
                        ImageUtils.loadImage(ivImage.getContext(), schoolUserShare.getSourcePic(), ivImage);
                        break;
                }
            }
            tvName.setText(recordsDTO.getNikeName());

            vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (schoolUserShare == null) return;
                    // Types 3 and 4, and any value not listed, do nothing on tap even though their
                    // rows are still drawn.
                    switch (schoolUserShare.getSourceType()) {
                        case 1://故事
                            // Stories are opened by their title, passed as workName, not by an id.
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("workName", schoolUserShare.getSourceTitle())
                                    .build(), ChatActivity.class);
                            break;
                        case 2://卡片
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("cardId", schoolUserShare.getSourceId())
                                    .build(), CardDetailActivity.class);
                            break;
                        case 3:
                        case 4:
                            break;
                        case 5://全国榜
                            ActivityUtils.startActivity(NationalRankingActivity.class);
                            break;
                        case 6://区榜
                            ActivityUtils.startActivity(AreaRankingActivity.class);
                            break;
                        case 7://校榜
                            ActivityUtils.startActivity(SchoolRankingActivity.class);
                            break;
                        case 8://共创故事
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("workId", schoolUserShare.getSourceId())
                                    .build(), CoCreateStoryDetailActivity.class);
                            break;
                        case 9://趣联播
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("workId", schoolUserShare.getId())
                                    .build(), ReadFunNewsActivity.class);
                            break;
                        case 10://学习榜
                            ActivityUtils.startActivity(StudyRankingActivity.class);
                            break;
                    }
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // Only this one request is made, so no later pages are fetched. Errors are ignored,
        // leaving the RecyclerView without an adapter.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryShareMessageList(1, Integer.MAX_VALUE, new APICallback<ShareMessageBean>() {
            @Override
            public void onSuccess(ShareMessageBean shareMessageBean) {
                // Posting to the root view moves the adapter and RecyclerView setup onto the UI
                // thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(shareMessageBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    private void setData(ShareMessageBean shareMessageBean) {
        List<ShareMessageBean.RecordsDTO> list = shareMessageBean.getRecords();
        mCommonAdapter.setItemList(list);

        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        // setData builds a new wrapper and header on each call; here it runs once per successful
        // request.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>();
        // The header is inflated without a parent so the wrapper decides where it is placed.
        View view = View.inflate(this, R.layout.header_share_message, null);
        mHeaderAndFooterWrapper.addHeaderView(view);
        mHeaderAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        vRecycler.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_message;
    }
}
