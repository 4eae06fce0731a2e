/*
 * Applies a typeface to spanned text for both drawing and measuring, so layout widths match what
 * is drawn. Both overrides call apply, which fakes any bold or italic that the old paint style had
 * but the new typeface lacks.
 */
package com.quatatia.gramspacer.invitationmaker.ui.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypeFaceSpan(s: String?, private val typeface: Typeface) : TypefaceSpan(s) {

    override fun updateDrawState(ds: TextPaint) {
        apply(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint, typeface)
    }

    companion object {
        // Fakes bold/italic when the old style has it but the new typeface does not
        private fun apply(paint: Paint, typeface: Typeface) {
            val oldTypeface = paint.typeface
            // A paint with no typeface counts as style 0, so nothing gets faked.
            val oldStyle = if (oldTypeface == null) {
                0
            } else {
                oldTypeface.style
            }
            // Keeps the style bits that the old style has and the new one lacks; e.g. old
            // BOLD_ITALIC (3) with new ITALIC (2) gives 3 and not 2 = 1, so only bold is faked.
            val fake = oldStyle and typeface.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                // A negative horizontal skew slants the glyphs to imitate italic.
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
