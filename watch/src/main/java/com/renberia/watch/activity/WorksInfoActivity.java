/*
 * Shows the details of one work whose name arrives in the intent extras. On create it pauses TTS,
 * records a page view and requests the story info by name, then fills the title, image, intro,
 * label chips and favourite state. Network callbacks post to a view before touching the UI, so
 * those updates run on the main thread. The favourite icon's tag holds the current Boolean state:
 * its click handler reads the tag to choose the delete or add request, and each success callback
 * switches the icon and the tag together.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

/**
 * @des 作品详情页
 */
public class WorksInfoActivity extends BaseActivity {


    @AutoFindViewId(id = R.id.vRoot)
    private View vRoot;
    @AutoFindViewId(id = R.id.ivWorksImg)
    private ImageView ivWorksImg;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.tvIntroduction)
    private TextView tvIntroduction;
    @AutoFindViewId(id = R.id.ivFavorite)
    private ImageView ivFavorite;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    @AutoFindViewId(id = R.id.ivContinue)
    private View ivContinue;


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        //暂停所有TTS播放
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
        // Logs a page-view event whose parameter map names this page.
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "作品详情页"));

        // getExtras returns null when the intent has no extras, and the getString call on it would
        // then throw, so callers must always supply "workName".
        Bundle bundle = getIntent().getExtras();
        String worksName = bundle.getString("workName");
        boolean isNext = bundle.getBoolean(NEXT_WORK);
        loadingData(worksName);
    }


    @Override
    protected void initListener() {
        super.initListener();
    }


    private void loadingData(String worksName) {
        // The callback helper is built with this activity, and both overrides call through to it
        // before doing their own work.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(worksName, new DelayDialogCallbackHelper<StoryInfo>(this) {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                super.onSuccess(storyInfo);
                // Posting to the root view queues setData on the UI thread's message queue, so
                // views are only touched there.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(storyInfo);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }
        });
    }

    //收藏接口
    private void addFavouriteStory(String workId) {
        // The success handler posts to ivFavorite so the icon and tag change on the UI thread. The
        // error handler only shows the server message and leaves the tag alone, so the next click
        // sends the same add request again.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).addFavouriteStory(workId, new APICallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                //收藏成功
                ivFavorite.post(new Runnable() {
                    @Override
                    public void run() {
                        ivFavorite.setImageResource(R.mipmap.icon_favourite);
                        ivFavorite.setTag(true);
                        //收藏成功提示
                        ToastUtils.show("收藏成功");
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                //收藏失败提示
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });

    }

    //取消收藏
    private void deleteFavouriteStory(String workId) {
        // Mirrors addFavouriteStory: on success the tag becomes false, so the next click sends an
        // add request.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).deleteFavouriteStory(workId, new APICallback<Void>() {
            @Override
            public void onSuccess(Void Void) {
                //取消收藏成功
                ivFavorite.post(new Runnable() {
                    @Override
                    public void run() {
                        ivFavorite.setImageResource(R.mipmap.icon_un_favourite);
                        ivFavorite.setTag(false);
                        //取消收藏成功提示
                        ToastUtils.show("取消成功");
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                //取消收藏失败提示
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });

    }

    /**
     * Fades the root view in only once the data has arrived, then fills every field from the one
     * StoryInfo.
     */
    private void setData(StoryInfo storyInfo) {
        AnimationUtils.fadeIn(vRoot);
        tvTitle.setText(storyInfo.getWorkName());
        ImageUtils.loadImage(getContext(), storyInfo.getImage(), ivWorksImg);
        tvIntroduction.setText(storyInfo.getIntro());
        List<String> labelList = storyInfo.getLabels();

        // With wrap and row direction, the label chips flow left to right onto as many lines as
        // they need. STRETCH makes the chips on one line share the line's height.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        vRecycler.setLayoutManager(flexboxLayoutManager);
        CommonAdapter labelAdapter = new CommonAdapter<String>(labelList) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_workinfo_label;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String o, int posi) {
                TextView tvText = holder.getView(R.id.tvText);
                tvText.setText(o);

            }
        };
        vRecycler.setAdapter(labelAdapter);

        // The tag must hold a Boolean before the click listener is set, because the click handler
        // unboxes getTag() straight to boolean.
        if (storyInfo.isFavorite()) {
            ivFavorite.setImageResource(R.mipmap.icon_favourite);
            ivFavorite.setTag(true);
        } else {
            ivFavorite.setImageResource(R.mipmap.icon_un_favourite);
            ivFavorite.setTag(false);
        }
        //收藏click点击事件
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            // A tag of true means the work is currently a favourite, so a click removes it;
            // otherwise a click adds it. The work name is passed as the id in both cases.
            @Override
            public void onClick(View v) {
                //收藏成功/取消收藏 成功; 弹出Toast;
                if (((boolean) ivFavorite.getTag()))
                    deleteFavouriteStory(storyInfo.getWorkName());
                else
                    addFavouriteStory(storyInfo.getWorkName());
            }
        });
        // The continue view simply closes this page.
        ivContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();    // 返回
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_info;
    }

    //作品详情的上一作品或下一作品
    public final static String NEXT_WORK = "nextWork";

    public final static String IS_RECOMMEND = "isRecommend";
}
