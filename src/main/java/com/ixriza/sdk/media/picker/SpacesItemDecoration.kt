/*
 * Gives every cell the same gap, given in dp and converted to pixels once at construction.
 */
package com.ixriza.sdk.media.picker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.ScreenUtil

/** Keeps space dp clear on each side of every cell. */
class SpacesItemDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {
    private val spacePx = ScreenUtil.dp2px(context, space.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Because all four sides are padded, neighbouring cells end up 2 × space apart, while the
        // grid's outer edges get a single space.
        outRect.set(spacePx, spacePx, spacePx, spacePx)
    }
}
