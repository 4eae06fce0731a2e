package com.quatatia.gramspacer.invitationmaker.textsticker

import android.graphics.drawable.Drawable

/**
 * An icon shown at a corner of the selected sticker: [gravity] 0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right. A tap on it runs [iconEvent].
 */
class StickerIcon(val drawable: Drawable?, val gravity: Int) {
    var iconEvent: StickerIconEvent? = null
}
