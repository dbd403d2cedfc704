/*
 * Receives UserPay results, passed as JSON text with ret, msg and cpparam.
 */
package com.belranex.antsdk;

public interface UserPayListener {
    void CallBack(String result);
}
