/*
 * Hosts the user's library, courses, matches and notes as four pages of a ViewPager under a
 * TabLayout. The page fragments are built once, lazily, and the pager adapter hands back those
 * same instances by position. Listeners link tabs and pager in both directions. The tab order in
 * tabTitles must match the fragment order, since both are read by position.
 */
package ir.cylabex.app.view.main.activities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aminography.primeadapter.PrimeDataHolder
import com.google.android.material.tabs.TabLayout
import ir.cylabex.app.R
import ir.cylabex.app.tools.util.tune
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.main.activities.library.LibraryFragment
import ir.cylabex.app.view.main.activities.mycourses.MyCourseFragment
import ir.cylabex.app.view.main.activities.mymatch.MyMatchFragment
import ir.cylabex.app.view.main.activities.note.MyNotesFragment

/**
 * The Activities tab: library, my courses, my matches and my notes in tabs over one pager.
 */
class ActivitiesFragment : BaseFragment(R.layout.fragment_activities), ActivitiesCallback {

    private var title = ""

    /**
     * Built on first access and kept for this fragment's life; the last three pages get this
     * fragment as their ActivitiesCallback.
     */
    private val fragments: List<BaseFragment> by lazy {
        listOf(
            LibraryFragment.newInstance("LibraryFragment"),
            MyCourseFragment.newInstance("MyCourseFragment", this),
            MyMatchFragment.newInstance("MyMatchFragment", this),
            MyNotesFragment.newInstance("MyNotesFragment", this)
        )
    }

    private val tabTitles = intArrayOf(R.string.my_library, R.string.my_course, R.string.my_match, R.string.my_notes)

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        // Index of MyNotesFragment in fragments and of its title in tabTitles.
        private const val TAB_MY_NOTES = 3

        fun newInstance(title: String = ""): ActivitiesFragment {
            val fragment = ActivitiesFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the title empty.
        title = arguments?.getString(ARG_TITLE) ?: ""
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = rootView.findViewById<ViewPager>(R.id.viewPager)
        val white = ContextCompat.getColor(activityContext, R.color.white)
        // Normal and selected text get the same color, so text color does not mark the selected
        // tab.
        tabLayout.setTabTextColors(white, white)
        tabTitles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.tune()
        // With the limit equal to the tab count, here four, every page stays created while the
        // user swipes.
        viewPager.offscreenPageLimit = tabLayout.tabCount
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        viewPager.adapter = SectionsPagerAdapter(childFragmentManager)
    }

    /**
     * Opens the my-notes tab; MainActivity then makes this fragment visible.
     */
    fun goToMyNote() {
        // Does nothing when the view is not created yet or is already gone; false switches pages
        // without the scroll animation.
        view?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(TAB_MY_NOTES, false)
    }

    /**
     * No hosted fragment reports a click through this callback; they open their screens themselves.
     */
    override fun clickActivity(activityDataHolder: PrimeDataHolder) {}

    private inner class SectionsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]
    }
}
