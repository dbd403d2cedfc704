/*
 * Holds in-memory read flags and a first-story marker as a process-wide singleton, exposing each
 * through plain getters and setters. Fields start at 0 and false until set, and nothing here
 * persists them.
 */
package com.renberia.watch.helper;

public enum ReadHelper {

    /**
     * The enum's sole constant is the only instance, so every caller shares the same flags.
     */
    INSTANCE;

    private int nicknameRead;//昵称是否已读 0-未读 1-已读
    private int roleRead;//角色是否已读 0-未读 1-已读
    private int coCreateStoryRead;//共创故事是否已读 0-未读 1-已读
    private int friendNicknameRead;//好朋友昵称是否已读 0-未读 1-已读

    /**
     * Held separately from the read flags and left out of toString.
     */
    private boolean isFirstCreateStory;

    public boolean isFirstCreateStory() {
        return isFirstCreateStory;
    }

    public void setFirstCreateStory(boolean firstCreateStory) {
        isFirstCreateStory = firstCreateStory;
    }

    public int getNicknameRead() {
        return nicknameRead;
    }

    public void setNicknameRead(int nicknameRead) {
        this.nicknameRead = nicknameRead;
    }

    public int getRoleRead() {
        return roleRead;
    }

    public void setRoleRead(int roleRead) {
        this.roleRead = roleRead;
    }

    public int getCoCreateStoryRead() {
        return coCreateStoryRead;
    }

    public void setCoCreateStoryRead(int coCreateStoryRead) {
        this.coCreateStoryRead = coCreateStoryRead;
    }

    public int getFriendNicknameRead() {
        return friendNicknameRead;
    }

    public void setFriendNicknameRead(int friendNicknameRead) {
        this.friendNicknameRead = friendNicknameRead;
    }

    /**
     * Lists only the four read flags.
     */
    @Override
    public String toString() {
        return "ReadHelper{" +
                "nicknameRead=" + nicknameRead +
                ", roleRead=" + roleRead +
                ", coCreateStoryRead=" + coCreateStoryRead +
                ", friendNicknameRead=" + friendNicknameRead +
                '}';
    }
}
