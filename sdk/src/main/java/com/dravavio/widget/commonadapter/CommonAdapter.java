package com.dravavio.widget.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. A subclass names the row in getItemView (a layout id
 * or a ready View) and fills it in onItemViewConvert; onItemViewCreated runs once per new holder.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> data;

    private int layoutId;

    private RecyclerView parent;

    public CommonAdapter() {
        this(new ArrayList<T>());
    }

    public CommonAdapter(int layoutId) {
        this(new ArrayList<T>());
        this.layoutId = layoutId;
    }

    public CommonAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * The row for a view type: an Integer layout id, inflated into the list, or a View used as it is.
     * By default the layout given to the constructor.
     */
    protected Object getItemView(int viewType) {
        return layoutId;
    }

    protected void onItemViewCreated(CommonViewHolder holder) {
    }

    protected abstract void onItemViewConvert(CommonViewHolder holder, T item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) this.parent = (RecyclerView) parent;
        Object itemView = getItemView(viewType);
        View view;
        if (itemView instanceof View) {
            view = (View) itemView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate((Integer) itemView, parent, false);
        }
        CommonViewHolder holder = new CommonViewHolder(view, viewType);
        onItemViewCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        onItemViewConvert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (parent == recyclerView) parent = null;
    }

    /**
     * The RecyclerView this adapter has made rows for, or null before its first row (so a scroll
     * to the last row never runs on an empty list).
     */
    public RecyclerView getParent() {
        return parent;
    }

    /** The context of that RecyclerView, or null before the first row or once detached. */
    public Context getContext() {
        return parent != null ? parent.getContext() : null;
    }

    public List<T> getItemList() {
        return data;
    }

    public void setItemList(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return data;
    }

    public void setDataList(List<T> data) {
        setItemList(data);
    }

    public void addItemList(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Adds the items (none when null) without telling the list: its callers notify it themselves.
     */
    public void addDataList(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void updateItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
}
