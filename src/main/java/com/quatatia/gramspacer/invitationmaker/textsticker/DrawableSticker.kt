/*
 * Draws a drawable in sticker space: the matrix is applied between save and restore so later
 * stickers draw untransformed, and the bounds are reset to the intrinsic size on each draw.
 */
package com.quatatia.gramspacer.invitationmaker.textsticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** A sticker of a drawable at its intrinsic size. */
class DrawableSticker(private val drawable: Drawable) : Sticker() {
    override val width: Int get() = drawable.intrinsicWidth
    override val height: Int get() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }
}
