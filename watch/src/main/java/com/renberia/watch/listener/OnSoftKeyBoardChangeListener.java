/*
 * Callback for keyboard show and hide, passing a height.
 */
package com.renberia.watch.listener;

public interface OnSoftKeyBoardChangeListener {

    public void keyBoardShow(int height);

    public void keyBoardHide(int height);
}
