package com.dravavio.commondialog.bean;

/**
 * One choice of a BaseListDialog: the text its row shows, and a tag the screen reads back.
 */
public interface ItemBehavior {

    CharSequence getTitle();

    Object getTag();
}
