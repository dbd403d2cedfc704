/*
 * Fixed-size holder for values of mixed types, with positional access plus equality, hashing and
 * ordering computed element by element.
 */
package com.dravavio.world.wrapper;

import java.io.Serializable;
import java.util.Arrays;

// Statically sized, heterogeneous container
@SuppressWarnings("unchecked")
public class BaseWrapper implements Comparable<BaseWrapper>, Serializable {

  private Object[] values;

  public BaseWrapper(Object... values) {
    this.values = values;
  }

  public Object get(int i) {
    return values[i];
  }

  @Override
  public int compareTo(BaseWrapper o) {
    // Positions are compared in order and the first nonzero result wins; a position is skipped
    // when this value is null or not Comparable, or the other is null or of another class, so
    // (1,"b") against (1,"a") returns "b".compareTo("a") = 1.
    for (int i = 0; i < values.length; i++) {
      if ((values[i] instanceof Comparable) // Ensure Comparable
          && (o.values[i] != null && values[i].getClass().equals(o.values[i].getClass()))) { // Is same class
        int comparison = ((Comparable) values[i]).compareTo(o.values[i]);
        if (comparison != 0) {
          return comparison;
        }
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BaseWrapper that = (BaseWrapper) o;

    // Equal only when both are the same runtime class with equal values at every position.
    return Arrays.equals(values, that.values);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(values);
  }
}
