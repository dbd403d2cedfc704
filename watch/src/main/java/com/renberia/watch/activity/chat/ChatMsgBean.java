/*
 * Carries a message's text together with page and response status codes, skill and work
 * identifiers, a string price map, a numeric price, a link and payment data, as a mutable
 * Serializable bean. Values pass through plain getters and setters without checks, so unset
 * strings and objects read as null and unset numbers and flags as zero or false.
 */
package com.renberia.watch.activity.chat;

import com.renberia.watch.bean.DefaultPayBean;

import java.io.Serializable;
import java.util.Map;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or removing
 * fields changes which serialized copies can be read back; Java serialization also needs the
 * runtime Map and the DefaultPayBean to be serializable.
 */
public class ChatMsgBean  implements Serializable {
    private String msg;
    private int pageStatus;
    private int responseType;
    private String searchResultType;
    private String showedWorkName;
    private boolean noCancelText;
    private String skillId;
    private String skillTypeId;
    private  String skillPackName;
    private String workType;
    /**
     * Keys and values are kept as strings; nothing here parses them into numbers, and price below
     * is a separate value.
     */
    private  Map<String,String> skillPrice;
    private  String controlId;
    private double price;
    private String description;
      private String  url;
    /**
     * The accessors are named isNewPay and setNewPay, so the setter drops the is prefix.
     */
    private  boolean  isNewPay;
    private DefaultPayBean defaultPayBean;

    public DefaultPayBean getDefaultPayBean() {
        return defaultPayBean;
    }

    public void setDefaultPayBean(DefaultPayBean defaultPayBean) {
        this.defaultPayBean = defaultPayBean;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getSkillPackName() {
        return skillPackName;
    }

    public void setSkillPackName(String skillPackName) {
        this.skillPackName = skillPackName;
    }

    public boolean isNewPay() {
        return isNewPay;
    }

    public void setNewPay(boolean newPay) {
        isNewPay = newPay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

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

    public void setSkillPrice(Map<String, String> skillPrice) {
        this.skillPrice = skillPrice;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }


    public String getSearchResultType() {
        return searchResultType;
    }

    public void setSearchResultType(String searchResultType) {
        this.searchResultType = searchResultType;
    }

    public String getShowedWorkName() {
        return showedWorkName;
    }

    public void setShowedWorkName(String showedWorkName) {
        this.showedWorkName = showedWorkName;
    }

    /**
     * Boxes the primitive field into a Boolean, so the result is never null and reads false until
     * set.
     */
    public Boolean isNoCancelText() {
        return noCancelText;
    }

    public void setNoCancelText(boolean noCancelText) {
        this.noCancelText = noCancelText;
    }

    /**
     * Lists twelve fields only; skillPackName, workType, url, isNewPay and defaultPayBean are left
     * out, so they never appear in this string.
     */
    @Override
    public String toString() {
        return "ChatMsgBean{" +
                "msg='" + msg + '\'' +
                ", pageStatus=" + pageStatus +
                ", responseType=" + responseType +
                ", searchResultType='" + searchResultType + '\'' +
                ", showedWorkName='" + showedWorkName + '\'' +
                ", noCancelText=" + noCancelText +
                ", skillId='" + skillId + '\'' +
                ", skillTypeId='" + skillTypeId + '\'' +
                ", skillPrice=" + skillPrice +
                ", controlId='" + controlId + '\'' +
                ", price=" + price +
                ", description='" + description + '\'' +
                '}';
    }
}
