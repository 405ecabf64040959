package com.ixriza.sdk.component.preload.v2.loadHandler

/**
 * Base behaviour with the given production flag: no bundled fallback page, no override version.
 */
class CssPageLoader(cachePath: String, production: Boolean) : CachedPageLoader(cachePath, production)
