/*
 * Serializable holder for the queryExchangePrice response. It holds two int prices and a list of
 * VIP options, each pairing a score with a number of days.
 */
package com.dravavio.vitalityapi;

import java.io.Serializable;
import java.util.List;

public class ExchangePriceBean implements Serializable {
    private int work;
    private int flower;
    /**
     * Null unless set or filled from a response.
     */
    private List<Vip> vip;

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public int getFlower() {
        return flower;
    }

    public void setVip(List<Vip> vip) {
        this.vip = vip;
    }

    public List<Vip> getVip() {
        return vip;
    }

    /**
     * One VIP entry pairing a score with a day count; both are 0 until assigned.
     */
    public static class Vip implements Serializable{
        private int score;
        private int days;

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getDays() {
            return days;
        }
    }
}
