// Stand-in for OkGo (com.lzy.okgo): form POSTs on okhttp3; callbacks arrive on the main thread.
package com.lzy.okgo.cache;

/** Only NO_CACHE: this stand-in keeps no response cache. */
public enum CacheMode {
    NO_CACHE
}
