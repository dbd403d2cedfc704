/*
 * Shows the user's submitted feedback as a paged vertical list and opens a detail screen for a
 * tapped entry. refresh asks for page index 0 and replaces shownItems, while loadMore asks for the
 * next index and appends to it. Both share the page counter, which equals the number of pages
 * loaded so far. Results reach the adapter on the UI thread, then pass to a completion consumer
 * that stops the refresh or load-more indicator or toggles the empty placeholder. A refresh runs
 * whenever the fragment becomes visible, on pull to refresh, and on tapping the error view.
 */
package com.renberia.app.module.other.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.feedback.FeedbackAPI;
import com.dravavio.storyapi.feedback.FeedbackList;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.story.StoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserFeedBackListFragment extends BaseFragment
{
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.feedbackRecyclerView)
    private RecyclerView    feedbackRecyclerView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout     stateLayout;
    @AutoFindViewId(id = R.id.emptyDataLayout)
    private View            emptyDataLayout;
    @AutoFindViewId(id = R.id.errorView)
    private UniverseView errorView;
    /**
     * Number of pages loaded: 0 before the first successful refresh, 1 after it, plus one for each
     * load-more whose page lies within totalPages. It also serves as the zero-based index of the
     * next page to fetch.
     */
    private int page=0;
    // Items currently shown: the first page after a refresh, extended by each loaded page.
    private List<FeedbackList.Content> shownItems = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_user_my_feedback;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState)
    {
        super.onSupportCreate(savedInstanceState);
        feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        feedbackRecyclerView.addItemDecoration(itemDecoration);

        feedbackRecyclerView.setAdapter(new CommonAdapter<FeedbackList.Content>()
        {
            @Override
            protected Object getItemView(int position)
            {
                return R.layout.item_user_feedback;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, FeedbackList.Content item, int position)
            {
                holder.getTextView(R.id.feedback_title).setText(item.getTypeName());
                holder.getTextView(R.id.feedback_des).setText(item.getWords());
                // getCreateTime is read as epoch milliseconds and formatted in the device's
                // default time zone and locale.
                holder.getTextView(R.id.feedback_time).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreateTime())));
                holder.getView(R.id.card_click).setOnClickListener(new View.OnClickListener()
                {
                                                                       @Override
                                                                       public void onClick(View v)
                                                                       {
                                                                           // Opens the detail activity with the entry's id
                                                                           // under the key "data".
                                                                           ActivityUtils.startActivity(BundleUtil.newBuilder().putString("data",item.getId()).build(),UserFeedBackDesActivity.class);
                                                                       }
                                                                   }
                );
            }
        });
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener()
        {
            @Override
            public void onRefresh()
            {
                refresh(new Consumer<FeedbackList>()
                {
                    @Override
                    public void accept(FeedbackList feedBackListInfo)
                    {
                        // The placeholder is decided before the indicator stops. A null argument,
                        // which comes from a request error, hides the placeholder and leaves the
                        // list as it was.
                        NoFeedBackList(feedBackListInfo);
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore()
            {
                loadMore(new Consumer<FeedbackList>()
                {
                    @Override
                    public void accept(FeedbackList feedBackListInfo)
                    {
                        // Load-more only stops its indicator and leaves the placeholder alone,
                        // because an empty later page does not mean the whole list is empty.
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // Starts in the content state. Tapping the error view below reruns the first-page request
        // and updates the placeholder.
        stateLayout.showView(getResources().getString(R.string.state_tag_content));
        errorView.setOnClickListener(new View.OnClickListener()
                                     {
                                         @Override
                                         public void onClick(View v)
                                         {
                                             refresh(new Consumer<FeedbackList>()
                                             {
                                                 @Override
                                                 public void accept(FeedbackList feedBackListInfo)
                                                 {
                                                     NoFeedBackList(feedBackListInfo);
                                                 }
                                             });
                                         }
                                     }
        );

    }

    // Shows the empty placeholder only when the first page came back empty
    private void NoFeedBackList(FeedbackList feedBackListInfo)
    {
        // All four conditions must hold to show the placeholder: a response, a non-null content
        // list, that list being empty, and page equal to 1, as set by the refresh that produced
        // it. Any other case hides it, including null from an error.
        if(feedBackListInfo!=null&&feedBackListInfo.getContent()!=null&&feedBackListInfo.getContent().isEmpty()&&page==1)
        {
            emptyDataLayout.setVisibility(View.VISIBLE);
        }else {
            emptyDataLayout.setVisibility(View.GONE);
        }
    }

    private void refresh(final Consumer<FeedbackList> completeCallback)
    {
        // Requests page index 0 with the shared page size. The result is applied on the UI thread
        // because it touches the adapter.
        QiWuService.getInstance().getRequestAPI(FeedbackAPI.class).queryFeedbackList(StoryUtils.getPageSize(), 0,  new APICallback<FeedbackList>()
        {
            @Override
            public void onSuccess(FeedbackList feedBackListInfo)
            {
                ThreadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Resets paging to one loaded page and swaps in a fresh list, so earlier
                        // pages are dropped. A null content list shows as empty.
                        page=1;
                        shownItems = new ArrayList<>();
                        if (feedBackListInfo.getContent() != null) shownItems.addAll(feedBackListInfo.getContent());
                        ((CommonAdapter) feedbackRecyclerView.getAdapter()).setItemList(shownItems);
                        completeCallback.accept(feedBackListInfo);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                // On error the consumer is called directly with null, without the UI-thread hop
                // used on success, and the shown list is left unchanged.
                completeCallback.accept(null);
            }
        });
    }

    private void loadMore(final Consumer<FeedbackList> completeCallback)
    {
        // Example: after a refresh page is 1, so nextPage is 2 and index 1 is requested. If the
        // answer reports totalPages of at least 2, the items are appended and page becomes 2.
        int nextPage = page + 1;
        QiWuService.getInstance().getRequestAPI(FeedbackAPI.class).queryFeedbackList(StoryUtils.getPageSize(), nextPage - 1,  new APICallback<FeedbackList>()
        {
            @Override
            public void onSuccess(FeedbackList feedBackListInfo)
            {
                ThreadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // If the requested page lies past the last one, nothing is appended and
                        // page stays the same, so the next load-more asks for the same index
                        // again. The consumer runs either way.
                        if (nextPage <= feedBackListInfo.getTotalPages())
                        {
                            page=page+1;
                            if (feedBackListInfo.getContent() != null) shownItems.addAll(feedBackListInfo.getContent());
                            ((CommonAdapter) feedbackRecyclerView.getAdapter()).setItemList(shownItems);
                        }
                        completeCallback.accept(feedBackListInfo);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                completeCallback.accept(null);
            }
        });
    }
    @Override
    public void onSupportVisible()
    {
        super.onSupportVisible();
        // Reloads the first page every time the fragment becomes visible, for example on return
        // from the detail screen, which resets paging to page 1.
        refresh(new Consumer<FeedbackList>()
        {
            @Override
            public void accept(FeedbackList feedBackListInfo)
            {
                NoFeedBackList(feedBackListInfo);
            }
        });
    }
}
