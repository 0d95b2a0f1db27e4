/*
 * Applies a font from the app's assets to the item labels of a BottomNavigationView and to the tab
 * captions of a TabLayout by walking their view trees. @file:JvmName makes Java see these
 * functions as static methods of TabLayoutTuner. Each call loads the typeface from assets again,
 * and only views present at the time of the call change.
 */
@file:JvmName("TabLayoutTuner")

package ir.cylabex.app.tools.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import ir.cylabex.app.R

fun BottomNavigationView.applyFontToBottomNav() {
    val typeface = Typeface.createFromAsset(context.assets, "fonts/IRANSansFaNum.ttf")
    for (i in 0 until childCount) {
        val menuView = getChildAt(i)
        // Only BottomNavigationMenuView children hold the menu items; other children are skipped.
        if (menuView !is BottomNavigationMenuView) continue
        for (j in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(j)
            // Both label ids are set, and a missing id or a view that is not a TextView is
            // skipped.
            itemView.findViewById<View>(R.id.smallLabel)?.let { if (it is TextView) it.setTypeface(typeface) }
            itemView.findViewById<View>(R.id.largeLabel)?.let { if (it is TextView) it.setTypeface(typeface) }
        }
    }
}

fun TabLayout.applyFontToTabLayout() {
    val typeface = Typeface.createFromAsset(context.assets, "fonts/IRANSansFaNum.ttf")
    // Same tree assumptions as disableAllCaps: a ViewGroup strip of ViewGroup tabs, or the casts
    // throw.
    val vg = this.getChildAt(0) as ViewGroup
    for (j in 0 until vg.childCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        for (i in 0 until vgTab.childCount) {
            val tabViewChild = vgTab.getChildAt(i)
            if (tabViewChild is TextView) {
                tabViewChild.setTypeface(typeface, Typeface.NORMAL)
            }
        }
    }
}

/**
 * Only sets the font; it does not call disableAllCaps.
 */
fun TabLayout.tune() = applyFontToTabLayout()
