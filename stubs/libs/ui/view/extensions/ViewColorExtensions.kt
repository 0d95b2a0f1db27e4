/*
 * Stand-in for the view colour extension the book-details rows import (ui.view.extensions, not
 * served by any registry), written from the app's callers: paints a row's background with the
 * colour of its data holder (-1, the default, is white).
 */
@file:JvmName("ViewColorExtensions")

package ui.view.extensions

import android.view.View
import androidx.annotation.ColorInt

fun View.applyColor(@ColorInt color: Int) {
    setBackgroundColor(color)
}
