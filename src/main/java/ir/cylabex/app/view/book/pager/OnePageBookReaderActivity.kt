/*
 * Shows one text as a single styled page in a pager, with the style driven by reader preferences.
 * start passes the content and book name as extras; onCreate converts the content into one page,
 * registers fonts on the shared Github style and calls reload. reload writes preference rules into
 * that same style object after a delay and signals the adapter, which rebuilds the page fragment.
 * The settings sheet's onSettingsChanged repeats reload, and share and copy requests go to
 * companion helpers. The screen is kept on from onCreate until onDestroy.
 */
package ir.cylabex.app.view.book.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Bootstrap
import br.tiagohm.markdownview.css.styles.Github

import ir.cylabex.app.R
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.book.core.ITextActionCallback
import ir.cylabex.app.view.book.core.MarkdownConverter
import ir.cylabex.app.view.book.gotopage.IGotoPageFragmentCallback
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragment
import ir.cylabex.app.view.book.settings.IBookPageSettingsFragmentCallback
import ir.cylabex.app.view.literature.details.callback.IBookDetailsBottomSheetDialogFragmentCallback

import kotlinx.android.synthetic.main.activity_one_page_book_reader.*

import java.util.Locale

class OnePageBookReaderActivity : BaseActivity(true), IBookPageSettingsFragmentCallback, IGotoPageFragmentCallback, IBookPageCallback, IBookDetailsBottomSheetDialogFragmentCallback, ITextActionCallback {

    /**
     * Null until onCreate builds it; reload reaches it only through a safe call.
     */
    private var pagerAdapter: SectionsPagerAdapter? = null

    /**
     * One style for every page; reload changes this instance in place and getPageStyle returns
     * this same object.
     */
    private val mStyle: Github = Github()

    companion object {
        // The extra keys "content" and "bookName" must match what onCreate reads.
        fun start(
                context: Context,
                content: String,
                bookName: String
        ) {
            val intent = Intent(context, OnePageBookReaderActivity::class.java)

            intent.run {
                putExtra("content", content)
                putExtra("bookName", bookName)
            }

            // Needed because the caller may pass a non-Activity context, which cannot start an
            // activity outside a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

        /**
         * Registers the font faces under quoted names; applyPreferences selects them by these
         * names, so the two lists must stay in step.
         */
        fun addFontFaces(style: Github) {
            style.run {
                addFontFace("'iransfb'", "normal", "normal", "normal", "file:///android_asset/fonts/IRANSansFaNum.ttf")
                addFontFace("'nazanin'", "normal", "normal", "normal", "file:///android_asset/fonts/BNazanin.ttf")
                addFontFace("'arial'", "normal", "normal", "normal", "file:///android_asset/fonts/arial.ttf")
                addFontFace("'homa'", "normal", "normal", "normal", "file:///android_asset/fonts/Homa.ttf")
                addFontFace("'mitra'", "normal", "normal", "normal", "file:///android_asset/fonts/Mitra.ttf")
            }
        }

        /** Offers the text to other apps through a chooser. */
        fun share(activity: Activity, text: String?) {
            val sharingIntent = Intent(Intent.ACTION_SEND)

            sharingIntent.run {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Cylabex") // application name
                putExtra(Intent.EXTRA_TEXT, text)
            }

            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_using)))

            Toast.makeText(activity, R.string.share_using, Toast.LENGTH_SHORT).show()
        }

        /** Puts the text on the clipboard. */
        fun copy(activity: Activity, text: String?) {
            // The application context is used for the clipboard service, so the service is not
            // tied to this activity.
            val clipboard = activity.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip = ClipData.newPlainText("Cylabex", text)

            clipboard.setPrimaryClip(clip)

            Toast.makeText(activity, R.string.copy_successful, Toast.LENGTH_SHORT).show()
        }

        /** Sets the page style's body and header rules from the reader preferences. */
        fun applyPreferences(style: Github, context: Context) {
            val textSize = PreferenceManager.getInstance(context).bookTextSize
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits, e.g.
            // 0xFF336699 gives "#336699" and 0xFF0000FF gives "#0000FF".
            val textColor = "#" + String.format("%06X", 0xFFFFFF and PreferenceManager.getInstance(context).bookTextColor)
            // Headers are 1.25 times the body size, truncated, e.g. 18 gives 22.5, which becomes
            // 22px.
            val textHeaderSize = (PreferenceManager.getInstance(context).bookTextSize * 1.25).toInt()
            val textLineHeight = PreferenceManager.getInstance(context).bookLineHeight
            val backgroundColor = "#" + String.format("%06X", 0xFFFFFF and PreferenceManager.getInstance(context).bookBackgroundColor)

            // Maps the stored font path to a face name registered in addFontFaces; an unknown path
            // yields an empty family.
            val fontName = when (PreferenceManager.getInstance(context).bookFont) {
                "fonts/IRANSansFaNum.ttf" -> {
                    "iransfb"
                }
                "fonts/BNazanin.ttf" -> "nazanin"
                "fonts/Homa.ttf" -> "homa"
                "fonts/Mitra.ttf" -> "mitra"
                "fonts/arial.ttf" -> "arial"
                else -> ""
            }

            // Locale.ENGLISH keeps ASCII digits and a dot decimal whatever the device locale. %d
            // needs an integral text size, and %f prints six decimals, e.g. 1.5 becomes
            // "line-height: 1.500000".
            style.addRule("body", "font-family: $fontName",
                    java.lang.String.format(Locale.ENGLISH, "font-size: %dpx", textSize),
                    java.lang.String.format(Locale.ENGLISH, "line-height: %f", textLineHeight),
                    java.lang.String.format(Locale.ENGLISH, "color: %s", textColor),
                    java.lang.String.format(Locale.ENGLISH, "background-color: %s", backgroundColor),
                    java.lang.String.format(Locale.ENGLISH, "padding: %dpx", 8)
            )

            // h1 gets the scaled size and a fixed color that no preference changes.
            style.addRule("h1", java.lang.String.format(Locale.ENGLISH, "font-size: %dpx", textHeaderSize),
                    java.lang.String.format(Locale.ENGLISH, "color: %s", "#118c86"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_one_page_book_reader)

        val info = intent.getStringExtra("content")
        val bookName = intent.getStringExtra("bookName")

        titleTextView.text = bookName

        toolbar.run {
            inflateMenu(R.menu.menu_book_reader_one_page)

            // Only the settings item is consumed with true; other items return false.
            setOnMenuItemClickListener { item ->
                return@setOnMenuItemClickListener when (item.itemId) {
                    R.id.action_settings -> {
                        // Registers this activity as the sheet's callback before showing it.
                        BookReaderSettingsBottomSheetDialogFragment.newInstance()
                                .registerCallback(this@OnePageBookReaderActivity)
                                .show(supportFragmentManager)
                        return@setOnMenuItemClickListener true
                    }
                    else -> false
                }
            }
        }


        // Fonts are registered once, before reload adds the rules that name them.
        addFontFaces(mStyle)

        // Runs before pagerAdapter is assigned below, but its delayed block runs 500 ms later,
        // after onCreate has finished and the adapter exists.
        reload()

        viewPager.run {
            // Keeps up to three pages on each side alive; with one page this has no visible
            // effect.
            offscreenPageLimit = 3

            val pages: ArrayList<BookPageDataHolder> = arrayListOf()

            // The only page has id 0 and holds the trimmed content converted by MarkdownConverter
            // with an empty second argument.
            pages.add(BookPageDataHolder(0,
                    mStyle,
                    MarkdownConverter.INSTANCE.convert(info.trim(), ""),
                    true))

            pagerAdapter = SectionsPagerAdapter(supportFragmentManager, pages)

            adapter = pagerAdapter

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    // With the single page this reads "1 / 1".
                    pageNumberTextView.text = "${position + 1} / ${pagerAdapter?.count}"
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }

        // The page counter is hidden, so the listener's text is not shown.
        pageNumberLayout.visibility = View.GONE

        // Keeps the display awake while reading; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onReadBookClicked(bookInfo: BookInfo) {
    }

    override fun onShare(text: String?) {
        share(this, text)
    }

    override fun onCopy(text: String?) {
        copy(this, text)
    }

    override fun onSettingsChanged() {
        reload()
    }

    override fun onGoto(pageId: Int) {
    }

    override fun onHighlightClicked(text: String) {
    }

    override fun onHighlight(info: MarkdownView.HighlightData) {
    }

    override fun gotoFirstPage() {
    }

    private fun reload() {
        // Fades the progress bar in over 200 ms; the delayed block fades it out over 1500 ms.
        progressBar1?.animate()?.setDuration(200)?.alpha(1f)?.start()

        // Rebuild the page style from the reader preferences after a short delay
        Handler().postDelayed({
            applyPreferences(mStyle, applicationContext)

            // The style was changed in place; on the signal the adapter builds its page again, so
            // the page is loaded with it.
            pagerAdapter?.notifyDataSetChanged()

            progressBar1?.animate()?.setDuration(1500)?.alpha(0f)?.start()
        }, 500)
    }

    /**
     * Hands out the shared style that reload changes in place.
     */
    override fun getPageStyle(): Bootstrap = mStyle

    override fun getTextActionCallback(): ITextActionCallback {
        return this
    }

    /**
     * Inner, so getItem can pass the enclosing activity to each page fragment.
     */
    inner class SectionsPagerAdapter(
            fm: FragmentManager,
            private val pages: ArrayList<BookPageDataHolder>
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Builds a new fragment from the page's text and id each time the pager asks, with the
         * activity as its callback.
         */
        override fun getItem(postion: Int): Fragment {
            return BookPageFragment.newInstance(pages[postion].sourceText, pages[postion].pageId, this@OnePageBookReaderActivity)
        }

        override fun getCount(): Int = pages.size

        /**
         * POSITION_NONE makes the ViewPager drop and recreate every fragment on
         * notifyDataSetChanged, which is how reload's style change reaches the visible page.
         */
        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
    }
}
