/*
 * Static helpers that put fonts and drawable resources into views; @JvmStatic makes them callable
 * from Java as plain static methods. The three load functions resolve the resource to a Drawable
 * synchronously through ContextCompat. They then hand it to the Coil image loader of the view's
 * context, which draws it into the view asynchronously, optionally cropped to a circle or to
 * rounded corners. setImageResourceId sets the resource directly, with no loader.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.quatatia.gramspacer.invitationmaker.settings.dpToPixels

object ImageLoaders {

    @JvmStatic
    fun setFont(textView: TextView, font: String) {
        // font is a path inside the app's assets, and each call creates a new Typeface from it.
        textView.typeface = Typeface.createFromAsset(textView.context.assets, font)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, resId: Int) {
        val drawable = ContextCompat.getDrawable(imageView.context, resId)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawable)
            .target(imageView)
            .build()
        // enqueue returns at once, and the drawable appears in the view when the request
        // completes.
        imageView.context.imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, resId: Int) {
        val drawable = ContextCompat.getDrawable(imageView.context, resId)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawable)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .build()
        imageView.context.imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadRoundedImage(imageView: ImageView, resId: Int, radius: Int) {
        // The value from dpToPixels is used for all four corners, so every corner gets
        // the same radius.
        val radiusPixels = dpToPixels(radius)
        val drawable = ContextCompat.getDrawable(imageView.context, resId)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawable)
            .target(imageView)
            .transformations(
                RoundedCornersTransformation(radiusPixels, radiusPixels, radiusPixels, radiusPixels)
            )
            .build()
        imageView.context.imageLoader.enqueue(request)
    }

    @JvmStatic
    fun setImageResourceId(imageView: ImageView, resourceId: Int) {
        // Applies the resource synchronously, without Coil or any transformation.
        imageView.setImageResource(resourceId)
    }
}
