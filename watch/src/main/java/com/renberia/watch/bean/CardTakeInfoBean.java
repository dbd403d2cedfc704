/*
 * Holds a card-draw configuration as a tree of plain values: top-level strings and a read flag,
 * one detail object for the single draw, one for the ten draw, and a list of pool entries. Nothing
 * here computes or validates anything. Each setter stores the reference it is given and each
 * getter hands the same reference back, so lists and nested objects are shared with whoever
 * supplied them. Every field is a reference type, so anything never set stays null and callers
 * must check before use.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

public class CardTakeInfoBean implements Serializable {

    private String id;
    private String appChannel;
    private String profileBtnText;
    private String cardTookAudioUrl;
    /**
     * Kept as one String; nothing in this class splits or parses it, so any structure inside is
     * the caller's concern.
     */
    private String csvCards;
    private SingleTakeDetailDTO singleTakeDetail;
    private TenTakeDetailDTO tenTakeDetail;
    private String chatSetting;
    /**
     * Boxed Integer, so it is null until set, and unboxing it into an int at that point throws
     * NullPointerException.
     */
    private Integer read;
    /**
     * Order and duplicates are whatever the supplied list holds; no sorting or de-duplication
     * happens here.
     */
    private List<CardPoolsDTO> cardPools;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getProfileBtnText() {
        return profileBtnText;
    }

    public void setProfileBtnText(String profileBtnText) {
        this.profileBtnText = profileBtnText;
    }

    public String getCardTookAudioUrl() {
        return cardTookAudioUrl;
    }

    public void setCardTookAudioUrl(String cardTookAudioUrl) {
        this.cardTookAudioUrl = cardTookAudioUrl;
    }

    public String getCsvCards() {
        return csvCards;
    }

    public void setCsvCards(String csvCards) {
        this.csvCards = csvCards;
    }

    public List<CardPoolsDTO> getCardPools() {
        return cardPools;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes to that list show through
     * getCardPools.
     */
    public void setCardPools(List<CardPoolsDTO> cardPools) {
        this.cardPools = cardPools;
    }

    public SingleTakeDetailDTO getSingleTakeDetail() {
        return singleTakeDetail;
    }

    public void setSingleTakeDetail(SingleTakeDetailDTO singleTakeDetail) {
        this.singleTakeDetail = singleTakeDetail;
    }

    public TenTakeDetailDTO getTenTakeDetail() {
        return tenTakeDetail;
    }

    public void setTenTakeDetail(TenTakeDetailDTO tenTakeDetail) {
        this.tenTakeDetail = tenTakeDetail;
    }

    public String getChatSetting() {
        return chatSetting;
    }

    public void setChatSetting(String chatSetting) {
        this.chatSetting = chatSetting;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    /**
     * Same six fields as TenTakeDetailDTO, but here both probability lists hold Double values, so
     * code reading both variants cannot treat their first lists alike.
     */
    public static class SingleTakeDetailDTO {

        private String valueType;
        /**
         * Boxed and nullable like every field in this class; no range is enforced on the value.
         */
        private Integer powerValue;
        private String btnText;
        private String rule;
        /**
         * Neither list is checked for length, sign or sum, so an empty, null or non-normalised
         * list passes straight through.
         */
        private List<Double> firstProbability;
        private List<Double> normalProbability;

        public Integer getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(Integer powerValue) {
            this.powerValue = powerValue;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public List<Double> getFirstProbability() {
            return firstProbability;
        }

        /**
         * Keeps the given list reference; mutating it afterwards also changes what
         * getFirstProbability returns.
         */
        public void setFirstProbability(List<Double> firstProbability) {
            this.firstProbability = firstProbability;
        }

        public List<Double> getNormalProbability() {
            return normalProbability;
        }

        public void setNormalProbability(List<Double> normalProbability) {
            this.normalProbability = normalProbability;
        }

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }
    }

    /**
     * Mirrors SingleTakeDetailDTO field for field, except that firstProbability holds Integer
     * elements instead of Double.
     */
    public static class TenTakeDetailDTO {

        private String valueType;
        private Integer powerValue;
        private String btnText;
        private String rule;
        /**
         * Integer elements, while normalProbability below holds Double; a caller mixing the two
         * lists must convert one side.
         */
        private List<Integer> firstProbability;
        private List<Double> normalProbability;

        public Integer getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(Integer powerValue) {
            this.powerValue = powerValue;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public List<Integer> getFirstProbability() {
            return firstProbability;
        }

        public void setFirstProbability(List<Integer> firstProbability) {
            this.firstProbability = firstProbability;
        }

        public List<Double> getNormalProbability() {
            return normalProbability;
        }

        public void setNormalProbability(List<Double> normalProbability) {
            this.normalProbability = normalProbability;
        }

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }
    }

    /**
     * One selectable pool entry; instances live only inside the outer cardPools list and have no
     * link back to it.
     */
    public static class CardPoolsDTO {

        /**
         * Integer here, while the outer bean's id is a String, so the two ids cannot be compared
         * directly without conversion.
         */
        private Integer id;
        private String simpleName;
        private String chineseName;
        private String simplePicUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getSimplePicUrl() {
            return simplePicUrl;
        }

        public void setSimplePicUrl(String simplePicUrl) {
            this.simplePicUrl = simplePicUrl;
        }
    }
}
