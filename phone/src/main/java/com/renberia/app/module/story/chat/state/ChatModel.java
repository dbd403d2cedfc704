/*
 * Names three chat display modes; ChatContentUI treats only ModelImmerse as immersive.
 */
package com.renberia.app.module.story.chat.state;

public enum ChatModel {
    ModelDefault, // 默认模式
    ModelScene,
    ModelImmerse // 沉浸模式
}
