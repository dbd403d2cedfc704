/*
 * Three sex values, male, female and unknown, usable as Serializable.
 */
package com.renberia.app.bean;

import java.io.Serializable;

public enum Sex implements Serializable {
    男,
    女,
    未知
}
