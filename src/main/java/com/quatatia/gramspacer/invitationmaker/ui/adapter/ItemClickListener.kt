package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.View

/** Clicks from the list adapters: a tapped row's view, or a tile of the sticker panel and its view type. */
interface ItemClickListener {
    fun onItemClick(position: Int, view: View)

    fun onStickerClick(position: Int, type: Int) {}
}
