/*
 * Sends one search text to three result pages held in a ViewPager with matching tabs. The lazy
 * fragments list, pageTypes and the tab titles share one order, so index i names the same tab,
 * page and search type in each of them. Each change of the text is trimmed and passed, with its
 * page type, to every page whose view exists.
 */
package ir.cylabex.app.view.note

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.tune
import ir.cylabex.app.view.base.BaseFragment

/**
 * Search box over three tabs, one SearchNoteInnerFragment each; every change of the text is handed
 * to the tabs whose views exist, each searching its own column.
 */
class SearchNoteFragment : BaseFragment(R.layout.fragment_note_search) {

    enum class PageType {
        CONTENT, MAIN_TITLE, SUBTITLE
    }

    private lateinit var noteCallback: NoteCallback

    private val pageTypes = listOf(PageType.CONTENT, PageType.MAIN_TITLE, PageType.SUBTITLE)

    // The tab labels name what each search looks in: MAIN_TITLE searches note titles and SUBTITLE
    // their subjects (see NoteDao).
    private val tabTitles = intArrayOf(R.string.search_note_content, R.string.title, R.string.search_note_main_title)

    /**
     * Built on first use, after noteCallback has been set; the pager adapter hands out these same
     * instances.
     */
    private val fragments: List<SearchNoteInnerFragment> by lazy {
        pageTypes.map { SearchNoteInnerFragment.newInstance(noteCallback) }
    }

    private fun onSearchPatternChanged(text: String) {
        // Pages whose view is not built yet are skipped, and this method does not send them the
        // text later.
        fragments.forEachIndexed { index, fragment ->
            if (fragment.view != null)
                fragment.checkNoteExistInDB(text, pageTypes[index])
        }
    }

    /**
     * The host context must implement NoteCallback, or attaching throws ClassCastException; the
     * cast replaces the value set in newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A copy the system restores after recreation is built without newInstance; its host,
        // NoteActivity, is the callback.
        noteCallback = context as NoteCallback
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        val tabLayout = rootView.findViewById<TabLayout>(AppViewIds.tabLayout)
        val viewPager = rootView.findViewById<ViewPager>(AppViewIds.viewPager)
        val white = ContextCompat.getColor(activityContext, R.color.white)
        tabLayout.setTabTextColors(white, white)
        tabTitles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.tune()
        // A limit equal to the page count keeps all three pages built, so each receives every
        // search once its view exists.
        viewPager.offscreenPageLimit = tabLayout.tabCount
        // These two listeners keep the selected tab and the shown page in step in both directions.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        viewPager.adapter = SectionsPagerAdapter(childFragmentManager)

        val searchEditText = rootView.findViewById<AppCompatEditText>(AppViewIds.searchEditText)
        val clearImageButton = rootView.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text is searched, so '  abc ' searches 'abc' and text of only spaces
                // searches the empty string.
                onSearchPatternChanged(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button follows the raw length, so it shows even for text of only
                // spaces.
                clearImageButton.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE
            }
        })
        clearImageButton.setOnClickListener {
            // Setting empty text runs afterTextChanged, which searches every built page with the
            // empty string.
            searchEditText.setText("")
            KeyboardUtils.hideKeyboard(searchEditText, activityContext)
        }
    }

    private inner class SectionsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]
    }

    companion object {
        val tag: String = "SearchNoteFragment"

        fun newInstance(noteCallback: NoteCallback) = SearchNoteFragment().apply {
            arguments = Bundle()
            this.noteCallback = noteCallback
        }
    }
}
