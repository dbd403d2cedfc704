/*
 * Shows a single-choice list inside a normal dialog. setItemList and setItemDecoration store their
 * values and apply them at once only if the list already exists; onCreate builds the RecyclerView
 * and its adapter from the stored values. The adapter reads itemList for rows and selectedList for
 * their selected state, and a row tap rewrites selectedList. The positive view then hands a copy
 * of the selection to the OnItemCompletedListener, or falls back to BaseDialog's positive
 * behaviour.
 */
package com.dravavio.commondialog.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.R;
import com.dravavio.commondialog.bean.ItemBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseNormalDialog with a list of choices in the RecyclerView with the id recyclerView; each row
 * is the item layout, its title in the row's titleView (or the row itself when it is a TextView).
 * A tap selects one row; the positive view hands the selected items to the OnItemCompletedListener.
 */
public class BaseListDialog<T extends BaseListDialog> extends BaseNormalDialog<T> {

    protected RecyclerView recyclerView;

    private int itemLayoutId;

    private final List<ItemBehavior> itemList = new ArrayList<>();

    /**
     * Holds at most one item: a row tap replaces it, and setItemList empties it.
     */
    private final List<ItemBehavior> selectedList = new ArrayList<>();

    private RecyclerView.ItemDecoration itemDecoration;

    private OnItemCompletedListener onItemCompletedListener;

    public BaseListDialog(Context context) {
        super(context);
    }

    /**
     * The item layout must be set before the first show, because the adapter inflates it for every
     * row.
     */
    public T setCustomView(int layoutId, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return setCustomView(layoutId);
    }

    public T setItemList(List<? extends ItemBehavior> items) {
        itemList.clear();
        // Clears the selection as well, so it never points to an item of the old list.
        selectedList.clear();
        if (items != null) itemList.addAll(items);
        // Before the dialog is made there is no adapter; the stored list is read once onCreate
        // sets one.
        if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        return (T) this;
    }

    public T setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        // When the list does not exist yet, onCreate adds the stored decoration instead.
        if (recyclerView != null) recyclerView.addItemDecoration(itemDecoration);
        return (T) this;
    }

    /**
     * An overload beside BaseDialog's setPositiveListener: with this one set, the positive view
     * reports the selection and does not dismiss the dialog.
     */
    public T setPositiveListener(OnItemCompletedListener onItemCompletedListener) {
        this.onItemCompletedListener = onItemCompletedListener;
        return (T) this;
    }

    private List<ItemBehavior> getSelectedList() {
        // Returns a copy, so the listener can keep or change the list without touching the
        // dialog's selection.
        return new ArrayList<>(selectedList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a RecyclerView with the id recyclerView; it is looked up after
        // super.onCreate has set the content.
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final ItemBehavior item = itemList.get(position);
                View titleView = holder.itemView.findViewById(R.id.titleView);
                if (titleView == null) titleView = holder.itemView;
                if (titleView instanceof TextView) ((TextView) titleView).setText(item.getTitle());
                // contains uses the items' equals; the selected state lets a selector background
                // mark the chosen row.
                holder.itemView.setSelected(selectedList.contains(item));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops the previous choice and rebinds every row, so only the tapped row
                        // shows as selected.
                        selectedList.clear();
                        selectedList.add(item);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return itemList.size();
            }
        });
    }

    @Override
    protected void onPositiveClick() {
        if (onItemCompletedListener != null) {
            // Gets an empty list when no row was tapped; the dialog stays open unless the listener
            // dismisses it.
            onItemCompletedListener.onItemCompleted(this, getSelectedList());
        } else {
            super.onPositiveClick();
        }
    }

    public interface OnItemCompletedListener {
        void onItemCompleted(BaseListDialog baseListDialog, List<ItemBehavior> list);
    }
}
