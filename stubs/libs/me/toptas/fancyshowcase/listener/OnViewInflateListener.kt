/*
 * Stand-in for FancyShowCaseView (me.toptas.fancyshowcase:fancyshowcaseview 1.2.x, not served by
 * any registry), written from the app's callers: told when the show-case's custom view is inflated.
 */
package me.toptas.fancyshowcase.listener

import android.view.View

interface OnViewInflateListener {

    fun onViewInflated(view: View)
}
