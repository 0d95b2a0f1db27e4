/*
 * Static helpers on a companion object measure the screen, convert dp to pixels, and show or hide
 * the soft keyboard through InputMethodManager. Several fields point back at the same companion,
 * so callers reach the same functions under other names. The hide functions chain: hide(context)
 * runs hideKeyboard(context), and hideKeyboard(view, context) runs hideKeyboardFromView.
 */
package ir.cylabex.app.tools

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

class KeyboardUtils {
    companion object DpConverter {
        // Other names callers use for this companion
        @JvmField val Companion = this
        @JvmField val dpConverter = this
        @JvmField val converter = this
        @JvmField val display = this
        @JvmField val instance = this

        /**
         * If the default display is null, getSize is skipped and the returned Point stays at (0,
         * 0).
         */
        fun getScreenSize(context: Context): Point {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display?.getSize(size)
            return size
        }

        fun dpToPx(context: Context, dp: Float): Float {
            // Example: with a density of 2.0, 16 dp gives 32 px.
            return dp * context.resources.displayMetrics.density
        }

        fun showKeyboard(context: Context, view: View) {
            // The keyboard is only requested when the view actually took focus.
            if (view.requestFocus()) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        fun hideKeyboardFromView(view: View, context: Context) {
            // The as? cast leaves imm null when the service is not an InputMethodManager, and then
            // nothing happens.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun hideKeyboard(view: View, context: Context) = hideKeyboardFromView(view, context)

        fun hide(context: Context) = hideKeyboard(context)

        fun hideKeyboard(context: Context) {
            // Non-Activity contexts are ignored, since only an Activity has a current focus to
            // read.
            if (context is Activity) {
                var view = context.currentFocus
                if (view == null)
                    // With no focused view, a new unattached View is made so there is a view to
                    // pass; its window token is then null.
                    view = View(context)
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
