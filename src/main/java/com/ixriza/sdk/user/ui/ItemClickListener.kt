/*
 * Receives the tapped row's adapter position and its item from an adapter.
 */
package com.ixriza.sdk.user.ui

interface ItemClickListener<T> {
    fun onItemClicked(position: Int, item: T)
}
