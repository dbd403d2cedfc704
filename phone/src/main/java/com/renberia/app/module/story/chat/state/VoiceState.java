/*
 * Enum with four stages of a voice exchange, from idle through listening and thinking to speaking.
 */
package com.renberia.app.module.story.chat.state;

public enum VoiceState {
    StateIdle,
    StateListen,
    StateThink,
    StateSpeak
}
