/*
 * Read-only holder for the exchange-price response that queryVitalityExchange decodes: a flower
 * price and VIP options of score and days. It has no setters, so values arrive only through
 * decoding.
 */
package com.dravavio.vitalityapi;

import java.io.Serializable;
import java.util.List;

/**
 * 活力值兑换
 */

public class VitalityExchange implements Serializable {
    private int flower;
    private List<Data> vip;

    public int getFlower() {
        return flower;
    }

    public List<Data> getVip() {
        return vip;
    }

    public static class Data implements Serializable {
        private int score;
        private int days;

        public int getScore() {
            return score;
        }

        public int getDays() {
            return days;
        }
    }
}
