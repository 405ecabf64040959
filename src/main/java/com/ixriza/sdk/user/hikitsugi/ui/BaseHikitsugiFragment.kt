package com.ixriza.sdk.user.hikitsugi.ui

import androidx.fragment.app.viewModels
import com.ixriza.sdk.user.hikitsugi.viewmodel.HikitsugiViewModel
import com.ixriza.sdk.user.ui.BaseUCFragment

/**
 * Hikitsugi (account transfer) pages: user-centre pages that share the hikitsugi view model of their activity.
 */
abstract class BaseHikitsugiFragment : BaseUCFragment() {

    /**
     * Scoped to the activity, so every hikitsugi page shares one view model and sees the same
     * results.
     */
    protected val hikitsugiViewModel: HikitsugiViewModel by viewModels({ requireActivity() })
}
