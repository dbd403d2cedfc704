/*
 * Wraps one Bundle in a Builder whose put methods each store a value and return the same Builder
 * so the calls chain; build hands out that Bundle itself, not a copy.
 */
package com.dravavio.tool.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds a Bundle in one chained expression.
 */
public final class BundleUtil {

    /**
     * Private, so the class is reached only through newBuilder.
     */
    private BundleUtil() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each Builder owns a single Bundle for its whole life, so build called twice returns the
         * same object, and puts made after build change a Bundle already handed out.
         */
        private final Bundle bundle = new Bundle();

        public Builder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            bundle.putStringArray(key, value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
