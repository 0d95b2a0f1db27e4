/*
 * Stand-in for Anko (org.jetbrains.anko:anko-sdk27 0.10.x, not served by any registry), written
 * from the app's callers: the write-only backgroundColor property of a View.
 */
package org.jetbrains.anko

import android.view.View

var View.backgroundColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) = setBackgroundColor(value)
