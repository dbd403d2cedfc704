/*
 * Typed nine-slot wrapper; getTn returns stored position n-1 cast to Tn, with equality, hashing
 * and ordering from BaseWrapper.
 */
package com.dravavio.world.wrapper;

public class Wrapper9<T1, T2, T3, T4, T5, T6, T7, T8, T9> extends BaseWrapper {

  public Wrapper9(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6,
                  T7 t7, T8 t8, T9 t9) {
    // Order matters: compareTo checks t1 first and reaches t9 only when all eight earlier
    // positions tie.
    super(t1, t2, t3, t4, t5, t6, t7, t8, t9);
  }

  /**
   * The cast is unchecked under erasure, so it does no runtime check here.
   */
  public T1 getT1() { return (T1) super.get(0); }
  public T2 getT2() { return (T2) super.get(1); }
  public T3 getT3() { return (T3) super.get(2); }
  public T4 getT4() { return (T4) super.get(3); }
  public T5 getT5() { return (T5) super.get(4); }
  public T6 getT6() { return (T6) super.get(5); }
  public T7 getT7() { return (T7) super.get(6); }
  public T8 getT8() { return (T8) super.get(7); }
  public T9 getT9() { return (T9) super.get(8); }
}
