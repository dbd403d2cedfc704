/*
 * Holds price details for one card: a name, a time string, a regular price and a subscription
 * price as doubles, three integer reference prices, and a flag for subscription support. Each
 * value is stored as set and never derived from another.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

public class PriceInfoBean implements Serializable
{
    private String cardTime;
    /**
     * Of the price fields, only price and subPrice are doubles; the other three are ints. No
     * method converts between them or checks that they agree.
     */
    private double price;
    private int originalPrice;
    private int subOriginalPrice;
    private int subFirstPrice;
    private double subPrice;
    private boolean supportSub;
    private String cardName;

    public String getCardTime()
    {
        return cardTime;
    }

    public void setCardTime(String cardTime)
    {
        this.cardTime = cardTime;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public int getOriginalPrice()
    {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice)
    {
        this.originalPrice = originalPrice;
    }

    public int getSubOriginalPrice()
    {
        return subOriginalPrice;
    }

    public void setSubOriginalPrice(int subOriginalPrice)
    {
        this.subOriginalPrice = subOriginalPrice;
    }

    public int getSubFirstPrice()
    {
        return subFirstPrice;
    }

    public void setSubFirstPrice(int subFirstPrice)
    {
        this.subFirstPrice = subFirstPrice;
    }

    public double getSubPrice()
    {
        return subPrice;
    }

    public void setSubPrice(double subPrice)
    {
        this.subPrice = subPrice;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so callers use getSupportSub().
     */
    public boolean getSupportSub()
    {
        return supportSub;
    }

    public void setSupportSub(boolean supportSub)
    {
        this.supportSub = supportSub;
    }

    public String getCardName()
    {
        return cardName;
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }

    /**
     * cardTime and cardName appear in single quotes, so an unset one prints as 'null'. Doubles
     * print through Double.toString, so a price of 10 shows as 10.0.
     */
    @Override
    public String toString()
    {
        return "PriceInfoBean{" +
                "cardTime='" + cardTime + '\'' +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", subOriginalPrice=" + subOriginalPrice +
                ", subFirstPrice=" + subFirstPrice +
                ", subPrice=" + subPrice +
                ", supportSub=" + supportSub +
                ", cardName='" + cardName + '\'' +
                '}';
    }
}
