/*
 * Stand-in for Anko (org.jetbrains.anko:anko-commons 0.10.x, not served by any registry), written
 * from the app's callers: typed findViewById.
 */
package org.jetbrains.anko

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById(id)
