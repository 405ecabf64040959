package com.ixriza.sdk.user.ui

import androidx.fragment.app.Fragment

/** The login dialog that hosts LoginDialogEmailFragment as its email step; the email step checks its host against it. */
class LoginDialogFragment : Fragment()
