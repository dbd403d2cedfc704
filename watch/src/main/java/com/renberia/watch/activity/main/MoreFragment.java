/*
 * Fetches a server-supplied list of entries and shows each one as a tappable image. initData tags
 * the fragment view with true, and the first onResume that sees that tag clears it and calls
 * queryMoreList. Its success callback posts setData through vRecycler, and setData puts a
 * one-column adapter over the returned entries and fades the list in. Each image opens an activity
 * chosen by the entry's numeric type.
 */
package com.renberia.watch.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.CardMarkActivity;
import com.renberia.watch.activity.CelebrityBookshelvesActivity;
import com.renberia.watch.activity.roles.RoleCreateActivity;
import com.renberia.watch.activity.roles.RoleSquareActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryHomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.bean.HomeMoreBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/**
 * Description: 更多界面
 */
public class MoreFragment extends BaseFragment {
    private RecyclerView vRecycler;

    @Override
    protected View initCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    protected void initView(View view) {
        vRecycler = view.findViewById(R.id.vRecycler);
    }

    @Override
    protected void initData() {
        // If there is no view yet, no tag is set and onResume never starts the query.
        if (getView() != null) {
            getView().setTag(true);
        }
    }

    @Override
    protected void initListener() {

    }

    private void queryMoreList() {
        // Both callbacks call super first, so the helper's own handling runs before the fragment's
        // code.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryMoreList(new DelayDialogCallbackHelper<HomeMoreBean>(mActivity) {
            @Override
            public void onSuccess(HomeMoreBean bean) {
                super.onSuccess(bean);
                // Posting through the view runs setData on the main thread as a later message, not
                // inside the callback.
                vRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        setData(bean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only the helper's handling runs here; the tag is already false, so later resumes
                // do not retry the query.
                super.onError(errorInfo);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag is cleared before the request starts, so a resume while the request is still
        // pending does not send a second one.
        if (getView() != null && getView().getTag() != null && (boolean) getView().getTag()) {
            getView().setTag(false);
            queryMoreList();
        }
    }

    private void setData(HomeMoreBean moreBean) {
        // Entries are shown in the order the server returns them.
        final List<HomeMoreBean.HomeDTO> home = moreBean.getHome();
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<HomeMoreBean.HomeDTO>(home) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_more;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, HomeMoreBean.HomeDTO bean, int position) {
                ImageView imageView = holder.getView(R.id.ivImage);
                ImageUtils.loadImage(imageView.getContext(), bean.getPhoto(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A type outside 1–5 matches no case, so tapping that image does nothing.
                        switch (bean.getType()) {
                            //共创故事
                            case 5:
                                ActivityUtils.startActivity(CoCreateStoryHomeActivity.class);
                                break;
                            //名人书架
                            case 1:
                                ActivityUtils.startActivity(CelebrityBookshelvesActivity.class);
                                break;
                            //创建角色
                            case 2:
                                ActivityUtils.startActivity(RoleCreateActivity.class);
                                break;
                            //角色广场
                            case 3:
                                ActivityUtils.startActivity(RoleSquareActivity.class);
                                break;
                            //卡牌收藏
                            case 4:
                                ActivityUtils.startActivity(CardMarkActivity.class);
                                break;
                        }
                    }
                });
            }
        });
        // The fade-in runs right after the adapter is attached, so the list appears with its
        // content already bound.
        AnimationUtils.fadeIn(vRecycler);
    }

}
