/*
 * Serializable pair of an NPC name and a header image URL, with a plain getter and setter for
 * each.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

public class NpcImageEntity implements Serializable {
    private String npcName;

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

    private String npcHeaderUrl;
}
