package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.util.finish

/**
 * The user-centre host of the landscape pages: it holds one page as its child, and the page finishes through it.
 * Its close button, over the page, finishes it as the back key does.
 */
open class UserCenterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // The container is added first, so the close button added after it is drawn over the
            // page.
            addView(FrameLayout(inflater.context).apply { id = R.id.ucPageContainer })
            addView(ImageView(inflater.context).apply {
                id = R.id.ivClose
                setImageResource(R.drawable.omt_sdk_uc_dialog_close)
                setOnClickListener { finish() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }

    /** Shows [page] as the child page, in place of the one shown before. */
    fun showPage(page: Fragment) {
        // replace drops the previous child page. commit throws once the host's state is saved, so
        // call this before then.
        childFragmentManager.beginTransaction().replace(R.id.ucPageContainer, page).commit()
    }
}
