/*
 * Chat list adapter whose rows each wrap three slots, with the first non-null slot choosing the
 * row type: story brief, the user's line or the other speaker's dialogue. Subclasses only supply
 * the layout for each type. The user's line can be streamed. updateIDialogue creates one pending
 * row and then keeps replacing it at a remembered index. completeIDialogue or
 * removeINoCompleteDialogue finalise or drop that row and clear the index. Rows that are appended
 * trigger a smooth scroll to the last item.
 */
package com.renberia.app.module.story.chat.adpter;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.dravavio.chatapi.Dialogue;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.world.wrapper.Wrapper3;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public abstract class AbstractChatAdapter extends CommonAdapter<Wrapper3<StoryInfo, String, Dialogue>> {

    protected int TYPE_BRIEF = 3;
    protected int TYPE_I = 1;
    protected int TYPE_HE = 2;

    /**
     * -1 means no pending user row. The stored index stays correct only while other rows are
     * appended after it, never inserted or removed before it.
     */
    private int noCompleteItemIndex = -1;

    @Override
    public int getItemViewType(int position) {
        List<Wrapper3<StoryInfo, String, Dialogue>> itemList = getItemList();
        // With no items, the base adapter's view type is used.
        if (itemList.isEmpty())
            return super.getItemViewType(position);

        Wrapper3<StoryInfo, String, Dialogue> wrapper3 = itemList.get(position);
        // Slot order gives precedence: brief, then user, then other speaker.
        if (wrapper3.getT1() != null) return TYPE_BRIEF;
        if (wrapper3.getT2() != null) return TYPE_I;
        return TYPE_HE;
    }

    @Override
    protected Object getItemView(int viewType) {
        return viewType == TYPE_BRIEF ? getBriefItemView() : viewType == TYPE_I ? getIItemView() : getHeItemView();
    }

    protected abstract Object getIItemView();

    protected abstract Object getHeItemView();

    protected abstract Object getBriefItemView();

    public void addBrief(StoryInfo storyInfo) {
        // Brief rows are added only when the config enables them.
        if (AppConfigManager.getInstance().isOpenWorksBrief())
            addItem(new Wrapper3<>(storyInfo, null, null));
    }

    public void updateIDialogue(String content) {
        Wrapper3<StoryInfo, String, Dialogue> wrapper = new Wrapper3<>(null, content, null);
        if (noCompleteItemIndex < 0) {
            addItem(wrapper);
            scrollToLast();
            // Recorded after the add so it points at the new last row.
            noCompleteItemIndex = getItemCount() - 1;
        } else {
            updateItem(noCompleteItemIndex, wrapper);
        }
    }

    public void completeIDialogue(String content) {
        Wrapper3<StoryInfo, String, Dialogue> wrapper = new Wrapper3<>(null, content, null);
        if (noCompleteItemIndex >= 0) {
            updateItem(noCompleteItemIndex, wrapper);
        } else {
            addItem(wrapper);
            scrollToLast();
        }
        // Cleared in both branches so the next update starts a new row.
        noCompleteItemIndex = -1;
    }

    public void removeINoCompleteDialogue() {
        if (noCompleteItemIndex >= 0) {
            removeItem(noCompleteItemIndex);
        }
        noCompleteItemIndex = -1;
    }

    public void addHeDialogue(Dialogue dialogue) {
        addItem(new Wrapper3<>(null, null, dialogue));
        scrollToLast();
    }

    public void scrollToLast() {
        // Without an attached RecyclerView, no scroll is attempted.
        if (getParent() != null) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_END aligns the target row's bottom with the list's bottom, keeping
                    // the newest line fully visible.
                    return SNAP_TO_END;
                }
            };
            linearSmoothScroller.setTargetPosition(getItemCount() - 1);
            getParent().getLayoutManager().startSmoothScroll(linearSmoothScroller);
        }
    }
}
