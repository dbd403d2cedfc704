/*
 * Abstract one-method callback that receives a result of type T.
 */
package com.dravavio.world.util;

public abstract class Callback<T>  {
    public abstract void onCallback (T result);

}
