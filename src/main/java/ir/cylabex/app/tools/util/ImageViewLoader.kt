package ir.cylabex.app.tools.util

import android.widget.ImageView
import ir.cylabex.app.R

// Kotlin forms of the loaders in ImageLoaderKt, with the same defaults as its $default methods.
fun ImageView.loadImage(imageResId: Int?, crop: Boolean = false, placeholderResId: Int = R.drawable.default_placeholder) =
        ImageLoaderKt.loadImage(this, imageResId, crop, placeholderResId)

fun ImageView.loadImageFromUrl(imageUrl: String?, crop: Boolean = false, placeholderResId: Int = R.drawable.default_placeholder) =
        ImageLoaderKt.loadImageFromUrl(this, imageUrl, crop, placeholderResId)

fun loadImageFromUrlWithDefaults(imageView: ImageView, imageUrl: String?) = imageView.loadImageFromUrl(imageUrl)
