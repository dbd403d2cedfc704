/*
 * Concrete chat adapter that binds the three row layouts. Brief rows show the story cover, title,
 * author, a horizontal list of labels and the intro. User rows show the signed-in user's avatar,
 * nickname and text. Other rows show a fixed avatar, a speaker name filled through
 * DictionaryManager, and the dialogue text. Text opacity comes from the chat mode that the title
 * UI reports at bind time. A mode switch therefore affects only rows that are bound afterwards.
 */
package com.renberia.app.module.story.chat.adpter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.world.wrapper.Wrapper3;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;

public class ChatAdapter extends AbstractChatAdapter {

    private final ChatTitleUI mChatTitleUI;

    /**
     * The title UI is kept only to read the current chat mode while binding rows.
     */
    public ChatAdapter(ChatTitleUI chatTitleUI) {
        mChatTitleUI = chatTitleUI;
    }

    @Override
    protected Object getIItemView() {
        return R.layout.item_chat_i;
    }

    @Override
    protected Object getHeItemView() {
        return R.layout.item_chat_he;
    }

    @Override
    protected Object getBriefItemView() {
        return R.layout.item_chat_brief;
    }

    @Override
    protected void onItemViewCreated(CommonViewHolder viewHolder) {
        super.onItemViewCreated(viewHolder);
        // The nested label adapter is created once per brief holder, when the holder is created.
        // Each later bind only swaps its item list through a cast to CommonAdapter.
        if (viewHolder.getViewType() == TYPE_BRIEF) {
            RecyclerView tagRecyclerView = viewHolder.getRecyclerView(R.id.tagRecyclerView);
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            tagRecyclerView.setAdapter(new CommonAdapter<String>() {
                @Override
                protected Object getItemView(int viewType) {
                    return R.layout.item_story_label;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder viewHolder, String item, int position) {
                    viewHolder.getTextView(R.id.titleView).setText(item);
                }
            });
        }
    }

    @Override
    protected void onItemViewConvert(CommonViewHolder viewHolder, Wrapper3<StoryInfo, String, Dialogue> item, int position) {
        if (viewHolder.getViewType() == TYPE_BRIEF) {
            StoryInfo storyInfo = item.getT1();
            // The cover view must be a RatioImageView; the default picture is passed for when no
            // image loads.
            ImageLoader.loadImage(getContext(), storyInfo.getImage(), R.mipmap.pic_story_default, (RatioImageView) viewHolder.getView(R.id.ivInfoPrice));
            viewHolder.getTextView(R.id.tvTitle).setText(storyInfo.getWorkName());
            viewHolder.getTextView(R.id.tvAuthor).setText("作者：" + storyInfo.getAuthorName());
            ((CommonAdapter) viewHolder.getRecyclerView(R.id.tagRecyclerView).getAdapter()).setItemList(storyInfo.getLabels());
            // Two tab characters indent the start of the intro paragraph.
            viewHolder.getTextView(R.id.tvChatBrief).setText("\t\t" + storyInfo.getIntro());
        } else if (viewHolder.getViewType() == TYPE_I) {
            String text = item.getT2();
            UserInfo userInfo = QiWuService.getInstance().getUserInfo();
            // The avatar is loaded only when both the user and the photo name exist. Otherwise the
            // image view is left unchanged.
            if (userInfo != null) {
                if (userInfo.getPhotoName() != null) {
                    ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.ic_default_npc, viewHolder.getImageView(R.id.avatarView));
                }
            }

            // With no user, setText(null) shows an empty name.
            viewHolder.getTextView(R.id.nameView).setText(userInfo != null ? userInfo.getNickName() : null);
            TextView contentView = viewHolder.getTextView(R.id.contentView);

            // Only the default and scene modes set alpha on user rows; any other mode leaves the
            // alpha the holder already had.
            if (mChatTitleUI.getChatModel() == ChatModel.ModelDefault) {
                contentView.setAlpha(AppConfigManager.getInstance().getUserTextTransparencyDefault());
            } else if (mChatTitleUI.getChatModel() == ChatModel.ModelScene) {
                contentView.setAlpha(AppConfigManager.getInstance().getUserTextTransparencyBackgroundImg());
            }

            contentView.setText(text);
        } else if (viewHolder.getViewType() == TYPE_HE) {
            Dialogue dialogue = item.getT3();
            // Every other-speaker row uses the same default NPC avatar.
            viewHolder.getImageView(R.id.avatarView).setImageResource(R.mipmap.ic_default_npc);
            TextView nameView = viewHolder.getTextView(R.id.nameView);
            TextView contentView = viewHolder.getTextView(R.id.contentView);

            // Default mode uses the default transparency. Scene mode and any other mode share the
            // background-image transparency.
            if (mChatTitleUI.getChatModel() == ChatModel.ModelDefault) {
                nameView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyDefault());
                contentView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyDefault());
            } else if (mChatTitleUI.getChatModel() == ChatModel.ModelScene) {
                nameView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyBackgroundImg());
                contentView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyBackgroundImg());
            } else {
                nameView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyBackgroundImg());
                contentView.setAlpha(AppConfigManager.getInstance().getNpcTextTransparencyBackgroundImg());
            }

            // The name text is filled by DictionaryManager from the dialogue's speaker info, not
            // set directly here.
            DictionaryManager.getInstance().translate(dialogue.getSpeakerInfo(), nameView);
            contentView.setText(dialogue.getText());
        }
    }
}
