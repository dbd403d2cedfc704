/*
 * Holds one skill record: an id, a type id and a string-to-string price map, all read and written
 * through plain accessors. It is Serializable, so it can be passed in serialized form.
 */
package com.renberia.watch.entity;

import java.io.Serializable;
import java.util.Map;

public class OrdinarySkillEntity implements Serializable {

    private String skillId;
    private String skillTypeId;
    /**
     * The setter keeps the caller's map object itself, so later changes to that map show through
     * getSkillPrice.
     */
    private Map<String, String> skillPrice;

    public String getSkillId() {
        return this.skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillTypeId() {
        return this.skillTypeId;
    }

    public void setSkillTypeId(String skillTypeId) {
        this.skillTypeId = skillTypeId;
    }

    public Map<String, String> getSkillPrice() {
        return skillPrice;
    }

    public void setSkillPrice(Map<String, String> skillPrice) {
        this.skillPrice = skillPrice;
    }
}
