/*
 * Works out where a highlighted focus area sits on screen and hands out its edges and radius,
 * grown by a scaled padding, for drawing. The constructor reads the window flags and display
 * metrics once, keeps the screen height minus the status bar unless the caller passes fullscreen,
 * and centres the focus on the given view. setCircle and setRoundedRectangle later overwrite the
 * centre and shape. applyLayout then uses the stored centre and radius to place another view in
 * the larger free band above or below the focus.
 */
package app.focus

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import kotlin.math.hypot

class FocusPositioner(
    activity: Activity,
    focusShape: FocusShape,
    view: View?,
    radiusFactor: Double,
    fullscreen: Boolean
) {
    private var windowFlags = 0
    private val screenWidth: Int
    private val screenHeight: Int
    private var focusWidth: Int = 0
    private var focusHeight: Int = 0
    private var focusShape: FocusShape? = null
    var centerX: Int = 0
        private set
    var centerY: Int = 0
        private set
    private var radius: Int = 0
    var isVisible: Boolean = false
        private set

    private val isFullscreen: Boolean
        get() {
            // Reads the window's own FLAG_FULLSCREEN bit, captured in init, which is separate from
            // the fullscreen constructor argument; `and` binds tighter than `!=`, so the mask is
            // tested first.
            return windowFlags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        }

    init {
        val params = activity.window.attributes
        windowFlags = params.flags
        val displayMetrics = DisplayMetrics()
        val display = activity.windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        // With a 1920 px display and a 63 px status bar, a non-fullscreen caller gets a
        // screenHeight of 1857.
        screenHeight = displayMetrics.heightPixels - (if (fullscreen) 0 else FocusPositioner.getStatusBarHeight(
            activity
        ))

        val statusBarOffset: Int

        // Whether the status bar height is left out of the vertical focus offset
        val statusBarIgnored =
            fullscreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || isFullscreen && !fullscreen

        if (view != null) {
            // The view's window coordinates are shifted up by the status bar height unless one of
            // the two ignore cases above holds.
            statusBarOffset = if (statusBarIgnored) 0 else FocusPositioner.getStatusBarHeight(activity)

            val location = IntArray(2)
            view.getLocationInWindow(location)
            focusWidth = view.width
            focusHeight = view.height
            this.focusShape = focusShape
            centerX = location[0] + focusWidth / 2
            // For a 200x80 view at window position (100, 400) with a 63 px offset, the centre is
            // (200, 377).
            centerY = location[1] + focusHeight / 2 - statusBarOffset

            val rx = view.width.toDouble()
            val ry = view.height.toDouble()
            val r = hypot(rx, ry)

            // The half diagonal is truncated before scaling: hypot(200, 80) = 215.4, halved to
            // 107.7, becomes 107, and a factor of 1.0 gives a radius of 107.
            radius = (radiusFactor * (r / 2).toInt()).toInt()

            isVisible = true
        } else {
            // Without a view, the centre, size and radius stay 0 until setCircle or
            // setRoundedRectangle is called.
            isVisible = false
        }
    }

    /**
     * Edge getters use integer half sizes plus padding times factor, so a factor of 0 gives the
     * bare edge; for example 377 - 40 - 10*1.5 = 322.
     */
    fun getTopYAt(padding: Int, factor: Double): Float {
        return (centerY - focusHeight / 2 - padding * factor).toFloat()
    }

    fun getLeftXAt(padding: Int, factor: Double): Float {
        return (centerX - focusWidth / 2 - padding * factor).toFloat()
    }

    fun getBottomYAt(padding: Int, factor: Double): Float {
        return (centerY + focusHeight / 2 + padding * factor).toFloat()
    }

    fun getRightXAt(padding: Int, factor: Double): Float {
        return (centerX + focusWidth / 2 + padding * factor).toFloat()
    }

    /**
     * Ties go below the focus. The margins use radius rather than half height, for example
     * screenHeight 1857, centreY 377, radius 107: topMargin 484, height 1373. The view's
     * layoutParams must be RelativeLayout.LayoutParams or the cast throws.
     */
    fun applyLayout(view: View) {
        val topY: Float = getTopYAt(0, 0.0)
        val bottomY: Float = getBottomYAt(0, 0.0)
        val spaceAbove: Int = topY.toInt()
        val spaceBelow: Int = screenHeight - bottomY.toInt()
        val params = view.layoutParams as RelativeLayout.LayoutParams
        if (spaceAbove > spaceBelow) {
            params.bottomMargin = screenHeight - (centerY + radius)
            params.topMargin = 0
            params.height = spaceAbove
        } else {
            params.topMargin = centerY + radius
            params.bottomMargin = 0
            params.height = screenHeight - (centerY + radius)
        }
        view.layoutParams = params
    }

    fun getFocusShape(): FocusShape? {
        return focusShape
    }

    fun getFocusWidth(): Int {
        return focusWidth
    }

    fun getFocusHeight(): Int {
        return focusHeight
    }

    fun getRadiusAt(padding: Int, factor: Double): Float {
        return (radius + padding * factor).toFloat()
    }

    /**
     * focusWidth and focusHeight keep their earlier values, so the edge getters still use them.
     */
    fun setCircle(focusX: Int, focusY: Int, radius: Int) {
        this.centerX = focusX
        this.radius = radius
        this.centerY = focusY
        this.focusShape = FocusShape.CIRCLE
        isVisible = true
    }

    /**
     * The radius keeps its earlier value, so getRadiusAt and applyLayout still use it.
     */
    fun setRoundedRectangle(focusX: Int, focusY: Int, focusWidth: Int, focusHeight: Int) {
        this.centerX = focusX
        this.centerY = focusY
        this.focusWidth = focusWidth
        this.focusHeight = focusHeight
        this.focusShape = FocusShape.ROUNDED_RECTANGLE
        isVisible = true
    }

    companion object {

        /**
         * Looks up the platform status_bar_height dimension by name; getIdentifier yields 0 when
         * it is absent, and then 0 px is returned.
         */
        fun getStatusBarHeight(context: Context): Int {
            val resources: Resources = context.resources
            val resId =
                resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            return if (resId > 0) {
                resources.getDimensionPixelSize(resId)
            } else 0
        }
    }
}
