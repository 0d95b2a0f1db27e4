/*
 * A ViewPager whose animated page changes can be slowed down or sped up by a factor. On
 * construction it uses reflection to replace the pager's private scroller with a
 * ScrollerCustomDuration built from the pager's own interpolator. setScrollDurationFactor passes
 * the factor on to that scroller, which scales the duration of each five-argument startScroll
 * call.
 */
package ir.cylabex.app.view.intro

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

import ir.cylabex.app.R

class ViewPagerSwipeEnableCustomDuration : ViewPager {
    private var mScroller: ScrollerCustomDuration? = null

    constructor(context: Context) : super(context) {
        postInitViewPager()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        postInitViewPager()
    }

    // Replaces ViewPager's private scroller via reflection so the scroll duration can be scaled
    private  fun postInitViewPager() {
        // Any failure here is swallowed: the pager keeps its stock scroller and mScroller stays
        // null.
        try {
            val scroller = ViewPager::class.java.getDeclaredField(context.getString(R.string.view_pager_custom_duration_scroller))
            // The interpolator is read with a null receiver, so it must be a static field of
            // ViewPager.
            val interpolator = ViewPager::class.java.getDeclaredField(context.getString(R.string.view_pager_custom_duration_interpolator))
            scroller.isAccessible = true
            interpolator.isAccessible = true
            mScroller = ScrollerCustomDuration(
                context,
                interpolator[null]!! as Interpolator
            )
            scroller[this] = mScroller
        } catch (e: Exception) {
        }
    }

    fun setScrollDurationFactor (scrollFactor: Double) {
        // Relies on the reflective swap having succeeded; if mScroller is null, the non-null
        // assertion throws.
        mScroller!!.setScrollDurationFactor(scrollFactor)
    }

   inner class ScrollerCustomDuration(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
        /**
         * At 1.0, durations stay unchanged until a factor is set.
         */
        private var mScrollFactor = 1.0
        fun setScrollDurationFactor (scrollFactor: Double) {
            mScrollFactor = scrollFactor
        }
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The result is truncated toward zero: with factor 2.0 a 250 ms request lasts 500 ms,
            // and with factor 0.5 a 333 ms request lasts 166 ms.
            super.startScroll(startX, startY, dx, dy, (duration * mScrollFactor).toInt())
        }

    }
}
