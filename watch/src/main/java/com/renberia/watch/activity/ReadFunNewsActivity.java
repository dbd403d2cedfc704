/*
 * Shows one read-fun news item, fetched by the "workId" intent extra, and lets the user share or
 * like it. On create it logs a page-view event and queries the item. A success result, or the one
 * error code handled, goes to setData on the UI thread; that error passes null, which shows the
 * empty view. setData fills the views and sets share and like click listeners that hold the loaded
 * item. The like listener calls addShareLike, which reports a true or false result back through a
 * Consumer on the UI thread.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ReadFunBean;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

public class ReadFunNewsActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.ivAvatar)
    private ImageView ivAvatar;
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.tvDate)
    private TextView tvDate;
    @AutoFindViewId(id = R.id.vShare)
    private View vShare;
    @AutoFindViewId(id = R.id.tvContent)
    private TextView tvContent;
    @AutoFindViewId(id = R.id.ivLike)
    private ImageView ivLike;
    @AutoFindViewId(id = R.id.tvLikeNum)
    private TextView tvLikeNum;
    @AutoFindViewId(id = R.id.vEmpty)
    private View vEmpty;
    /**
     * Acts as the like button; it is visible only when the intent carries a non-empty workId.
     */
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;
    /**
     * Content container: it fades in when an item loads and is hidden when there is none.
     */
    @AutoFindViewId(id = R.id.vParent)
    private View vParent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_fun_news;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // workId is null when the extra is absent, and it is passed to the query unchanged.
        String workId = getIntent().getStringExtra("workId");
        UmengUtils.onEvent("查看页面",UmengUtils.getMap("page_name","进入阅读趣报页面"));
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryReadFunNews(workId, new APICallback<ReadFunBean>() {
            @Override
            public void onSuccess(@Nullable ReadFunBean data) {
                // Posting to the root view runs setData on the UI thread, whatever thread the
                // callback arrives on. A null item here shows the empty state.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(data);
                    }
                });
            }

            @Override
            public void onError(@NonNull ErrorInfo errorInfo) {
                // Only this source code leads to the empty view. Any other error is ignored, so
                // the screen keeps whatever it showed before.
                if ("1003001".equals(errorInfo.getSourceCode())) {
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            setData(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Click handlers are set in setData instead, because they need the loaded item.
     */
    @Override
    protected void initListener() {
        super.initListener();
    }

    //设置数据
    private void setData(ReadFunBean readFunBean) {
        if (readFunBean != null) {
            tvNickname.setText(readFunBean.getNickname());
            tvDate.setText(readFunBean.getTitleDate());
            // The avatar is loaded only when the icon URL is non-empty; otherwise the layout's own
            // image stays.
            if (!TextUtils.isEmpty(readFunBean.getIcon())) {
                ImageUtils.loadImage(ivAvatar.getContext(), readFunBean.getIcon(), ivAvatar);
            }
            tvContent.setText(readFunBean.getText());
            AnimationUtils.fadeIn(vParent);
            if (readFunBean.isLike()) {
                ivLike.setImageResource(R.mipmap.icon_like);
            } else {
                ivLike.setImageResource(R.mipmap.icon_un_like);
            }

            tvLikeNum.setText(String.valueOf(readFunBean.getLikeTotal()));
            // Reads workId from the intent again, as onSupportCreate does, to decide whether
            // liking is offered.
            String workId=getIntent().getStringExtra("workId");
            if(!TextUtils.isEmpty(workId)){
                vEnter.setVisibility(View.VISIBLE);
            }else {
                vEnter.setVisibility(View.GONE);
            }
            vShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the item by its id, with the fixed extra arguments shown.
                    ShareHelper.INSTANCE.Share(readFunBean.getId(), 9, "", "");
                }
            });
            vEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an item that is already liked do nothing. isLike is never updated
                    // after a like, so repeat likes are blocked only by disabling vEnter on
                    // success.
                    if(!readFunBean.isLike()) {
                        addShareLike(readFunBean.getId(), new Consumer<Boolean>()
                        {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // On false nothing changes, so the user can tap again.
                                if (aBoolean) {
                                    ivLike.setImageResource(R.mipmap.icon_like);
                                    // Counts from the original total: likeTotal 12 shows 13. The
                                    // bean itself is not changed.
                                    tvLikeNum.setText(String.valueOf(readFunBean.getLikeTotal() + 1));
                                    vEnter.setEnabled(false);
                                    SchoolActivity.isUpData=true;
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // No item: the empty view fades in, and both the content and the like entry are
            // hidden.
            AnimationUtils.fadeIn(vEmpty);
            vEnter.setVisibility(View.GONE);
            vParent.setVisibility(View.GONE);
        }
    }

    //点赞
    private void addShareLike(String id, Consumer<Boolean> consumer) {
        // Both outcomes are posted to the UI thread, and the consumer is null-checked, so callers
        // may pass none. Error details are dropped; the consumer learns only success or failure.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).addShareLike(id, new APICallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
            }

            @Override
            public void onError(@NonNull ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(false);
                        }
                    }
                });
            }
        });
    }
}
