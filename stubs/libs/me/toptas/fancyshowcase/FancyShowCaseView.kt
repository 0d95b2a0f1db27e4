/*
 * Stand-in for FancyShowCaseView (me.toptas.fancyshowcase:fancyshowcaseview 1.2.x, not served by
 * any registry), written from the app's callers: an overlay over the whole window, in the given
 * colour with a round hole over the focused view (its geometry from app.focus.FocusPositioner),
 * holding a custom layout; a tap anywhere closes it. With showOnce(id) it is shown only the first
 * time for that id.
 */
package me.toptas.fancyshowcase

import android.annotation.SuppressLint
import app.focus.FocusShape
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import app.focus.FocusPositioner
import me.toptas.fancyshowcase.listener.OnViewInflateListener

@SuppressLint("ViewConstructor")
class FancyShowCaseView private constructor(
    private val activity: Activity,
    private val focusView: View?,
    private val showOnceId: String?,
    private val fitSystemWindows: Boolean,
    @LayoutRes private val customViewRes: Int,
    private val viewInflateListener: OnViewInflateListener?,
    @ColorInt backgroundColor: Int
) : FrameLayout(activity) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private var positioner: FocusPositioner? = null

    init {
        setWillNotDraw(false)
        setOnClickListener { hide() }
    }

    /** Adds the overlay to the window, unless its showOnce id was shown before. */
    fun show() {
        if (showOnceId != null) {
            val preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            if (preferences.getBoolean(showOnceId, false)) return
            preferences.edit().putBoolean(showOnceId, true).apply()
        }
        positioner = FocusPositioner(activity, FocusShape.CIRCLE, focusView, 1.0, fitSystemWindows)

        val windowIsFullscreen = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The focus is measured below the status bar unless the window covers it.
        if (!fitSystemWindows && !windowIsFullscreen) params.topMargin = FocusPositioner.getStatusBarHeight(activity)
        (activity.window.decorView as ViewGroup).addView(this, params)

        if (customViewRes != 0) {
            val view = LayoutInflater.from(activity).inflate(customViewRes, this, false)
            addView(view)
            viewInflateListener?.onViewInflated(view)
        }
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        }
        positioner?.takeIf { it.isVisible }?.let {
            path.addCircle(it.centerX.toFloat(), it.centerY.toFloat(), it.getRadiusAt(0, 0.0), Path.Direction.CW)
        }
        canvas.drawPath(path, backgroundPaint)
    }

    class Builder(private val activity: Activity) {

        private var focusView: View? = null
        private var showOnceId: String? = null
        private var fitSystemWindows = false
        private var customViewRes = 0
        private var viewInflateListener: OnViewInflateListener? = null
        @ColorInt
        private var backgroundColor = 0xB3000000.toInt()

        fun focusOn(view: View): Builder = apply { focusView = view }

        /** Shows the show-case only the first time for this id. */
        fun showOnce(id: String): Builder = apply { showOnceId = id }

        /** Whether the overlay reaches under the status bar. */
        fun fitSystemWindows(fitSystemWindows: Boolean): Builder = apply { this.fitSystemWindows = fitSystemWindows }

        fun customView(@LayoutRes layoutResource: Int, listener: OnViewInflateListener?): Builder = apply {
            customViewRes = layoutResource
            viewInflateListener = listener
        }

        fun backgroundColor(@ColorInt backgroundColor: Int): Builder = apply { this.backgroundColor = backgroundColor }

        fun build(): FancyShowCaseView = FancyShowCaseView(
            activity, focusView, showOnceId, fitSystemWindows, customViewRes, viewInflateListener, backgroundColor
        )
    }

    private companion object {
        const val PREF_NAME = "PrefShowCaseView"
    }
}
