/*
 * Typed pair; getT1 and getT2 cast stored positions 0 and 1 back.
 */
package com.dravavio.world.wrapper;

public class Wrapper2<T1, T2> extends BaseWrapper {

  public Wrapper2(T1 t1, T2 t2) {
    super(t1, t2);
  }

  public T1 getT1() { return (T1) super.get(0); }
  public T2 getT2() { return (T2) super.get(1); }
}
