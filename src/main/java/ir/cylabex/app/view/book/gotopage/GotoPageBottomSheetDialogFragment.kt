/*
 * A bottom sheet lets the user jump to a typed page number or to the first page, and reports the
 * choice through the callback set by registerCallback. Each action that succeeds then dismisses
 * the sheet. With no callback registered, the buttons report nothing.
 */
package ir.cylabex.app.view.book.gotopage

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_goto_page_bottom_sheet.view.*

class GotoPageBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_goto_page_bottom_sheet) {

    companion object {
        fun newInstance(): GotoPageBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = GotoPageBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var callback: IGotoPageFragmentCallback? = null

    override fun onInitViews(rootView: View) {
        rootView.acceptImageButton.setOnClickListener {
            // Blank input is ignored and the sheet stays open. Otherwise the keyboard is hidden
            // before the number is sent.
            if (!rootView.editText.text.toString().isBlank()) {
                KeyboardUtils.hideKeyboard(activityContext)
                callback?.onGoto(rootView.editText.text.toString().toInt())
                dismiss()
            }
        }
        rootView.gotoFirstPageButton.setOnClickListener {
            callback?.gotoFirstPage()
            dismiss()
        }
        rootView.cancelImageButton.setOnClickListener { dismiss() }
    }

    // Returns the fragment itself so calls can be chained, as in
    // newInstance().registerCallback(cb).
    fun registerCallback(callback: IGotoPageFragmentCallback): GotoPageBottomSheetDialogFragment {
        this.callback = callback
        return this
    }

    // After the base setup, the parent of the inflated layout gets a transparent background.
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }
}
