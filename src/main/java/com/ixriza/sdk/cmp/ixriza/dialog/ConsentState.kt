package com.ixriza.sdk.cmp.ixriza.dialog

/** The player's answer to the consent dialogs. */
enum class ConsentState {
    /**
     * Gson stores these by name inside the kept consent; renaming one loses it.
     */
    REJECTED,
    ACCEPTED_ALL
}
