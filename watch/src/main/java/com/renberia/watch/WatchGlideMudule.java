/*
 * Subclasses Glide's AppGlideModule without overriding any method, keeping Glide's default setup.
 */
package com.renberia.watch;

public class WatchGlideMudule extends com.bumptech.glide.module.AppGlideModule {
}
