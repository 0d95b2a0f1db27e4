package ir.cylabex.app.view.book.pager

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import br.tiagohm.markdownview.MarkdownView

import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.core.MyWebViewClient

/**
 * Shows one page of converted Markdown with the reader's page style; selected-text actions and
 * highlight links go to the reader's text action callback.
 */
class BookPageFragment : BaseFragment(R.layout.fragment_book_page) {

    companion object {
        private const val ARG_SOURCE_TEXT = "ARG_SOURCE_TEXT"
        private const val ARG_PAGE_ID = "ARG_PAGE_ID"

        fun newInstance(sourceText: String, pageId: Int, callback: IBookPageCallback): Fragment {
            val args = Bundle()
            args.putString(ARG_SOURCE_TEXT, sourceText)
            args.putInt(ARG_PAGE_ID, pageId)
            val fragment = BookPageFragment()
            fragment.arguments = args
            // Kept in a field, like the other callbacks handed to fragments here.
            fragment.callback = callback
            return fragment
        }
    }

    private var callback: IBookPageCallback? = null

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        val markdownView = rootView.findViewById<MarkdownView>(R.id.markdownView)
        (callback ?: parentFragment as? IBookPageCallback ?: activity as? IBookPageCallback)?.let {
            markdownView.addStyleSheet(it.getPageStyle())
            markdownView.setTextActionCallback(it.getTextActionCallback())
            markdownView.webViewClient = MyWebViewClient(it.getTextActionCallback())
        }
        markdownView.loadMarkdown(arguments?.getString(ARG_SOURCE_TEXT) ?: "")
    }
}
