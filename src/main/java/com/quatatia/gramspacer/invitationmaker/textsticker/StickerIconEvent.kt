package com.quatatia.gramspacer.invitationmaker.textsticker

import android.view.MotionEvent

/** What a [StickerIcon] does when the touch that began on it ends. */
interface StickerIconEvent {
    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}
