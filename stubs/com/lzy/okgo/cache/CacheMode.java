// Stand-in for okgo's com.lzy.okgo.cache.CacheMode (okgo is not served): the cache modes ApiClient picks.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never read or write the cache. */
    NO_CACHE,
    /** Ask the network; store a good reply under the cache key, and answer from it when the network fails. */
    REQUEST_FAILED_READ_CACHE
}
