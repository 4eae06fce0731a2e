package com.quatatia.gramspacer.invitationmaker.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.settings.dpToPixelsInt

class ItemSpacingDecoration(private val spacing: Int = 8) : RecyclerView.ItemDecoration() {
    /**
     * Spacing is in dp and converted on each call. A single item matches both checks and gets
     * spacing on both sides.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add space only for the first item (start)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = dpToPixelsInt(spacing.toFloat())
        }

        // Add space only for the last item (end)
        if (parent.getChildAdapterPosition(view) == (parent.getAdapter()?.itemCount?.minus(1) ?: 0)) {
            outRect.right = dpToPixelsInt(spacing.toFloat())
        }
    }
}
