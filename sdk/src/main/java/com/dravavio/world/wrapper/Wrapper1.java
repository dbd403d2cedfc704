/*
 * Typed one-slot wrapper; getT1 casts position 0 back to T1.
 */
package com.dravavio.world.wrapper;

public class Wrapper1<T1> extends BaseWrapper {

  public Wrapper1(T1 t1) {
    super(t1);
  }

  public T1 getT1() { return (T1) super.get(0); }
}
