/*
 * Marks a field with a layout view id, kept at runtime so reflection can read it.
 */
package com.renberia.watch.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoFindViewId {

    int id();
}
