package com.quatatia.gramspacer.invitationmaker.ui.adapter

/** The two kinds of sticker-panel holders: a full bind, and a rebind of the selection alone. */
interface StickerItemHolder {
    fun bindItem(position: Int)

    fun updateSelection(position: Int, isSelected: Boolean)
}
