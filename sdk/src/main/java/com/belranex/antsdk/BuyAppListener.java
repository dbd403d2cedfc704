/*
 * Callback interface taking an int is_loop and an info string.
 */
package com.belranex.antsdk;

/**
 * 请求支付回调CallBack
 */
public interface BuyAppListener {
    void CallBack(int is_loop, String info);
}
