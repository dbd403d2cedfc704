/*
 * Holds the payment data for one skill: identity, pack name, image URL, a string-keyed price map,
 * a needs-payment flag and a list of per-card price entries. Everything is Serializable, so a
 * whole instance can be written through Java serialization. The only logic is a lookup that picks
 * a card price entry by its card name.
 */
package com.renberia.app.module.pay;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SkillPayData implements Serializable {

    private String skillId;
    private String skillPackName;
    private String imgUrl;
    /**
     * Keys and values are both strings; nothing in this class interprets them.
     */
    private Map<String, String> skillPrice;
    private String skillTypeId;
    private boolean needPay;

    /**
     * Per-card price entries; null until set, which getMergedSkillPrice(String) treats as no
     * match.
     */
    private List<MergedSkillPrices> mergedSkillPrices;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillTypeId() {
        return skillTypeId;
    }

    public void setSkillTypeId(String skillTypeId) {
        this.skillTypeId = skillTypeId;
    }

    public Map<String, String> getSkillPrice() {
        return skillPrice;
    }

    public String getSkillPackName() {
        return skillPackName;
    }

    public void setSkillPackName(String skillPackName) {
        this.skillPackName = skillPackName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSkillPrice(Map<String, String> skillPrice) {
        this.skillPrice = skillPrice;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in later
     * lookups.
     */
    public List<MergedSkillPrices> getMergedSkillPrice() {
        return mergedSkillPrices;
    }

    public void setMergedSkillPrices(List<MergedSkillPrices> mergedSkillPrices) {
        this.mergedSkillPrices = mergedSkillPrices;
    }

    /**
     * Linear search that returns the first entry whose card name equals cardName, or null if the
     * list is null or nothing matches. cardName must be non-null because equals is called on it.
     * Example: with entries named A, B, B, a lookup of B returns the second entry.
     */
    public MergedSkillPrices getMergedSkillPrice(String cardName) {
        if (mergedSkillPrices != null) {
            for (int i = 0; i < mergedSkillPrices.size(); i++) {
                if (cardName.equals(mergedSkillPrices.get(i).getCardName())) {
                    return mergedSkillPrices.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing SkillPayData,
     * and serializing an entry also writes that outer object.
     */
    public class MergedSkillPrices implements Serializable {
        private String cardTime;
        private String price;
        private String originalPrice;
        private String cardName;
        private int bookCurrency;

        public int getBookCurrency() {
            return bookCurrency;
        }

        public void setBookCurrency(int bookCurrency) {
            this.bookCurrency = bookCurrency;
        }

        public void setCardTime(String cardTime) {
            this.cardTime = cardTime;
        }

        public String getCardTime() {
            return cardTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        /**
         * Prints four fields; bookCurrency is not included.
         */
        @Override
        public String toString() {
            return "MergedSkillPrices{" +
                    "cardTime='" + cardTime + '\'' +
                    ", price='" + price + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", cardName='" + cardName + '\'' +
                    '}';
        }
    }
}
