/*
 * Bottom sheet whose send button shows a progress dialog and checks connectivity half a second
 * later; when online it shows a confirmation toast and closes, and when offline it shows an error
 * toast and stays open. The cancel button only closes the sheet. Every close path also hides the
 * keyboard.
 */
package ir.cylabex.app.view.course.comment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.NetworkUtils
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager

class ReportBottomSheetDialogFragment : BaseBottomSheetDialogFragment(
        R.layout.report_bottom_sheet
) {

    /**
     * Makes the container holding rootView transparent, so only the inflated layout's own
     * background is drawn.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                        activityContext as Context,
                        R.color.transparent
                )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: cancel, a successful send or any other close, so the keyboard
        // never outlives the sheet.
        KeyboardUtils.hideKeyboard(activityContext)
    }

    override fun onInitViews(rootView: View) {
        rootView.findViewById<AppCompatButton>(AppViewIds.sendButton).setOnClickListener {
            // Shows progress briefly, then reports the result based on connectivity
            val hostActivity = requireActivity()
            // The activity is captured before the delay, so the same manager instance is dismissed
            // even if the fragment detaches meanwhile.
            ProgressDialogManager.getInstance(hostActivity).show()
            Handler().postDelayed({
                ProgressDialogManager.getInstance(hostActivity).dismiss()
                // Progress is dismissed before this check so it can't stay stuck; if the fragment
                // was removed during the 500 ms, requireActivity and getString would throw, so the
                // rest is skipped.
                if (!isAdded) return@postDelayed
                if (NetworkUtils.isNetworkAvailable(activityContext)) {
                    Toast.makeText(
                            requireActivity(),
                            getString(R.string.report_to_admin),
                            Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                } else {
                    // Offline case: the sheet stays open so send can be pressed again.
                    Toast.makeText(
                            requireActivity(),
                            getString(R.string.internet_connection_failed),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }

        rootView.findViewById<AppCompatButton>(AppViewIds.cancelButton).setOnClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * Arguments start as an empty bundle; nothing is passed in.
         */
        fun newInstance() = ReportBottomSheetDialogFragment().apply {
            arguments = Bundle()
        }
    }
}
