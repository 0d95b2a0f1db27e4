/*
 * A bottom sheet that shows a description string passed in through its arguments. newInstance
 * packs the title and description into the argument bundle, and onInitViews reads only the
 * description back, falling back to an empty string. setupDialog gives the sheet's parent
 * container a transparent background. onDismiss hides the keyboard after the base dismissal has
 * run.
 */
package ir.cylabex.app.view.course.courseparticipate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment

class CourseBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.course_bottom_sheet) {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(activityContext)
    }

    override fun onInitViews(rootView: View) {
        rootView.findViewById<AppCompatTextView>(AppViewIds.decTextView).text = (arguments?.getString(ARG_DESC) ?: "")
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View)?.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESC = "ARG_DESC"
        /**
         * Both parameters default to empty strings, so newInstance() with no values still writes
         * both keys into the bundle.
         */
        fun newInstance(title: String = "", description: String = "") = CourseBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_DESC, description)
            }
        }
    }
}
