/*
 * Chooses a community, CSS or default loader from the host and forwards every open method to it.
 * isAvailable is not forwarded but stays consistent, because it checks the same cache path and
 * calls the overridden getFallbackUrl.
 */
package com.ixriza.sdk.component.preload.v2.loadHandler

import android.webkit.WebView

class DomainPageLoader(domain: String, cachePath: String) : CachedPageLoader(cachePath) {
    private val communityHosts = listOf<String>(
        "community-beta.sdk.example",
        "community-dev.sdk.example",
        "community-debug.sdk.example",
        "community.sdk.example"
    )

    private val cssHosts = listOf(
        "css-beta.sdk.example",
        "css-dev.sdk.example",
        "css-debug.sdk.example",
        "css.sdk.example"
    )

    /**
     * Only these release hosts run in production mode; the beta, dev and debug hosts get ENV=beta
     * in their query.
     */
    private val mixedHosts = listOf(
        "css.sdk.example",
        "community.sdk.example"
    )

    // Loader chosen by the host; hosts in mixedHosts run in production mode
    private var delegate: CachedPageLoader? = if (communityHosts.contains(domain)) {
        // Must stay below the host lists, which are initialized in declaration order and would
        // otherwise not yet be set here.
        CommunityPageLoader(cachePath, mixedHosts.contains(domain))
    } else if (cssHosts.contains(domain)) {
        CssPageLoader(cachePath, mixedHosts.contains(domain))
    } else {
        DefaultPageLoader(cachePath)
    }

    override fun getInnerBgColor(messageBgColor: String?): String {
        return delegate?.getInnerBgColor(messageBgColor) ?: ""
    }

    override fun loadHtml(
        web: WebView,
        url: String,
        fullHandle: List<String>?,
        lang: String,
        safeAreaTop: Int?,
        titleHeight: Int?
    ) {
        delegate?.loadHtml(web, url, fullHandle, lang, safeAreaTop, titleHeight)
    }

    override fun getFallbackUrl(): String? {
        return delegate?.getFallbackUrl()
    }

    override fun getOverrideVersion(): String {
        return delegate?.getOverrideVersion() ?: ""
    }
}
