/*
 * Serializable value that pairs an NPC's name with its header-image URL. StoryAPI.queryStoryNPC
 * fills one for each key of the server's JSON reply, using the two-argument constructor.
 */
package com.dravavio.storyapi;

import java.io.Serializable;

public class Npc implements Serializable {

    /**
     * npc名字
     */
    private String npcName;
    /**
     * npc头像地址
     */
    private String npcHeaderUrl;

    public Npc() {
    }

    /**
     * Stores both values as given, including null.
     */
    public Npc(String npcName, String npcHeaderUrl) {
        this.npcName = npcName;
        this.npcHeaderUrl = npcHeaderUrl;
    }

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    public String getNpcHeaderUrl() {
        return npcHeaderUrl;
    }

    public void setNpcHeaderUrl(String npcHeaderUrl) {
        this.npcHeaderUrl = npcHeaderUrl;
    }
}
