/*
 * Chooses between two row layouts for a list of Dialogue items, one for lines from the local user
 * and one for all others, with subclasses supplying the layout objects. User speech can arrive in
 * pieces: updateIDialogue adds one pending row and then rewrites it in place, completeIDialogue
 * writes the final text and clears the pending state, and removeINoCompleteDialogue drops the
 * pending row; all three share noCompleteItemIndex. Adding a row starts a smooth scroll to the
 * bottom when the adapter has a parent, while in-place updates do not scroll.
 */
package com.renberia.watch.activity.chat;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.dravavio.chatapi.Dialogue;
import com.dravavio.widget.commonadapter.CommonAdapter;

import java.util.List;

public abstract class AbstractChatAdapter extends CommonAdapter<Dialogue> {
    public static final String ID_MINE = ".mine";
    /**
     * getItemView compares against these two values, so they must stay distinct or every row gets
     * the same layout.
     */
    protected int TYPE_I = 1;
    protected int TYPE_HE = 2;
    /**
     * Position of the pending user row, or -1 when there is none; the list size minus one is
     * stored right after adding, e.g. 3 when a fourth row joins three, and later calls overwrite
     * that row until it is completed or removed.
     */
    private int noCompleteItemIndex = -1;

    public AbstractChatAdapter() {
        super();
    }


    @Override
    public int getItemViewType(int position) {
        List<Dialogue> items = getItemList();
        if (items.isEmpty()) {
            return super.getItemViewType(position);
        }
        Dialogue dialogue = items.get(position);
        // A row counts as the local user's only when both the user speaker type and the .mine
        // speaker info match; any other pair uses the other layout.
        if (Dialogue.SPEAKER_TYPE_USER.equals(dialogue.getSpeakerType())
                && ID_MINE.equals(dialogue.getSpeakerInfo())) {
            return TYPE_I;
        }
        return TYPE_HE;
    }

    @Override
    protected Object getItemView(int viewType) {
        if (viewType == TYPE_I) {
            return getIItemView();
        }
        return getHeItemView();
    }

    /**
     * viewType==TYPE_I时的itemView
     */
    protected abstract Object getIItemView();

    /**
     * viewType==TYPE_HE时的itemView
     */
    protected abstract Object getHeItemView();

    /**
     * 更新用户说的话，这个用户说的话需要显示出来。
     * 比如：是用户说话的调试，调此方法更新界面，显示用户的说话。
     */
    protected void updateIDialogue(Dialogue dialogue) {
        if (noCompleteItemIndex < 0) {
            addItem(dialogue);
            scrollToLast();
            noCompleteItemIndex = getItemList().size() - 1;
        } else {
            updateItem(noCompleteItemIndex, dialogue);
        }
    }

    /**
     * 完整的用户说话的调试。需要考虑前几条不完整的说话的调试是否存在，
     * 如果存在，则更新。如果不存在怎新增的同时需要滚动到最后一条。
     */
    protected void completeIDialogue(Dialogue dialogue) {
        if (noCompleteItemIndex >= 0) {
            updateItem(noCompleteItemIndex, dialogue);
        } else {
            addItem(dialogue);
            scrollToLast();
        }
        noCompleteItemIndex = -1;
    }

    /**
     * 移除掉之前未完成的用户说话
     */
    protected void removeINoCompleteDialogue() {
        if (noCompleteItemIndex >= 0) {
            removeItem(noCompleteItemIndex);
        }
        noCompleteItemIndex = -1;
    }

    /**
     * 对方的话，需要滚动到底部
     */
    public void addHeDialogue(Dialogue dialogue) {
        addItem(dialogue);
        scrollToLast();
    }

    protected void scrollToLast() {
        if (getParent() != null) {
            LinearSmoothScroller topScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    //对齐到列表底部
                    return LinearSmoothScroller.SNAP_TO_END;
                }
            };
            topScroller.setTargetPosition(getItemList().size() - 1);
            getParent().getLayoutManager().startSmoothScroll(topScroller);
        }
    }
}
