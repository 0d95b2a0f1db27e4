/*
 * Shows one intro page whose image, title and message are resource ids passed through the fragment
 * arguments.
 */
package ir.cylabex.app.view.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseFragment

/**
 * One intro page: an image, a title and a message, all given as resource ids.
 */
class IntroFragment : BaseFragment(R.layout.fragment_intro) {

    companion object {
        private const val ARG_IMAGE = "ARG_IMAGE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        /**
         * The ids are stored in the arguments, so the page can be rebuilt from them when the
         * fragment is recreated.
         */
        fun newInstance(image: Int, title: Int, message: Int): IntroFragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE, image)
            args.putInt(ARG_TITLE, title)
            args.putInt(ARG_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the fragment was created without newInstance and so has no
        // arguments.
        val args = requireArguments()
        rootView.findViewById<ImageView>(R.id.imageView).setImageResource(args.getInt(ARG_IMAGE))
        rootView.findViewById<TextView>(R.id.titleTextView).setText(args.getInt(ARG_TITLE))
        rootView.findViewById<TextView>(R.id.messageTextView).setText(args.getInt(ARG_MESSAGE))
    }
}
