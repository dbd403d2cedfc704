package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.HttpRequestFactory under the package User import it from.
 */
public class HttpRequestFactory extends com.renberia.watch.utils.HttpRequestFactory {
}
