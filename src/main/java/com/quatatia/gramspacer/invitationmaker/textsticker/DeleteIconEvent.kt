/*
 * Removes the selected sticker when a touch that began on this icon is lifted.
 */
package com.quatatia.gramspacer.invitationmaker.textsticker

import android.view.MotionEvent

class DeleteIconEvent : StickerIconEvent {
    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}
