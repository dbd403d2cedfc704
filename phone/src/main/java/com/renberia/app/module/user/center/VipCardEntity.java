/*
 * Holds the display strings for one VIP card option. The constructor appends a period unit to the
 * original price for the yearly and monthly card names. getTvAverage recomputes a per-day price
 * from tvPrice on each call, depending on the card name. Prices stay as strings and are parsed
 * with BigDecimal only when a daily average is needed.
 */
package com.renberia.app.module.user.center;

import java.math.BigDecimal;

public class VipCardEntity {
    /**
     * 年卡，月卡，半年卡，日卡等唯一性
     */
    private String cardTime;

    /**
     * title
     */
    private String tvContent;

    private String tvCardName;

    private String tvOriginalPrice;

    private String tvPrice;

    private String tvAverage;

    private int discount;


    public VipCardEntity(String tvContent, String tvCardName, String cardTime, String tvPrice, String tvOriginalPrice, String tvAverage, int discount) {
        this.cardTime = cardTime;
        this.tvContent = tvContent;
        this.tvCardName = tvCardName;
        // A null original price is stored as null. Otherwise "68" with the yearly name becomes
        // "68/年" and with the monthly name "68/月", while any other name keeps the value unchanged.
        if (tvOriginalPrice != null) {
            if ("年卡".equals(tvCardName)) {
                tvOriginalPrice = tvOriginalPrice + "/年";
            } else if ("半年卡".equals(tvCardName)) {
                // 半年卡不追加单位
            } else if ("月卡".equals(tvCardName)) {
                tvOriginalPrice = tvOriginalPrice + "/月";
            }
        }
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvAverage = tvAverage;
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getTvContent() {
        return tvContent;
    }

    public String getTvCardName() {
        return tvCardName;
    }

    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getTvOriginalPrice() {
        return tvOriginalPrice;
    }

    public String getTvPrice() {
        return tvPrice;
    }

    public String getTvAverage() {
        // This overwrites the stored tvAverage as a side effect. The yearly, half-year and monthly
        // names divide tvPrice by 365, 183 and 31 days, and the daily name uses tvPrice directly.
        // Any other name, or a null name, keeps the constructor value. For example, tvPrice "198"
        // with the yearly name returns "低至0.54/天".
        if (tvCardName != null) {
            if ("VIP连续包月".equals(tvCardName)) {
                // 连续包月沿用传入的均价
            }
            if ("年卡".equals(tvCardName)) {
                tvAverage = getAveragePrice(tvPrice, "365");
            }
            if ("半年卡".equals(tvCardName)) {
                tvAverage = getAveragePrice(tvPrice, "183");
            }
            if ("月卡".equals(tvCardName)) {
                tvAverage = getAveragePrice(tvPrice, "31");
            }
            if ("日卡".equals(tvCardName)) {
                tvAverage = tvPrice;
            }
        }
        return "低至" + tvAverage + "/天";
    }

    /**
     * Divides to two decimals with half-up rounding; for example, "30" over "31" is 0.9677 and
     * gives "0.97". A non-numeric price throws NumberFormatException from the BigDecimal
     * constructor.
     */
    private static String getAveragePrice(String price, String queue) {
        BigDecimal b1 = new BigDecimal(price);   //被除数
        BigDecimal b2 = new BigDecimal(queue);   //除数
        BigDecimal b3 = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
        return b3.toString();

    }
}
