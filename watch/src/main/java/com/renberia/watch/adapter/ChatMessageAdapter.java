package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.view.ItemAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * The voice chat with a work: each line in the layout its side names (MsgEntity.ItemType); a line
 * whose audio failed shows so.
 */
public class ChatMessageAdapter extends ItemAdapter<MsgEntity> {

    private final Set<MsgEntity> mFailed = new HashSet<>();

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    public void addMessage(MsgEntity message) {
        addItem(message);
    }

    /**
     * The line now playing, or -1.
     */
    public int getPlayingPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isPlay()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The line's audio could not be had: it is no longer playing and shows as failed.
     */
    public void markFailed(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.get(position).setPlay(false);
            mFailed.add(mData.get(position));
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MsgEntity.ItemType type = mData.get(position).getType();
        return type == null ? MsgEntity.ItemType.TEXT_LEFT.ordinal() : type.ordinal();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return MsgEntity.ItemType.values()[viewType].value;
    }

    @Override
    protected void onBind(View root, MsgEntity item, int position) {
        TextView text = root.findViewById(R.id.tvText);
        text.setText(item.getMsg());
        text.setSelected(item.isPlay());
        text.setEnabled(!mFailed.contains(item));
    }
}
