/*
 * Typed six-slot wrapper; getTn returns stored position n-1 cast to Tn, with equality and ordering
 * from BaseWrapper.
 */
package com.dravavio.world.wrapper;

public class Wrapper6<T1, T2, T3, T4, T5, T6> extends BaseWrapper {

  public Wrapper6(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6) {
    // Argument order sets comparison priority: t1 is compared first, t6 last.
    super(t1, t2, t3, t4, t5, t6);
  }

  public T1 getT1() { return (T1) super.get(0); }
  public T2 getT2() { return (T2) super.get(1); }
  public T3 getT3() { return (T3) super.get(2); }
  public T4 getT4() { return (T4) super.get(3); }
  public T5 getT5() { return (T5) super.get(4); }
  public T6 getT6() { return (T6) super.get(5); }
}
