/*
 * Uses only the cached template or the original URL, always in production mode.
 */
package com.ixriza.sdk.component.preload.v2.loadHandler

class DefaultPageLoader(cachePath: String) : CachedPageLoader(cachePath) {

}
