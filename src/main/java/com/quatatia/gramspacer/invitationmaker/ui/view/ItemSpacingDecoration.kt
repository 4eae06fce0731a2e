package com.quatatia.gramspacer.invitationmaker.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.settings.AppConfig

class ItemSpacingDecoration(private val spacing: Int = 8) : RecyclerView.ItemDecoration() {
    /**
     * Spacing is in dp and converted on each call. A single item matches both checks and gets
     * spacing on both sides.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add space only for the first item (start)
        if (parent.f0(view) == 0) {
            outRect.left = AppConfig.dpToPixelsInt(spacing)
        }

        // Add space only for the last item (end)
        if (parent.f0(view) == (parent.getAdapter()?.itemCount?.minus(1) ?: 0)) {
            outRect.right = AppConfig.dpToPixelsInt(spacing)
        }
    }
}
