package com.renberia.watch.entity;

/**
 * One price option of a skill: its label, its price and how many minutes it buys ("0" = for good).
 */
public class GamePayEntity {

    private final String title;
    private final String price;
    private final String min;

    public GamePayEntity(String title, String price, String min) {
        this.title = title;
        this.price = price;
        this.min = min;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMin() {
        return min;
    }
}
