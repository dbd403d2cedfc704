/*
 * Shows a list of hint strings as one horizontal row in a RecyclerView and reports a tapped hint
 * to OnTelePrompterClickListener. The adapter is created once in initView and later cast back to
 * CommonAdapter by setHintText and showTelePrompter, so initView must run before either of them.
 * setHintText hides the row and swaps in the new items. showTelePrompter then reveals the row only
 * when items exist.
 */
package com.renberia.app.module.story.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public class TelePrompterUI extends BaseUI {
    private static final String TAG = "TelePrompterUI";
    @AutoFindViewId(id = R.id.hintRecyclerView)
    RecyclerView hintRecyclerView;

    public TelePrompterUI(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable sets the gap between neighbouring hints.
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        hintRecyclerView.addItemDecoration(itemDecoration);
        // One span with horizontal orientation lays the hints out as a single scrolling row.
        hintRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        hintRecyclerView.setAdapter(new CommonAdapter<String>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_chat_hint;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String title, int position) {
                holder.getTextView(R.id.textView).setText(title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hides the whole row before passing the hint text on, so the row
                        // stays hidden until showTelePrompter runs again.
                        hintRecyclerView.setVisibility(View.GONE);
                        LogUtils.i(TAG, "hintRecyclerView onItemViewConvert");
                        if (mOnTelePrompterClickListener != null) {
                            mOnTelePrompterClickListener.onClickTelePrompter(title);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public interface OnTelePrompterClickListener {
        void onClickTelePrompter(String string);
    }

    private OnTelePrompterClickListener mOnTelePrompterClickListener;

    public void setOnTelePrompterClickListener(OnTelePrompterClickListener onTelePrompterClickListener) {
        mOnTelePrompterClickListener = onTelePrompterClickListener;
    }

    /**
     * 设置提词器文字
     */
    public void setHintText(List<String> hintText) {
        // The row is hidden even when the feature is disabled in config; in that case the previous
        // items remain in the adapter.
        hintTelePrompter();
        if (hintRecyclerView != null && AppConfigManager.getInstance().isShowTelePrompter()) {
            CommonAdapter adapter = (CommonAdapter) hintRecyclerView.getAdapter();
            adapter.setItemList(hintText);
        }
    }

    /**
     * 显示提词器文字
     */
    public void showTelePrompter() {
        CommonAdapter adapter = (CommonAdapter) hintRecyclerView.getAdapter();
        // Visibility follows the adapter's item count, so with zero items the row stays gone.
        int count = adapter.getItemList().size();
        LogUtils.i(TAG, "showTelePrompter:" + count);
        if (count > 0) {
            hintRecyclerView.setVisibility(View.VISIBLE);
        } else {
            hintRecyclerView.setVisibility(View.GONE);
        }
    }

    public View getTelePrompterView() {
        return hintRecyclerView;
    }

    /**
     * 隐藏提词器文字
     */
    public void hintTelePrompter() {
        hintRecyclerView.setVisibility(View.GONE);
    }
}
