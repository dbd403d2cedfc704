/*
 * Package-private contract for a chat controller, covering lifecycle, speech recognition, NLU
 * requests, pausing, and reading or changing chat and session modes.
 */
package com.renberia.app.module.story.chat.control;

import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;

interface IChatControl {

    void init();

    void destroy();

    void startAsr();

    void startNlu(String text);

    void pause();

    ChatModel getInitChatModel();

    void changeSessionModel(SessionModel sessionModel);


}
