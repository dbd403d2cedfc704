/*
 * Holds an ordered set of values and gives it value equality, hashing and ordering, so subclasses
 * can act as composite map keys or sort keys; equals and hashCode both cover the whole array
 * through Arrays.
 */
package com.dravavio.tool.wrapper;

import java.io.Serializable;
import java.util.Arrays;

public class BaseWrapper implements Comparable<BaseWrapper> , Serializable {

    private Object[] values;

    public BaseWrapper(Object... values) {
        this.values = values;
    }

    public Object get(int i) {
        return values[i];
    }

    /**
     * Compares position by position over this array's length, skipping a position when this
     * element isn't Comparable or the two elements differ in class; the first nonzero result
     * decides, so (1, "b") against (1, "a") returns "b" compared with "a".
     */
    @Override
    public int compareTo(BaseWrapper that) {
        int index = 0;
        while (index < this.values.length) {
            if (this.values[index] instanceof Comparable) {
                if (this.values[index].getClass().equals(that.values[index].getClass())) {
                    int d = ((Comparable) this.values[index]).compareTo(that.values[index]);
                    if (d != 0) {
                        return d;
                    }
                }
            }
            index++;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseWrapper that = (BaseWrapper) o;
        return Arrays.equals(this.values, that.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
