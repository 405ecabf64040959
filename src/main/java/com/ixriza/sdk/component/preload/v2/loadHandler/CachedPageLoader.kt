/*
 * Loads a page into a WebView, trying a cached index.html first, then a fallback URL from a
 * subclass, then the original URL. The cached version and background color come lazily from
 * version.json under the cache path, each read at most once per instance. Every local load gets a
 * shared query of language and layout insets, plus the incoming URL's query with its version value
 * rewritten. Subclasses change behaviour only through getFallbackUrl, getOverrideVersion and
 * getInnerBgColor.
 */
package com.ixriza.sdk.component.preload.v2.loadHandler

import android.webkit.WebView
import com.ixriza.sdk.component.preload.v2.getDomain
import com.ixriza.sdk.component.preload.v2.getQuery
import com.ixriza.sdk.component.util.tryCatch
import com.ixriza.sdk.component.util.tryCatchWithReturn
import java.io.File
import org.json.JSONObject

/**
 * 把 CSS / Community等各自WebView初始化的行为聚合到一起
 */
abstract class CachedPageLoader(cachePath: String, private val production: Boolean = true) {
    private val indexPath = cachePath + File.separator + "Template" + File.separator + "index.html"
    /**
     * Read on first access; a missing file gives an empty string, and so does a null result from
     * the wrapper.
     */
    private val cachedVersion: String by lazy {
        tryCatchWithReturn({
            val file = File(cachePath + File.separator + "version.json")
            if (file.exists()) JSONObject(file.readText()).optString("version") else ""
        }) ?: ""
    }
    private val cachedBgColor: String by lazy {
        tryCatchWithReturn({
            val file = File(cachePath + File.separator + "version.json")
            if (file.exists()) JSONObject(file.readText()).optString("bgColor") else ""
        }) ?: ""
    }

    open fun getInnerBgColor(messageBgColor: String?): String {
        return when {
            cachedBgColor.isNotEmpty() -> cachedBgColor
            messageBgColor != null -> messageBgColor
            else -> ""
        }
    }

    /**
     * For lang "en", safeAreaTop null and titleHeight 44 this yields
     * "lang=en&safeAreaTop=0&titleHeight=44"; outside production "&ENV=beta" is added.
     */
    private fun buildQuery(lang: String, safeAreaTop: Int?, titleHeight: Int?) =
        "lang=$lang&safeAreaTop=${safeAreaTop ?: 0}&titleHeight=${titleHeight ?: 0}".let {
            if (production) it else "${it}&ENV=beta"
        }

    /**
     * Rewrites the version value only when both inputs are non-empty and the query passes
     * isValidQuery; for example "2" with "a=1&version=1" gives "&a=1&version=2". The leading &
     * lets the result follow buildQuery directly.
     */
    private fun appendQuery(newVersion: String, originQuery: String): String {
        val ret = tryCatchWithReturn({
            if (newVersion.isNotEmpty() && originQuery.isNotEmpty() && originQuery.isValidQuery()) {
                originQuery.replace(Regex("version=[^&]+"), "version=${newVersion}")
            } else {
                originQuery
            }
        }) ?: originQuery
        return if (ret.isEmpty()) "" else "&${ret}"
    }

    open fun loadHtml(
        web: WebView,
        url: String,
        fullHandle: List<String>?,
        lang: String,
        safeAreaTop: Int? = 0,
        titleHeight: Int? = 0
    ) {
        tryCatch({
            // Used only when there is neither a cached template nor a fallback URL; the built
            // query is added only for domains listed in fullHandle.
            val newUrl =
                if (fullHandle != null && fullHandle.contains(url.getDomain())) {
                    url + (if (url.getQuery().isNotEmpty()) "&" else "?") + buildQuery(
                        lang,
                        safeAreaTop,
                        titleHeight
                    )
                } else {
                    url
                }
            if (File(indexPath).exists()) {
                val newHtmlUrl =
                    "file://${indexPath}?${buildQuery(lang, safeAreaTop, titleHeight)}${
                        appendQuery(
                            cachedVersion,
                            url.getQuery()
                        )
                    }"
                web.loadUrl(newHtmlUrl)
            } else {
                getFallbackUrl()?.let {
                    val newUrlWithQuery =
                        "$it?${buildQuery(lang, safeAreaTop, titleHeight)}${
                            appendQuery(
                                getOverrideVersion(),
                                url.getQuery()
                            )
                        }"
                    web.loadUrl(newUrlWithQuery)
                } ?: run { web.loadUrl(newUrl) }
            }
        })
    }

    open fun getFallbackUrl(): String? = null
    open fun getOverrideVersion(): String = ""

    /**
     * True when the cached template exists or a subclass supplies a fallback URL.
     */
    fun isAvailable() = tryCatchWithReturn({
        File(indexPath).exists() || getFallbackUrl() != null
    }) ?: false

    /**
     * Accepts only key=value pairs of unreserved characters, so percent-encoded queries pass
     * through with no version rewrite.
     */
    private fun String.isValidQuery() = tryCatchWithReturn({
        Regex("^[a-zA-Z0-9_\\-.~]+=[a-zA-Z0-9_\\-.~&]*(&[a-zA-Z0-9_\\-.~]+=[a-zA-Z0-9_\\-.~&]*)*$")
            .matches(this)
    }) ?: false
}
