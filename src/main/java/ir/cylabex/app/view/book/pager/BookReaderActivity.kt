/*
 * Shows one book's stored pages in a ViewPager and keeps a page-number label in step with the page
 * shown. onCreate reads the intent extras, sets up the toolbar menu and the pager, and then
 * observes the book's pages. Each time the pages arrive, the parallel pages and pageNumbers lists
 * are refilled and every page fragment is rebuilt. One shared Github style is restyled in place by
 * reload and read by each page fragment through getPageStyle. The bottom sheets, the index screen
 * and the pages report back through the callback methods here, which move the pager, rebuild the
 * style or track the last highlight.
 */
package ir.cylabex.app.view.book.pager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Bootstrap
import br.tiagohm.markdownview.css.styles.Github

import ir.cylabex.app.R
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.book.BookPagesViewModel
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.book.core.ITextActionCallback
import ir.cylabex.app.view.book.gotopage.GotoPageBottomSheetDialogFragment
import ir.cylabex.app.view.book.gotopage.IGotoPageFragmentCallback
import ir.cylabex.app.view.book.index.BookIndexActivity
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragment
import ir.cylabex.app.view.book.settings.IBookPageSettingsFragmentCallback
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragment
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.details.callback.IBookDetailsBottomSheetDialogFragmentCallback
import ir.cylabex.app.view.note.bottomsheet.NoteBottomSheetDialogFragment

import kotlinx.android.synthetic.main.activity_book_reader.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import java.util.Locale

/**
 * The paged book reader: shows the stored pages of one book in page-number order, opening at the
 * given page. Its menu leads to the page's notes, the reader settings, the table of contents,
 * go-to-page and the book's details.
 */
class BookReaderActivity : BaseActivity(true), IBookPageSettingsFragmentCallback, IGotoPageFragmentCallback, IBookPageCallback, IBookDetailsBottomSheetDialogFragmentCallback, ITextActionCallback, DeleteNoteCallback {

    /**
     * Null until onCreate creates it; the delayed reload work and the page observer both reach it
     * through a safe call.
     */
    private var pagerAdapter: SectionsPagerAdapter? = null

    /**
     * Every page fragment is given this one instance. applyPreferences changes it in place, so new
     * settings show only once the pages are rebuilt.
     */
    private val mStyle: Github = Github()

    /**
     * The pager adapter holds this same list, so refilling it changes what the adapter shows;
     * notifyDataSetChanged must follow.
     */
    private val pages: ArrayList<BookPageDataHolder> = arrayListOf()

    // Page numbers in the same order as pages.
    private val pageNumbers: ArrayList<Int?> = arrayListOf()

    private var bookId: Int = 0
    private var bookName: String = ""
    /**
     * This is a page number, not a pager position; onGoto looks up its position once pages exist.
     */
    private var startPageNumber: Int = 0

    // The start page is applied once, when the first pages arrive.
    private var startPageApplied = false

    // Text of the last highlight made on the page shown; a new note from the notes sheet takes it.
    private var lastHighlight: String = ""

    // Index entries expanded in the table of contents, kept between its openings.
    private var expandedIndexList: ArrayList<Int> = arrayListOf()

    companion object {
        const val ARG_BOOK_ID = "bookId"
        const val ARG_BOOK_NAME = "bookName"
        const val ARG_START_PAGE_NUMBER = "startPageNumber"
        const val ARG_IS_READ_SEARCH = "isReadSearch"
        const val ARG_USE_CACHE_FOR_COVER_IMAGE = "useCacheForCoverImage"
        const val ARG_IS_FROM_NOTE = "isFromNote"

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the reader.
        fun start(
                context: Context,
                bookId: Int,
                bookName: String,
                startPageNumber: Int,
                isReadSearch: Boolean = false,
                useCacheForCoverImage: Boolean = false,
                isFromNote: Boolean = false
        ) {
            val intent = Intent(context, BookReaderActivity::class.java)

            intent.run {
                putExtra(ARG_BOOK_ID, bookId)
                putExtra(ARG_BOOK_NAME, bookName)
                putExtra(ARG_START_PAGE_NUMBER, startPageNumber)
                putExtra(ARG_IS_READ_SEARCH, isReadSearch)
                putExtra(ARG_USE_CACHE_FOR_COVER_IMAGE, useCacheForCoverImage)
                putExtra(ARG_IS_FROM_NOTE, isFromNote)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set first, because titleTextView, toolbar and viewPager below are views
        // looked up in it.
        setContentView(R.layout.activity_book_reader)

        // Missing extras give book 0, an empty name and start page 0.
        bookId = intent.getIntExtra(ARG_BOOK_ID, 0)
        bookName = intent.getStringExtra(ARG_BOOK_NAME) ?: ""
        startPageNumber = intent.getIntExtra(ARG_START_PAGE_NUMBER, 0)

        titleTextView.text = bookName

        toolbar.run {
            inflateMenu(R.menu.menu_book_reader)

            // Returning true marks the item as handled; other ids return false.
            setOnMenuItemClickListener { item ->
                return@setOnMenuItemClickListener when (item.itemId) {
                    R.id.action_notes -> {
                        showNotes()
                        true
                    }
                    R.id.action_settings -> {
                        BookReaderSettingsBottomSheetDialogFragment.newInstance()
                                .registerCallback(this@BookReaderActivity)
                                .show(supportFragmentManager)
                        true
                    }
                    R.id.action_index -> {
                        // The current expanded entries go with the request; the index screen's
                        // answer arrives in onActivityResult.
                        BookIndexActivity.start(this@BookReaderActivity, bookId, expandedIndexList)
                        true
                    }
                    R.id.action_goto_page -> {
                        GotoPageBottomSheetDialogFragment.newInstance()
                                .registerCallback(this@BookReaderActivity)
                                .show(supportFragmentManager)
                        true
                    }
                    R.id.action_book_details -> {
                        showDetails()
                        true
                    }
                    else -> false
                }
            }
        }

        // Font faces are added to the shared style once, before reload first applies the
        // preferences to it.
        OnePageBookReaderActivity.addFontFaces(mStyle)

        // reload runs before pagerAdapter exists. Its work is posted to this thread's looper, so
        // it cannot run until onCreate has returned and the adapter is set.
        reload()

        pagerAdapter = SectionsPagerAdapter(supportFragmentManager, pages)

        viewPager.run {
            adapter = pagerAdapter

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // A highlight belongs to the page it was made on.
                    lastHighlight = ""
                    showPageNumber(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }

        // The ViewModel is scoped to this activity, and the observer is tied to its lifecycle.
        ViewModelProviders.of(this, BookPagesViewModel.Factory(applicationContext, bookId))
                .get(BookPagesViewModel::class.java)
                .pagesLiveData
                .observe(this, Observer { list ->
                    // Pages are read in page-number order; a page without a number goes first.
                    val sorted = list.orEmpty().sortedBy { it.pageNumber ?: 0 }
                    // sortedBy keeps equal keys in their given order, so several unnumbered pages
                    // keep the order the list had.
                    pages.clear()
                    pageNumbers.clear()
                    sorted.forEach {
                        // A page with no content shows as empty text, and one with no show flag
                        // counts as shown.
                        pages.add(BookPageDataHolder(it.pageId, mStyle, it.content ?: "", it.show ?: true))
                        pageNumbers.add(it.pageNumber)
                    }
                    // Every page fragment is rebuilt here, because getItemPosition answers
                    // POSITION_NONE.
                    pagerAdapter?.notifyDataSetChanged()

                    // The flag is set even if the start page is missing. For example, start page 0
                    // in a book numbered from 1 leaves the reader at position 0, and later updates
                    // never jump again.
                    if (!startPageApplied && pages.isNotEmpty()) {
                        startPageApplied = true
                        onGoto(startPageNumber)
                    }
                    // The label is refreshed because the refill may have changed the numbers under
                    // the current position.
                    showPageNumber(viewPager.currentItem)
                })

        // The screen stays on while the reader is open, and the flag is cleared in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results of any other request, a cancel, or an empty intent leave the state as it is.
        if (requestCode == BookIndexActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The stored list is replaced only when the result carries one.
            data.getIntegerArrayListExtra(BookIndexActivity.ARG_EXPANDED_LIST)?.let { expandedIndexList = it }
            // Back from the index brings only the expanded list and no page.
            if (data.hasExtra(BookIndexActivity.ARG_PAGE_NUMBER)) {
                onGoto(data.getIntExtra(BookIndexActivity.ARG_PAGE_NUMBER, 0))
            }
        }
    }

    /**
     * The label reads "current / last". It uses the page's own number, or position + 1 if the page
     * has none, and the last page's number, or the page count. For example, pages numbered 5 to 9
     * at position 0 give "5 / 9". The size check also keeps last() away from an empty list.
     */
    private fun showPageNumber(position: Int) {
        pageNumberTextView.text = if (position < pageNumbers.size) {
            String.format(Locale.getDefault(), "%d / %d", pageNumbers[position] ?: (position + 1), pageNumbers.last() ?: pages.size)
        } else {
            ""
        }
    }

    private fun showNotes() {
        val position = viewPager.currentItem
        // Nothing to attach notes to before the pages arrive.
        if (position >= pages.size) return
        // The page's id and number, the book name and any pending highlight are passed to the
        // notes sheet.
        NoteBottomSheetDialogFragment.newInstance(bookId,
                pages[position].pageId,
                pageNumbers[position] ?: (position + 1),
                bookName,
                lastHighlight,
                this,
                this)
                .show(supportFragmentManager)
    }

    private fun showDetails() {
        // The book row is read off the main thread, and the sheet is shown back on the UI thread.
        // A book missing from the database gives a null json to fromJson.
        doAsync {
            val json = AppDatabase.getInstance(applicationContext).bookDao().loadSync(bookId)?.json
            uiThread {
                // The book is open already, so the sheet leaves out its Read button.
                BookDetailsBottomSheetDialogFragment.newInstance(
                        BookDetailsBottomSheetDialogFragmentStartData(BookInfo.fromJson(json), null, FileTypeEnum.BOOK, true))
                        .let {
                            it.registerCallback(this@BookReaderActivity)
                            it.show(supportFragmentManager)
                        }
            }
        }
    }

    override fun onReadBookClicked(bookInfo: BookInfo) {
    }

    override fun onShare(text: String?) {
        // Sharing and copying use the same helpers as the one-page reader.
        OnePageBookReaderActivity.share(this, text)
    }

    override fun onCopy(text: String?) {
        OnePageBookReaderActivity.copy(this, text)
    }

    override fun onSettingsChanged() {
        // A settings change restyles every page through the shared style.
        reload()
    }

    /**
     * Page numbers the book does not have are ignored.
     */
    override fun onGoto(pageNumber: Int) {
        // indexOf finds the first position whose number equals the target. For example, numbers
        // [null, 3, 4] and page 4 give position 2.
        val position = pageNumbers.indexOf(pageNumber)
        if (position >= 0) {
            // The pager jumps without animation. The label is set directly, because onPageSelected
            // does not fire when the position is already current.
            viewPager.setCurrentItem(position, false)
            showPageNumber(position)
        }
    }

    override fun gotoFirstPage() {
        // Position 0 is the lowest page number or an unnumbered page. On an empty list the label
        // becomes empty.
        viewPager.setCurrentItem(0, false)
        showPageNumber(0)
    }

    /**
     * A tap on a highlight opens the notes of the page.
     */
    override fun onHighlightClicked(text: String) {
        showNotes()
    }

    override fun onHighlight(info: MarkdownView.HighlightData) {
        // The text is kept until the page changes or a note is deleted.
        lastHighlight = info.text
    }

    /**
     * Called off the main thread once the note is gone; its text is no longer offered for a new
     * note.
     */
    override fun deleteNote() {
        // The field is cleared on the main thread, where every other write to it happens.
        runOnUiThread { lastHighlight = "" }
    }

    private fun reload() {
        // The progress bar fades in over 200 ms and fades out over 1500 ms once the style is
        // applied 500 ms later.
        progressBar1?.animate()?.setDuration(200)?.alpha(1f)?.start()

        // Rebuild the page style from the reader preferences after a short delay
        Handler().postDelayed({
            OnePageBookReaderActivity.applyPreferences(mStyle, applicationContext)

            // The pages are built again, so they show the new style.
            pagerAdapter?.notifyDataSetChanged()

            progressBar1?.animate()?.setDuration(1500)?.alpha(0f)?.start()
        }, 500)
    }

    /**
     * BookPageFragment adds this style to its MarkdownView, so all pages share the one instance.
     */
    override fun getPageStyle(): Bootstrap = mStyle

    /**
     * Text actions and highlight links from every page come back to this activity.
     */
    override fun getTextActionCallback(): ITextActionCallback {
        return this
    }

    /**
     * Only the pages near the current one keep live fragments; the adapter reads the activity's
     * own pages list.
     */
    inner class SectionsPagerAdapter(
            fm: FragmentManager,
            private val pages: ArrayList<BookPageDataHolder>
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // A fragment the system recreates has lost this callback field. It then falls back to
            // its parent fragment or its activity, which is this reader.
            return BookPageFragment.newInstance(pages[position].sourceText, pages[position].pageId, this@BookReaderActivity)
        }

        /**
         * The count follows the shared list, so it changes as soon as the observer refills it.
         */
        override fun getCount(): Int = pages.size

        // Every page is built again on a change, since the style or the pages themselves changed.
        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
    }
}
