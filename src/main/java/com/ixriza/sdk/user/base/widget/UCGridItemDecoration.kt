package com.ixriza.sdk.user.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces between the items of a grid of spanCount columns: hSpace between columns, vSpace between rows. */
class UCGridItemDecoration(
    private val hSpace: Int,
    private val vSpace: Int,
    private val spanCount: Int,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and gets no space.
        if (position == RecyclerView.NO_POSITION) return
        // Every column but the last gets right space. With spanCount 3, columns 0 and 1 do.
        val right = if (position % spanCount < spanCount - 1) hSpace else 0
        // Every row but the last gets bottom space. With 7 items and spanCount 3, positions 0 to 5
        // do and position 6 does not.
        val bottom = if (position / spanCount < (itemCount - 1) / spanCount) vSpace else 0
        outRect.set(0, 0, right, bottom)
    }
}
