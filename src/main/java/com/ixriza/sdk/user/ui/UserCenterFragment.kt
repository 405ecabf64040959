package com.ixriza.sdk.user.ui

import androidx.fragment.app.Fragment

/** The user-centre host of the landscape pages, which finish through it. */
open class UserCenterFragment : Fragment()
