/*
 * Bottom sheet where the user changes the book reader's text size, line height, font and colour
 * theme. onInitViews reads each current value from PreferenceManager and sets the controls from
 * it. It then wires listeners that write each new value straight back to the preferences and then
 * call the registered callback, if any. The seek bars work on offsets from the minimum constants,
 * so progress 0 always means the minimum value. A change made while no callback is registered is
 * still stored; only the notification is lost.
 */
package ir.cylabex.app.view.book.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import ir.cylabex.app.R
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragmentKt.BOOK_DIVISION_LINE_HEIGHT
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragmentKt.BOOK_MAX_LINE_HEIGHT
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragmentKt.BOOK_MAX_TEXT_SIZE
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragmentKt.BOOK_MIN_LINE_HEIGHT
import ir.cylabex.app.view.book.settings.BookReaderSettingsBottomSheetDialogFragmentKt.BOOK_MIN_TEXT_SIZE
import kotlinx.android.synthetic.main.fragment_book_reader_settings_bottom_sheet.view.*

import java.util.Locale

/**
 * Edits the reader preferences (text size, line height, font, colours) and tells the callback
 * after each change, so the reader restyles its pages.
 */
class BookReaderSettingsBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_book_reader_settings_bottom_sheet) {

    companion object {
        /**
         * The arguments Bundle stays empty, because the sheet reads every value from the
         * preferences rather than from its arguments.
         */
        fun newInstance(): BookReaderSettingsBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = BookReaderSettingsBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Stays null until registerCallback is called; changes are then only stored.
    private var callback: IBookPageSettingsFragmentCallback? = null

    override fun onInitViews(rootView: View) {
        val preferenceManager = PreferenceManager.getInstance(activityContext)

        // The seek bar starts at 0, so its max is the width of the allowed range, and each unit of
        // progress is one step of text size.
        rootView.textSizeSeekBar.max = BOOK_MAX_TEXT_SIZE - BOOK_MIN_TEXT_SIZE
        // A stored size below the minimum gives a negative progress, and SeekBar clamps that to 0.
        rootView.textSizeSeekBar.progress = preferenceManager.bookTextSize - BOOK_MIN_TEXT_SIZE
        rootView.textSizeTextView.text = preferenceManager.bookTextSize.toString()
        rootView.textSizeSeekBar.setOnSeekBarChangeListener(object : SeekBarChangeListener() {
            // fromUser is not checked, so a progress change made in code also writes the
            // preference and notifies the callback.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                preferenceManager.bookTextSize = BOOK_MIN_TEXT_SIZE + progress
                rootView.textSizeTextView.text = preferenceManager.bookTextSize.toString()
                callback?.onSettingsChanged()
            }
        })

        // The line height moves in steps of 1 / BOOK_DIVISION_LINE_HEIGHT: 1.0, 1.25, ... 4.0.
        rootView.lineHeightSeekBar.max = ((BOOK_MAX_LINE_HEIGHT - BOOK_MIN_LINE_HEIGHT) * BOOK_DIVISION_LINE_HEIGHT).toInt()
        // The stored height is turned into a whole step count, truncating toward zero. With the
        // steps named above, 1.5 gives (1.5 - 1.0) * 4 = 2. A stored value between steps, such as
        // 1.3, lands on step 1 (1.25).
        rootView.lineHeightSeekBar.progress = ((preferenceManager.bookLineHeight - BOOK_MIN_LINE_HEIGHT) * BOOK_DIVISION_LINE_HEIGHT).toInt()
        // Locale.ENGLISH keeps Latin digits and a dot separator on any device locale, so 1.5 shows
        // as "1.50".
        rootView.lineHeightTextView.text = String.format(Locale.ENGLISH, "%.2f", preferenceManager.bookLineHeight)
        rootView.lineHeightSeekBar.setOnSeekBarChangeListener(object : SeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                preferenceManager.bookLineHeight = (BOOK_MIN_LINE_HEIGHT + progress.toDouble() / BOOK_DIVISION_LINE_HEIGHT).toFloat()
                rootView.lineHeightTextView.text = String.format(Locale.ENGLISH, "%.2f", preferenceManager.bookLineHeight)
                callback?.onSettingsChanged()
            }
        })

        // Each font view is paired with an asset path, and a tap stores that path as the book
        // font.
        mapOf(
                rootView.iranSansTextView to "fonts/IRANSansFaNum.ttf",
                rootView.nazaninTextView to "fonts/BNazanin.ttf",
                rootView.arialTextView to "fonts/arial.ttf",
                rootView.homaTextView to "fonts/Homa.ttf",
                rootView.mitraTextView to "fonts/Mitra.ttf"
        ).forEach { (view, font) ->
            view.setOnClickListener {
                preferenceManager.bookFont = font
                callback?.onSettingsChanged()
            }
        }

        // Each theme pairs a text colour resource with a background resource.
        mapOf(
                rootView.dayLayout to Pair(R.color.textColorDay, R.color.backgroundDay),
                rootView.sepiaLayout to Pair(R.color.textColorSepia, R.color.backgroundSepia),
                rootView.nightLayout to Pair(R.color.textColorNight, R.color.backgroundNight)
        ).forEach { (view, colors) ->
            view.setOnClickListener {
                // The resources are resolved to colour ints before they are stored, so the
                // preferences hold final colours rather than resource ids.
                preferenceManager.bookTextColor = ContextCompat.getColor(activityContext, colors.first)
                preferenceManager.bookBackgroundColor = ContextCompat.getColor(activityContext, colors.second)
                callback?.onSettingsChanged()
            }
        }
    }

    // Returns this so it can be chained after newInstance().
    fun registerCallback(callback: IBookPageSettingsFragmentCallback): BookReaderSettingsBottomSheetDialogFragment {
        this.callback = callback
        return this
    }

    // Makes the sheet's container transparent so only the layout's own background shows.
    override fun setupDialog(dialog: Dialog, style: Int) {
        // rootView.parent is the container the bottom sheet dialog wraps around the layout, and
        // the cast expects it to be a View.
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }

    /**
     * Base listener with empty touch callbacks, so each seek bar above only needs to implement
     * onProgressChanged.
     */
    private abstract class SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
