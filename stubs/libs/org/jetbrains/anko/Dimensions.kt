/*
 * Stand-in for Anko (org.jetbrains.anko:anko-commons 0.10.x, not served by any registry), written
 * from the app's callers: dp to pixels.
 */
package org.jetbrains.anko

import android.content.Context

/** [value] dp in pixels for this context's display, truncated. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
