package com.renberia.watch.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the older screens: one item layout per view type, inflated through its data
 * binding when the layout has one, a list of items, and a listener told of a tap on an item with
 * the item's binding and data.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public ItemAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewDataBinding binding, Object itemData, int position, View v);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        /** Null for a layout that has no binding. */
        public final ViewDataBinding binding;

        ItemHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /** The item layout of a view type. */
    protected abstract int getLayoutId(int viewType);

    /** Fills the item's views; root is the item layout's root view. */
    protected abstract void onBind(View root, T item, int position);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = getLayoutId(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        View root = binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false);
        return new ItemHolder(root, binding);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final T item = mData.get(position);
        onBind(holder.itemView, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (mOnItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.binding, mData.get(at), at, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Replaces the items (none for null). */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getData() {
        return mData;
    }
}
