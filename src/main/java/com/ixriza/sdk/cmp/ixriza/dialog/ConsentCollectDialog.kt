/*
 * Shows a single-button notice about data collection, with no mask and with the refuse button and
 * spacer hidden. Its button row width is derived from the screen's short edge.
 */
package com.ixriza.sdk.cmp.ixriza.dialog

import android.view.View
import android.widget.TextView
import com.ixriza.sdk.cmp.ixriza.R
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.component.util.StringUtil
import kotlin.math.roundToInt

internal class ConsentCollectDialog : BaseConsentDialog() {
    /**
     * The delegate is picked once, when the instance is built: from this dialog while `view` is
     * null, otherwise from the current view.
     */
    private val collectTv: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.collectTv)
    } else {
        FindViewLazy<TextView>(view!!, R.id.collectTv)
    }

    override fun layoutId() = R.layout.fragment_collect

    override fun withMask() = false

    override fun doBusiness() {
        collectTv?.text = StringUtil.documentReplace(
            resources.getString(R.string.sdk_cmp_checkbox_auth),
            resources.getString(R.string.sdk_cmp_checkbox_collect)
        )
        refuseTx?.visibility = View.GONE
        spacer?.visibility = View.GONE
        // Landscape example: shortEdge 1080 and dialogRatio 0.5 give 1080/0.5*170/390 ≈ 941.5,
        // rounded to 942. Portrait: 1080*180/375 = 518.4, rounded to 518.
        btLl?.layoutParams?.width = if (ScreenUtil.isLandscape(requireContext())) {
            (shortEdge / dialogRatio * 170 / 390f).roundToInt()
        } else {
            (shortEdge * 180 / 375f).roundToInt()
        }
        confirmTx?.text = resources.getString(R.string.sdk_confirm_button)
    }
}
