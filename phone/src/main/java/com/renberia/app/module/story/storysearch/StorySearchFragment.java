/*
 * Runs the story search screen: recommended search tags are fetched once at creation, and a search
 * history is kept as JSON in shared preferences under the SearchDataEntity class name. Every
 * search path (the search button, the keyboard search action, a recommended tag or a history tag)
 * ends in searChClick. That method opens StorySearchListActivity with the display text and type,
 * then moves the entry to the front of the history and saves it. Each time the fragment becomes
 * visible, refresh rereads the history and binds all history listeners to that one list, so clicks
 * and deletion change the same list the tag group shows.
 */
package com.renberia.app.module.story.storysearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.Tips;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class StorySearchFragment extends BaseFragment {


    @AutoFindViewId(id = R.id.search_history)
    ViewGroup search_history;
    @AutoFindViewId(id = R.id.search_recommend)
    ViewGroup search_recommend;
    @AutoFindViewId(id = R.id.back)
    ImageView back;
    @AutoFindViewId(id = R.id.search_delete_btn)
    ImageView search_delete_btn;
    @AutoFindViewId(id = R.id.search_history_group)
    GoodsTagGroupView search_history_group;
    @AutoFindViewId(id = R.id.search_recommend_group)
    GoodsTagGroupView search_recommend_group;
    @AutoFindViewId(id = R.id.search_edit)
    EditText search_edit;
    @AutoFindViewId(id = R.id.search_button)
    TextView search_button;

    @AutoFindViewId(id = R.id.titleLayout)
    View titleLayout;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Stays hidden unless the tips request succeeds with at least one recommendation; onError
        // leaves it as it is.
        search_recommend.setVisibility(View.GONE);
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).querySearchTips(new APICallback<Tips>() {
            @Override
            public void onSuccess(final Tips tips) {
                // The view work is posted to the root view so that it runs on that view's main
                // thread.
                if (tips != null && tips.getApiRecommend() != null && tips.getApiRecommend().getTextArray().size() > 0) {
                    //推荐列表内容
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            search_recommend.setVisibility(View.VISIBLE);
                            List<SearchDataEntity> list = new ArrayList<>();
                            for (Tips.ApiRecommend.TextArray t : tips.getApiRecommend().getTextArray()) {
                                // Every recommendation gets the literal type "type", which becomes
                                // SEARCH_TYPE when it is tapped.
                                list.add(new SearchDataEntity(t.getLabel(), t.getText(), "type"));
                            }
                            searchRecommendInit(list);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    public void searchRecommendInit(final List<SearchDataEntity> list) {
        search_recommend_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup view, final int pos) {
                // Recommendation labels go through DictionaryManager translation, while history
                // labels are shown as stored.
                DictionaryManager.getInstance().translate(list.get(pos).getSearchShowText(), (TextView) view.findViewById(R.id.tagView));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes a fresh copy of the stored history rather than the list bound to
                        // the history group, so the history chips only change once refresh rereads
                        // storage.
                        searChClick(storedHistory(), list.get(pos).getSearchText(), list.get(pos).getSearchShowText(), list.get(pos).getSearchType());
                        UpdateManager.updateAction("Search_Suggestion");
                    }
                });
            }
        });
        search_recommend_group.setData(list);
    }

    public void searchHistoryInit(final List<SearchDataEntity> list) {
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search_edit.getText().length() > 0) {
                    // Typed queries use the input for both the search text and the display text,
                    // with type "name".
                    searChClick(list, search_edit.getText().toString(), search_edit.getText().toString(), "name");
                }
                // Logged on every tap, including when the field is empty and no search runs.
                UpdateManager.updateAction("Search_Text");
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && search_edit.getText().length() > 0) {
                    searChClick(list, search_edit.getText().toString(), search_edit.getText().toString(), "name");
                }
                // Returns true for every action, so the editor never applies its default handling,
                // even when no search was started.
                return true;
            }
        });
        search_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared list also empties what the other history listeners use. The
                // empty list is then saved rather than the key removed, so storedHistory yields an
                // empty list.
                list.clear();
                search_history_group.setData(list);
                search_history.setVisibility(View.GONE);
                SPUtils.getInstance().put(SearchDataEntity.class.getName(), JsonConverter.toJson(list));
                UpdateManager.updateAction("Search_Remove_History");
            }
        });
        search_history_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup view, final int pos) {
                TextView textView = view.findViewById(R.id.tagView);
                textView.setText(list.get(pos).getSearchShowText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searChClick(list, list.get(pos).getSearchText(), list.get(pos).getSearchShowText(), list.get(pos).getSearchType());
                        UpdateManager.updateAction("Search_History");
                    }
                });
            }
        });

        search_history_group.setData(list);
    }

    /**
     * Does nothing for empty text. Otherwise it opens the result list with the display text and
     * type, drops the first entry whose search text matches, inserts the new entry first and
     * saves. For example, a history of A, B, C searched for B becomes B, A, C, and a search for D
     * gives D, A, B, C.
     */
    private void searChClick(List<SearchDataEntity> list, String text, String searchShowText, String type) {
        if (!TextUtils.isEmpty(text)) {
            ActivityUtils.startActivity(BundleUtil.newBuilder()
                    .putString("SEARCH_DATA", searchShowText)
                    .putString("SEARCH_TYPE", type)
                    .build(), StorySearchListActivity.class);
            for (SearchDataEntity s : list) {
                if (s.getSearchText().equals(text)) {
                    list.remove(s);
                    // Breaking straight after the removal stops the for-each before its iterator
                    // advances, which would throw ConcurrentModificationException; only the first
                    // match is removed.
                    break;
                }
            }
            list.add(0, new SearchDataEntity(text, searchShowText, type));
            SPUtils.getInstance().put(SearchDataEntity.class.getName(), JsonConverter.toJson(list));
            search_edit.setText("");
        }
    }

    private void refresh() {
        // Hidden first so that an emptied history collapses; it is shown again only when at least
        // one entry is stored.
        search_history.setVisibility(View.GONE);
        List<SearchDataEntity> list = storedHistory();
        if (list.size() > 0) {
            search_history.setVisibility(View.VISIBLE);
        }
        // Binds all history listeners to the new list on each call, replacing the ones bound to
        // the previous list.
        searchHistoryInit(list);

    }

    /** The stored search history, newest first; empty when nothing is stored. */
    private static List<SearchDataEntity> storedHistory() {
        List<SearchDataEntity> list = new ArrayList<>();
        // The key is the class name, the same key that searChClick and the delete button write;
        // without it the list stays empty.
        if (SPUtils.getInstance().contains(SearchDataEntity.class.getName())) {
            list.addAll(JsonConverter.fromJsonArray(SPUtils.getInstance().getString(SearchDataEntity.class.getName()), SearchDataEntity.class));
        }
        return list;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Rereading here picks up entries saved by earlier searches, including recommendation taps
        // that bypass the bound list.
        refresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the soft keyboard whenever the fragment stops being visible, such as when a search
        // opens the result list.
        KeyboardUtils.hideSoftInput(getRootView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search;
    }
}
