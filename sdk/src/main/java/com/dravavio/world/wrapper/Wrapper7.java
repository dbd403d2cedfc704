/*
 * Typed seven-slot wrapper; getTn returns stored position n-1 cast to Tn, with equality, hashing
 * and ordering from BaseWrapper.
 */
package com.dravavio.world.wrapper;

public class Wrapper7<T1, T2, T3, T4, T5, T6, T7> extends BaseWrapper {

  public Wrapper7(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5,
                  T6 t6, T7 t7) {
    // Order matters: t1 is compared first, t7 only when all six earlier positions tie.
    super(t1, t2, t3, t4, t5, t6, t7);
  }

  public T1 getT1() { return (T1) super.get(0); }
  public T2 getT2() { return (T2) super.get(1); }
  public T3 getT3() { return (T3) super.get(2); }
  public T4 getT4() { return (T4) super.get(3); }
  public T5 getT5() { return (T5) super.get(4); }
  public T6 getT6() { return (T6) super.get(5); }
  public T7 getT7() { return (T7) super.get(6); }
}
