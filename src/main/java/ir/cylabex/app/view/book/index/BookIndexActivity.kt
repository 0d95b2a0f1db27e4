/*
 * The screen hosts the book index fragment and is started for a result. It hands the fragment a
 * book id and the list of index entries already expanded. The screen can close by back or by
 * picking an entry, and either way it returns RESULT_OK with the fragment's current expanded set
 * under ARG_EXPANDED_LIST. Picking an entry also adds that entry's page under ARG_PAGE_NUMBER.
 */
package ir.cylabex.app.view.book.index

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import ir.cylabex.app.R
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.book.index.callback.IBookIndexFragmentCallback
import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder
import kotlinx.android.synthetic.main.activity_book_index.*
import org.jetbrains.anko.intentFor

class BookIndexActivity : BaseActivity(true), IBookIndexFragmentCallback {

    companion object {
        const val REQUEST_CODE = 12

        const val ARG_BOOK_ID = "ARG_BOOK_ID"
        const val ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER"
        const val ARG_EXPANDED_LIST = "ARG_EXPANDED_LIST"

        /**
         * Both extras go into the intent. REQUEST_CODE identifies the result in the calling
         * activity's onActivityResult.
         */
        fun start(activity: Activity, bookId: Int, expandedIndexList: ArrayList<Int>) {
            activity.startActivityForResult(
                activity.intentFor<BookIndexActivity>(
                    ARG_BOOK_ID to bookId,
                    ARG_EXPANDED_LIST to expandedIndexList),
                REQUEST_CODE)
        }
    }

    private lateinit var fragment: BookIndexFragment

    override fun onBackPressed() {
        val intent = Intent().apply {
            // The set is copied into an ArrayList so it can be stored in the intent. No page
            // number is included on back.
            putExtra(ARG_EXPANDED_LIST, ArrayList(fragment.getExpandedSet()))
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(R.layout.activity_book_index)
        setSupportActionBar(toolbar)
        title = ""

        // A missing id reads as 0, and a missing list extra comes back as null.
        val bookId = intent.getIntExtra(ARG_BOOK_ID, 0)
        val expandedIndexList = intent.getIntegerArrayListExtra(ARG_EXPANDED_LIST)

        fragment = supportFragmentManager.findFragmentById(R.id.fragment) as BookIndexFragment
        fragment.setExpandedIndexList(expandedIndexList)
        fragment.registerCallback(this)
        fragment.setBookId(bookId)
    }

    override fun onIndexClick(dataHolder: IndexDataHolder) {
        val intent = Intent().apply {
            putExtra(ARG_PAGE_NUMBER, dataHolder.bookIndex.page)
            putExtra(ARG_EXPANDED_LIST, ArrayList(fragment.getExpandedSet()))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
