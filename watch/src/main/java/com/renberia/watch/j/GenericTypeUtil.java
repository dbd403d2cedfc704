package com.renberia.watch.j;

/**
 * com.renberia.watch.utils.GenericTypeUtil under the package PresenterCallback import it from.
 */
public class GenericTypeUtil extends com.renberia.watch.utils.GenericTypeUtil {
}
