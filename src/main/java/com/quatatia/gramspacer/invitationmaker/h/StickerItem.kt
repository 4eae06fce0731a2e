package com.quatatia.gramspacer.invitationmaker.h

/**
 * One sticker of the panel. isPro is true while the sticker is locked; prefKey is where its
 * unlocked flag is stored.
 */
data class StickerItem(
    val image: Int,
    var isPro: Boolean,
    var isSelected: Boolean,
    val prefKey: String,
)
