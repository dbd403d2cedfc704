/*
 * A search-results screen for stories that runs a query, shows matches with the keyword
 * highlighted, and keeps a persisted search history. A query comes in either as a name typed into
 * the search box or as a story label when the arguments carry type "type". Each query becomes a
 * SearchDataEntity. refresh loads page 1 and replaces the list, and loadMore appends later pages.
 * Both report back through a Consumer, which ends the refresh or load spinner or toggles the
 * empty-result view. The page counter, current query and history list are fields shared by these
 * methods.
 */
package com.renberia.app.module.story.storysearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.BarUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.appbar.AppBarLayout;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.StoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 这个类暂时废弃，
 */
@Deprecated
public class StorySearchListFragment extends BaseFragment {

    /**
     * Bundle keys read in onInitParam: DATA holds the keyword or label text, and TYPE holds the
     * search mode.
     */
    public static final String DATA = "SEARCH_DATA";
    public static final String TYPE = "SEARCH_TYPE";

    @AutoFindViewId(id = R.id.showCard)
    ViewGroup showCard;
    @AutoFindViewId(id = R.id.showLayout)
    ViewGroup showLayout;

    @AutoFindViewId(id = R.id.search_edit)
    EditText search_edit;
    @AutoFindViewId(id = R.id.back)
    ImageView back;
    @AutoFindViewId(id = R.id.work_icon)
    ImageView work_icon;

    @AutoFindViewId(id = R.id.app_bar)
    AppBarLayout app_bar;

    @AutoFindViewId(id = R.id.search_type_title)
    TextView search_type_title;
    @AutoFindViewId(id = R.id.search_button)
    TextView search_button;
    @AutoFindViewId(id = R.id.search_favourite)
    TextView search_favourite;

    @AutoFindViewId(id = R.id.work_name)
    TextView work_name;
    @AutoFindViewId(id = R.id.work_des)
    TextView work_des;
    @AutoFindViewId(id = R.id.start_work)
    TextView start_work;

    @AutoFindViewId(id = R.id.titleLayout)
    View titleLayout;
    @AutoFindViewId(id = R.id.search_layout)
    View search_layout;

    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.errorView)
    private UniverseView errorView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;

    @AutoFindViewId(id = R.id.storyRecyclerView)
    private RecyclerView storyRecyclerView;
    @AutoFindViewId(id = R.id.emptyDataLayout)
    ViewGroup emptyDataLayout;

    /**
     * Last page of results already shown. refresh sets it to 1 on a non-empty result, and loadMore
     * raises it only when the requested page exists.
     */
    private int page = 1;

    /**
     * Keyword used to colour matches in each row, and to find the matching history entry by its
     * display text.
     */
    private String searchText;
    /**
     * The value "type" means the screen was opened for a label. Any other value means a name
     * search typed into the box.
     */
    private String searchType = "";
    /**
     * Query that the refresh, load-more and retry actions reuse. It is set from history in
     * onSupportVisible or by a new search in SearChClick.
     */
    private SearchDataEntity searchData;
    /**
     * Search history, newest first, rebuilt from SPUtils each time the fragment becomes visible
     * and written back as JSON after each new search.
     */
    private List<SearchDataEntity> historyList;

    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        searchText = params.getString(DATA);
        searchType = params.getString(TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_list;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);
        // Label mode shows the label as a fixed title and hides the input and button. Name mode
        // pre-fills the input with the keyword.
        if(searchType.equals("type")){
            //通过类型进入搜索状态
            search_layout.setVisibility(View.GONE);
            search_button.setVisibility(View.GONE);
            search_type_title.setVisibility(View.VISIBLE);
            search_type_title.setText(searchText);
        }else{
            search_layout.setVisibility(View.VISIBLE);
            search_button.setVisibility(View.VISIBLE);
            search_type_title.setVisibility(View.GONE);
            search_edit.setText(searchText);
        }

        // One row per story in a vertical list, with the spacing_small drawable drawn between
        // rows.
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>() {

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_story_search;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, final StoryListItem item, int position) {
                // Loads the cover image into the row, with bg_iv_default as the placeholder.
                ImageLoader.loadImage(getContext(), item.getImage(), R.drawable.bg_iv_default, holder.getImageView(R.id.work_icon));
                // The name and intro pass through the highlighter, so Html.fromHtml turns the
                // inserted font tags into coloured text.
                holder.getTextView(R.id.work_name).setText(Html.fromHtml(RegexHtmlColorChange(searchText,item.getWorkName(),"#FF6D6D")));
                holder.getTextView(R.id.work_des).setText(Html.fromHtml(RegexHtmlColorChange(searchText,item.getIntro(),"#FF6D6D")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the chosen story's name to the enclosing OnStartStoryListener to
                        // start playback.
                        getParentBehavior(OnStartStoryListener.class).onStartStory(item.getWorkName());
                    }
                });
            }

            // Builds one character class from all keyword characters and wraps each single
            // matching character in a coloured font tag. Example: keyword "ab" gives the regex
            // "[a*b*]", so "cab" becomes "c", then "a" wrapped in a font tag, then "b" wrapped in
            // its own tag.
            String RegexHtmlColorChange(String keyword, String input, String targetColor) {
                StringBuilder regex = new StringBuilder();
                StringBuffer sb = new StringBuffer();
                char[] keywordChar = keyword.toCharArray();
                regex.append("[");
                for (char kc : keywordChar) {
                    // Letters and digits go in as they are. Any other character gets a backslash,
                    // so symbols such as "]" or "-" are taken literally inside the class.
                    regex.append(Character.isLetterOrDigit(kc) ? String.valueOf(kc) : "\\" + kc).append("*");
                }
                regex.append("]");
                Pattern p = Pattern.compile(regex.toString());
                Matcher m = p.matcher(input);
                while (m.find()) {
                    String currentStr = m.group();
                    //将匹配到的内容包裹在带颜色的font标签中
                    m.appendReplacement(sb, Matcher.quoteReplacement("<font color='" + targetColor + "'>" + currentStr + "</font>"));
                }
                // Copies the text after the last match. Without it, everything past the final
                // highlighted character would be lost.
                m.appendTail(sb);
                return sb.toString();
            }


        });

        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior())
                .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    // Returning false stops the app bar from being dragged by touch, so it only
                    // moves with the list scroll.
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });

        // Starts on the content state so the list area is visible before the first response
        // arrives.
        stateLayout.showView(getResources().getString(R.string.state_tag_content));
        // Tapping the error view retries page 1 with the current query and then updates the
        // empty-result view.
        errorView.setOnClickListener(v -> {
            refresh(searchData, this::NoStoryList);
        });
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A typed query uses the same text for both the search and the display value and
                // is always a name search.
                SearChClick(new SearchDataEntity(search_edit.getText().toString(), search_edit.getText().toString(), "name"));
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //SEARCH
                    SearChClick(new SearchDataEntity(search_edit.getText().toString(), search_edit.getText().toString(), "name"));

                }
                // Returning true consumes every editor action, including ones that do not search.
                return true;
            }
        });

        // Pull-to-refresh reloads page 1, and pull-up asks for the next page. Each callback ends
        // its spinner, even when the request fails and passes null.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {

                refresh(searchData, storyList -> {
                    refreshLoadView.completeRefresh();
                });
            }

            @Override
            public void onLoadmore() {

                loadMore(searchData, storyList -> {
                    refreshLoadView.completeLoadmore();
                });
            }
        });

    }

    /**
     * Ignores empty input. Otherwise it moves the query to the top of the history, saves the
     * history, makes the query current and reloads page 1.
     */
    private void SearChClick(SearchDataEntity displayData) {
        if (TextUtils.isEmpty(displayData.getSearchText())) {
            return;
        } else {


            //巡溯当前搜索结果是否在搜索记录里
            for (SearchDataEntity entity : historyList) {
                // History entries are matched by search text only. A repeated query moves to the
                // front and is not stored twice.
                if (entity.getSearchText().equals(displayData.getSearchText())) {
                    //发现记录,则删除
                    historyList.remove(entity);
                    // Leaving the loop right after the removal stops the for-each iterator before
                    // it sees the changed list.
                    break;
                }
            }
            //插入最前面
            historyList.add(0, displayData);

            // The history is stored as a JSON array under the SearchDataEntity class name, the
            // same key onSupportVisible reads.
            SPUtils.getInstance().put(SearchDataEntity.class.getName(), JsonConverter.toJson(historyList));

            // Updates the highlight keyword before the reload, so new rows are coloured by the new
            // query.
            searchText = displayData.getSearchShowText() ;
            searchData = displayData;

            refresh(displayData, this::NoStoryList);

        }
    }

    /**
     * Always asks for page 1. A label query sends its text in the labels list with an empty name,
     * and a name query sends the text as the name with no labels.
     */
    private void refresh(SearchDataEntity searchData, Consumer<StoryList> completeCallback) {
        List<String> labels = new ArrayList<>();
        String name = "";
        if(searchData.getSearchType().equals("type")){
            labels.add(searchData.getSearchText());
        }else{
            name = searchData.getSearchText();
        }
        QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                .queryStoryWithLabels(StoryUtils.getPageSize(), 1, name, 1, labels, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList storyList) {
                        // The API callback may not run on the main thread, so all view changes go
                        // through runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.showView(getResources().getString(R.string.state_tag_content));
                                // An empty result hides showLayout and still sets the adapter,
                                // which clears the rows from any earlier query.
                                if(storyList.getWorks().size()==0){
                                    //没有找到改名字的故事
                                    showLayout.setVisibility(View.GONE);
                                    completeCallback.accept(storyList);
                                    ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
                                }
                                else{
                                    // Resets paging so the next loadMore asks for page 2.
                                    page = 1;
                                    completeCallback.accept(storyList);
                                    ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
                                }


                            }
                        });
                    }

                    // Shows the server message, switches to the error state and passes null.
                    // NoStoryList then hides the empty view, and the refresh spinner stops.
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.showView(getResources().getString(R.string.state_tag_error));
                                showLayout.setVisibility(View.GONE);
                                completeCallback.accept(null);
                            }
                        });
                    }
                });
    }

    /**
     * Uses the same query split as refresh but asks for page + 1, and appends the results instead
     * of replacing them.
     */
    private void loadMore(SearchDataEntity searchData, Consumer<StoryList> completeCallback) {
        // Captured before the request. The page check and increment later compare against this
        // value, not the current field.
        int nextPage = page + 1;
        List<String> labels = new ArrayList<>();
        String name = "";
        if(searchData.getSearchType().equals("type")){
            labels.add(searchData.getSearchText());
        }else{
            name = searchData.getSearchText();
        }
        QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                .queryStoryWithLabels(StoryUtils.getPageSize(), nextPage, name, 1, labels, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList storyList) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends only when the requested page is within the page count.
                                // Example: with page 2 and a page count of 2, page 3 is asked for,
                                // 3 > 2 holds, so nothing is added and page stays 2.
                                if (nextPage <= storyList.getPageCount()) {
                                    page++;
                                    ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(storyList.getWorks());
                                }
                                // Always called, so the load-more spinner ends whether or not rows
                                // were added.
                                completeCallback.accept(storyList);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                completeCallback.accept(null);
                            }
                        });
                    }
                });
    }


    /**
     * Switches the favourite button between a grey "already saved" style and a black "add to
     * favourites" style.
     */
    private void SetFavouriteInfo(boolean favouriteState) {
        if (favouriteState) {
            //已收藏
            search_favourite.setBackgroundResource(R.drawable.bg_search_gray_btn);
            search_favourite.setTextColor(getResources().getColor(R.color.darkgray));
            search_favourite.setText("已收藏");
        } else {
            //未收藏
            search_favourite.setBackgroundResource(R.drawable.bg_search_btn);
            search_favourite.setTextColor(getResources().getColor(R.color.black));
            search_favourite.setText("加入收藏");

        }
    }

    /**
     * Runs on each return to the screen: reloads the history, picks the current query and fetches
     * results only if the list is empty.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //搜索记录初始化
        {
            // Built fresh each time so the in-memory history matches what SPUtils has stored.
            historyList = new ArrayList<>();
            if (SPUtils.getInstance().contains(SearchDataEntity.class.getName())) {
                List<SearchDataEntity> searchDataEntities = JsonConverter.fromJsonArray(SPUtils.getInstance().getString(SearchDataEntity.class.getName()), SearchDataEntity.class);
                historyList.addAll(searchDataEntities);
            }

            if (historyList.size() > 0) {
                for (SearchDataEntity entity : historyList) {
                    // Reuses the stored entry whose display text equals the keyword, keeping its
                    // saved search text and type.
                    if (searchText.equals(entity.getSearchShowText())) {
                        searchData = entity;
                        break;
                    }
                }
            }

            // With no stored entry and no earlier query, it falls back to a name search for the
            // keyword.
            if (searchData == null) {
                searchData = new SearchDataEntity(searchText, searchText, "name");
            }
        }


        // Skips the request when rows are already shown, so coming back to the screen keeps the
        // loaded pages.
        if (storyRecyclerView.getAdapter().getItemCount() <= 0) {
            refresh(searchData, storyList -> {
                NoStoryList(storyList);
            });
        }

    }

    /**
     * Shows the empty-result layout only for a successful, empty response while page is 1. Errors,
     * passed as null, and non-empty results hide it.
     */
    private void NoStoryList(StoryList storyList) {
        if (storyList != null && storyList.getWorks() != null && storyList.getWorks().isEmpty() && page == 1) {
            emptyDataLayout.setVisibility(View.VISIBLE);
        } else {
            emptyDataLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Closes the keyboard whenever the fragment stops being visible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }

    /**
     * Hides the keyboard using the search box's window token. It does nothing if the input service
     * is unavailable.
     */
    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        }
    }

    void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput acts on the view that has input
            // focus.
            search_edit.requestFocus();
            imm.showSoftInput(search_edit, 0);
        }
    }
}
