package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.view.ItemAdapter;

/**
 * The conversation on the voice home page: the bot's lines on the left, the user's on the right.
 */
public class MessageAdapter extends ItemAdapter<MsgEntity> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType() == MsgEntity.ItemType.TEXT_RIGHT ? 1 : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_ai_chat_text_right : R.layout.item_ai_chat_text_left;
    }

    @Override
    protected void onBind(View root, MsgEntity item, int position) {
        ((TextView) root.findViewById(R.id.tvText)).setText(item.getMsg());
    }
}
