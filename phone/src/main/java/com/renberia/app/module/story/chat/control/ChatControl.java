/*
 * Turns the string stored under the "ChatModel" preference key back into a ChatModel constant when
 * a chat starts, by matching it against each constant's toString; a missing, empty or unrecognised
 * value yields null.
 */
package com.renberia.app.module.story.chat.control;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;

public class ChatControl implements IChatControl {


    @Override
    public void init() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void startAsr() {

    }

    @Override
    public void startNlu(String text) {

    }

    @Override
    public void pause() {

    }

    @Override
    public ChatModel getInitChatModel() {

        String model = SPUtils.getInstance().getString("ChatModel");
        if (TextUtils.isEmpty(model)){
            return null;
        }else {
            ChatModel chatModel = null;
            // Each constant's toString is compared with the stored text, so a stored value equal
            // to ChatModel.ModelImmerse.toString() yields ModelImmerse, while any text matching
            // none of the three falls through and returns null.
            if (ChatModel.ModelScene.toString().equals(model)){
                chatModel =  ChatModel.ModelScene;
            }else
            if (ChatModel.ModelImmerse.toString().equals(model)){
                chatModel =  ChatModel.ModelImmerse;
            }else
            if (ChatModel.ModelDefault.toString().equals(model)){
                chatModel =  ChatModel.ModelDefault;
            }

            return chatModel;
        }

    }

    @Override
    public void changeSessionModel(SessionModel sessionModel) {

    }
}
