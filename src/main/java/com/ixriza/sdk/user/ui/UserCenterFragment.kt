package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.R

/**
 * The user-centre host of the landscape pages: it holds one page as its child, and the page finishes through it.
 */
open class UserCenterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.ucPageContainer }

    /** Shows [page] as the child page, in place of the one shown before. */
    fun showPage(page: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.ucPageContainer, page).commit()
    }
}
