package com.quatatia.gramspacer.invitationmaker.textsticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import kotlin.math.ceil

/**
 * A text over a background drawable. The sticker is as wide as the text or the background's
 * intrinsic width, whichever is larger; the text is aligned within that width and centred
 * vertically. Changes to text, size, typeface, colour or alignment show after [updateLayout].
 */
class TextSticker(context: Context) : Sticker() {
    private val metrics = context.resources.displayMetrics
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var background: Drawable? = null
    private var content = ""
    private var alignment = Layout.Alignment.ALIGN_CENTER
    private lateinit var layout: StaticLayout

    /** Text size in sp. */
    var textSize = 24f
    var typeface: Typeface = Typeface.DEFAULT

    override val width: Int get() = layout.width
    override val height: Int get() = maxOf(layout.height, background?.intrinsicHeight ?: 0)

    init {
        updateLayout()
    }

    fun setDrawable(drawable: Drawable) {
        background = drawable
    }

    fun setText(text: String) {
        content = text
    }

    fun setTextColor(color: Int) {
        paint.color = color
    }

    fun setAlignment(alignment: Layout.Alignment) {
        this.alignment = alignment
    }

    fun updateLayout() {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics)
        paint.typeface = typeface
        val textWidth = ceil(Layout.getDesiredWidth(content, paint)).toInt()
        val layoutWidth = maxOf(textWidth, background?.intrinsicWidth ?: 0, 1)
        layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, layoutWidth)
            .setAlignment(alignment)
            .build()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        background?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        canvas.translate(0f, (height - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}
