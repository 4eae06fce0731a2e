package com.quatatia.gramspacer.invitationmaker.textsticker

import android.graphics.Canvas
import android.graphics.Matrix

/** Something the canvas holds: drawn in its own 0..width x 0..height space, placed by [matrix]. */
abstract class Sticker {
    val matrix = Matrix()
    var isFlipped = false
        private set

    abstract val width: Int
    abstract val height: Int

    abstract fun draw(canvas: Canvas)

    /** Corners on the view in the order top-left, top-right, bottom-left, bottom-right. */
    fun boundPoints(): FloatArray {
        val w = width.toFloat()
        val h = height.toFloat()
        val points = if (isFlipped) floatArrayOf(w, 0f, 0f, 0f, w, h, 0f, h)
        else floatArrayOf(0f, 0f, w, 0f, 0f, h, w, h)
        matrix.mapPoints(points)
        return points
    }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }

    /** Mirrors the sticker horizontally about its centre. */
    fun flip() {
        matrix.preScale(-1f, 1f, width / 2f, height / 2f)
        isFlipped = !isFlipped
    }
}
