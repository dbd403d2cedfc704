// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: how a request uses the cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Only the network. */
    NO_CACHE
}
