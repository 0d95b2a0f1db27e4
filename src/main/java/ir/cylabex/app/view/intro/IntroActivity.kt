/*
 * Shows a five-page introduction in a pager whose indices run backwards, then calls
 * MainActivity.start when the user finishes or cancels. onCreate reads the request code first,
 * builds one fragment per page from the image, title and message arrays, and then wires up the
 * pager, the indicator and the buttons. Two page-change listeners share the work. One turns the
 * pager index into the logical page in mCurrentPage and clears mIsInTransition once scrolling
 * settles; the other moves the indicator and relabels the next button. goToNextPage and
 * backToPreviousPage move the pager one index and ignore presses while a move is still animating.
 */
package ir.cylabex.app.view.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.rd.PageIndicatorView

import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.main.MainActivity

class IntroActivity : BaseActivity() {
    private var mPagerAdapter: androidx.viewpager.widget.PagerAdapter? = null
    private var mViewPager: ViewPagerSwipeEnableCustomDuration? = null
    private var mRootView: ViewGroup? = null
    private var mPageIndicatorView: PageIndicatorView? = null
    /**
     * Logical page index, where 0 is the first intro page; the pager's own index is its mirror
     * image.
     */
    private var mCurrentPage = 0
    /**
     * Stays true from a button or back press until the pager reports SCROLL_STATE_IDLE, so presses
     * that arrive meanwhile are swallowed.
     */
    private var mIsInTransition = false
    private var mIntroFragments: List<IntroFragment>? = null
    /**
     * Selects the page set; it is read from the launching intent in onCreate and defaults to the
     * group set.
     */
    private var mRequestCode = REQUEST_CODE_GROUP

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        // Must run before initPages, because pageCount and the arrays are chosen by this code.
        mRequestCode = intent.getIntExtra(KEY_REQUEST_CODE, REQUEST_CODE_GROUP)
        initPages()
        mRootView = findViewById(R.id.rootView)
        mPageIndicatorView = findViewById(R.id.pageIndicatorView)
        mViewPager = findViewById(R.id.viewPager)
        mViewPager!!.addOnPageChangeListener(mOnPageChangeListener)
        // Doubles the duration of animated page changes through the custom scroller.
        mViewPager!!.setScrollDurationFactor(2.0)
        mPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        mViewPager!!.adapter = mPagerAdapter
        // Pages are shown in reverse order, so the first page sits at the last index
        mViewPager!!.setCurrentItem(rotatePosition(0), false)
        // The indicator follows raw pager indices, so with 5 pages it starts at 4 and moves toward
        // 0.
        mPageIndicatorView!!.setCount(pageCount)
        mPageIndicatorView!!.setSelection(rotatePosition(0))

        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(position: Int) {
                mPageIndicatorView!!.setSelection(position)
                // Pager index 0 holds the last logical page, so the button reads finish only
                // there.
                if (position == 0) {
                    (mRootView!!.findViewById<View>(R.id.next_button) as TextView).text = getString(R.string.finish)
                } else {
                    (mRootView!!.findViewById<View>(R.id.next_button) as TextView).text = getString(R.string.resume)
                }

            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        mRootView!!.findViewById<View>(R.id.next_button).setOnClickListener {
            // On the last logical page the button leaves the intro; on any other page it advances
            // one page.
            if (mViewPager!!.currentItem == 0) {
                MainActivity.start(applicationContext)
                finish()
            } else {
                goToNextPage()
            }
        }

        // Cancel leaves the intro from any page.
        mRootView!!.findViewById<View>(R.id.cancel_button).setOnClickListener {
            MainActivity.start(applicationContext)
            finish()
        }
    }

    /**
     * Builds the fragments in logical order, and the adapter maps pager indices onto this list in
     * reverse. Each array must hold at least pageCount entries.
     */
    private fun initPages() {
        val introFragments: MutableList<IntroFragment> = ArrayList()
        var i = 0
        while (i < pageCount) {
            val introFragment = IntroFragment.newInstance(
                images[i], titles[i], messages[i]
            )
            introFragments.add(introFragment)
            i++
        }
        mIntroFragments = introFragments
    }

    /**
     * Each when here has only an else branch, so any request code yields the group images, titles,
     * messages and count.
     */
    private val images: IntArray
        get() = when (mRequestCode) {

            else -> GROUP_IMAGES
        }
    private val titles: IntArray
        get() = when (mRequestCode) {

            else -> GROUP_TITLES
        }
    private val messages: IntArray
        get() = when (mRequestCode) {

            else -> GROUP_MESSAGES
        }

    /**
     * Mirrors an index both ways: with 5 pages, 0 and 4 swap, 1 and 3 swap, and 2 stays 2.
     */
    private fun rotatePosition(position: Int): Int {
        return pageCount - 1 - position
    }

    private val pageCount: Int
        get() = when (mRequestCode) {

            else -> GROUP_PAGE_COUNT
        }

    /**
     * Marks the activity's result as RESULT_OK for a caller that started it for a result.
     */
    override fun onDestroy() {
        super.onDestroy()
        setResult(RESULT_OK)
    }

    /**
     * Back is consumed while a page change is animating or when a previous page exists; only on
     * logical page 0 does the default back handling run.
     */
    override fun onBackPressed() {
        if (!backToPreviousPage()) {
            super.onBackPressed()
        }
    }

    /**
     * The next logical page is a lower pager index, so from pager index 3 (logical page 1) it
     * scrolls to 2. Returns true when the press was consumed, either by starting a scroll or
     * because one is already running.
     */
    private fun goToNextPage(): Boolean {
        if (mIsInTransition) {
            return true
        }
        mIsInTransition = true
        if (mCurrentPage < pageCount - 1) {
            mViewPager!!.setCurrentItem(mViewPager!!.currentItem - 1, true)
            return true
        }
        return false
    }

    /**
     * The previous logical page is a higher pager index. Returns false only on logical page 0 with
     * no move in progress, which leaves the press to the caller.
     */
    private fun backToPreviousPage(): Boolean {
        if (mIsInTransition) {
            return true
        }
        mIsInTransition = true
        if (mCurrentPage > 0) {
            mViewPager!!.setCurrentItem(mViewPager!!.currentItem + 1, true)
            return true
        }
        return false
    }

    private inner class ViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return pageCount
        }

        /**
         * FragmentPagerAdapter asks by pager index; mirroring it gives index 0 the last fragment
         * and index 4 the first.
         */
        override fun getItem(i: Int): Fragment {
            val position = rotatePosition(i)
            return mIntroFragments!![position]
        }
    }

    /**
     * Kept as a field and registered before the indicator listener; this is where pager events
     * update mCurrentPage and clear mIsInTransition.
     */
    private val mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageSelected(i: Int) {
            mCurrentPage = rotatePosition(i)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Clearing the flag only at idle keeps it set through both the drag and the settle
            // phases.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mIsInTransition = false
            }
        }
    }

    companion object {
        private const val GROUP_PAGE_COUNT = 5
        private const val MEHMANSARA_PAGE_COUNT = 5
        const val REQUEST_CODE_GROUP = 1
        const val REQUEST_CODE_MEHMANSARA = 2
        const val KEY_REQUEST_CODE = "KEY_REQUEST_CODE"
        /**
         * Indexed by logical page, so entry 0 appears first, at the highest pager index.
         */
        private val GROUP_IMAGES =
            intArrayOf(
                R.drawable.img_intro_1,
                R.drawable.img_intro_2,
                R.drawable.img_intro_3,
                R.drawable.img_intro_4,
                R.drawable.img_intro_6

            )
        private val GROUP_TITLES = intArrayOf(
            R.string.intro_title_1,
            R.string.intro_title_2,
            R.string.intro_title_3,
            R.string.intro_title_4,
            R.string.intro_title_5
        )
        private val GROUP_MESSAGES = intArrayOf(
            R.string.intro_message_1,
            R.string.intro_message_2,
            R.string.intro_message_3,
            R.string.intro_message_4,
            R.string.intro_message_5
        )

        fun start(context: Context) {
            val intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, IntroActivity::class.java, arrayOf())
            // Needed when context is not an Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
