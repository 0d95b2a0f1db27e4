/*
 * Shows a title and a description passed in through fragment arguments, under a toolbar whose
 * navigation icon goes back. newInstance stores both strings in a Bundle, onCreate reads them back
 * into fields, and onInitViews writes them to the two text views once the view exists.
 */
package ir.cylabex.app.view.match

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseFragment

@SuppressLint("SetTextI18n")
class ShowTextFragment : BaseFragment(R.layout.fragment_show_text) {

    private var title: String = ""
    private var desc: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument becomes an empty string, so the fields are never null when
            // onInitViews runs.
            title = it.getString(ARG_TITLE) ?: ""
            desc = it.getString(ARG_DESC) ?: ""
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // The toolbar is looked up through requireView(), so this only works after the fragment's
        // view has been created.
        requireView().findViewById<Toolbar>(AppViewIds.toolbar).navigationIcon =
            ContextCompat.getDrawable(
                activityContext,
                R.drawable.ic_arrow_forward_black_24dp
            )
        requireView().findViewById<Toolbar>(AppViewIds.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = title
        requireView().findViewById<TextView>(AppViewIds.descriptionTextView).text = desc
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESC = "ARG_DESC"

        /**
         * Both parameters default to empty strings, so newInstance() with no arguments shows a
         * blank title and description.
         */
        fun newInstance(
            title: String = "",
            desc: String = ""
        ): ShowTextFragment {
            val showTextFragment = ShowTextFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESC, desc)
            showTextFragment.arguments = args
            return showTextFragment
        }
    }
}
