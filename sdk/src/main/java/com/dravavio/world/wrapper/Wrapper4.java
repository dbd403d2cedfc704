/*
 * Typed four-slot wrapper; arguments are stored in order, and getTn returns position n-1 cast to
 * Tn.
 */
package com.dravavio.world.wrapper;

public class Wrapper4<T1, T2, T3, T4> extends BaseWrapper {

  public Wrapper4(T1 t1, T2 t2, T3 t3, T4 t4) {
    super(t1, t2, t3, t4);
  }

  public T1 getT1() { return (T1) super.get(0); }
  public T2 getT2() { return (T2) super.get(1); }
  public T3 getT3() { return (T3) super.get(2); }
  public T4 getT4() { return (T4) super.get(3); }
}
