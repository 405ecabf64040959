/*
 * Community loader that falls back to a template bundled in the app assets, taking its version and
 * background color from the bundled version.json.
 */
package com.ixriza.sdk.component.preload.v2.loadHandler

import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.component.util.tryCatchFinallyWithReturn
import java.io.InputStream
import org.json.JSONObject

class CommunityPageLoader(cachePath: String, production: Boolean) : CachedPageLoader(cachePath, production) {
    /**
     * 优先使用内部缓存的bg值
     */
    override fun getInnerBgColor(messageBgColor: String?): String {
        // The cached or message color comes first; the bundled asset is read only when both are
        // empty.
        if (super.getInnerBgColor(messageBgColor).isNotEmpty()) return super.getInnerBgColor(
            messageBgColor
        )
        var inputStream: InputStream? = null
        return tryCatchFinallyWithReturn({
            // The finally block closes the stream even when parsing fails, and a null result
            // becomes an empty string.
            inputStream =
                AppUtil.getContext().assets.open("preload/community/version.json")
            JSONObject(inputStream?.bufferedReader()?.readText() ?: "").optString("bgColor")
        }) {
            inputStream?.close()
        } ?: ""
    }

    override fun getFallbackUrl(): String? {
        // Because this is non-null, isAvailable is true even without a cached template.
        return "file:///android_asset/preload/community/template/index.html"
    }

    override fun getOverrideVersion(): String {
        var inputStream: InputStream? = null
        return tryCatchFinallyWithReturn({
            inputStream =
                AppUtil.getContext().assets.open("preload/community/version.json")
            JSONObject(inputStream?.bufferedReader()?.readText() ?: "").optString("version")
        }) {
            inputStream?.close()
        } ?: ""
    }
}
