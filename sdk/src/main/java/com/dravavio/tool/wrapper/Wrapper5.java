/*
 * Typed five-slot tuple: the constructor stores the arguments in order, and each getter casts the
 * element at positions 0 to 4 back to its type parameter.
 */
package com.dravavio.tool.wrapper;

public class Wrapper5<T1, T2, T3, T4, T5> extends BaseWrapper {

    public Wrapper5(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) {
        super(t1, t2, t3, t4, t5);
    }

    public T1 getT1() {
        return (T1) super.get(0);
    }

    public T2 getT2() {
        return (T2) super.get(1);
    }

    public T3 getT3() {
        return (T3) super.get(2);
    }

    public T4 getT4() {
        return (T4) super.get(3);
    }

    public T5 getT5() {
        return (T5) super.get(4);
    }
}
