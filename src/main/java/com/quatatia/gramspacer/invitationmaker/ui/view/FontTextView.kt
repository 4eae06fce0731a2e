/*
 * Provides a text view that loads a font from app assets, named by the fontAsset attribute or
 * falling back to Poppins-Regular.ttf. Both constructors call loadFromAttributes, which picks the
 * name and calls loadTypeface. loadTypeface wraps the current text in a typeface span and a bold
 * style span.
 */
package com.quatatia.gramspacer.invitationmaker.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quatatia.gramspacer.invitationmaker.R

class FontTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadFromAttributes(context, attrs)
    }

    private fun loadFromAttributes(ctx: Context, attrs: AttributeSet?) {
        // With null attrs nothing is read and the default font is used.
        val a: TypedArray? = attrs?.let { ctx.obtainStyledAttributes(it, R.styleable.FontTextView) }
        var fontName: String? = a?.getString(R.styleable.FontTextView_fontAsset)
        if (fontName == null) fontName = "Poppins-Regular.ttf"
        loadTypeface(ctx, fontName)
        // Recycled only after the font name has been read; with null attrs there is nothing to
        // recycle.
        a?.recycle()
    }

    /**
     * Returns false and leaves the text unchanged when the asset cannot be loaded; otherwise it
     * replaces the text with a styled copy and returns true.
     */
    fun loadTypeface(ctx: Context, asset: String?): Boolean {
        val tf: Typeface?
        try {
            tf = Typeface.createFromAsset(ctx.assets, asset)
        } catch (e: Exception) {
            return false
        }
        // Only the text present now gets the spans; a later plain setText replaces them.
        val sb = SpannableStringBuilder(text)
        //Adds typeface span to given text
        val span: Any? = if (tf != null) CustomTypeFaceSpan("", tf) else null
        // EXCLUSIVE_INCLUSIVE makes the spans grow over text inserted at the end of the range but
        // not at its start.
        sb.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //Adds bold style span
        sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // setText runs after both spans are attached, so the view shows the styled copy.
        setText(sb)
        return true
    }
}
