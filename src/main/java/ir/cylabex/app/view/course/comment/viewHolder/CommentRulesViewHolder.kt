/*
 * Binds a comment-rules list item; the data holder is not read, so binding only installs a tap
 * handler on the show-all text that lets the rules text grow to its full height.
 */
package ir.cylabex.app.view.course.comment.viewHolder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate
import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.course.comment.dataHolder.CommentRulseDataHolder
import kotlinx.android.synthetic.main.list_item_comment_rules.view.*

class CommentRulesViewHolder(delegate: PrimeDelegate) : PrimeViewHolder<CommentRulseDataHolder>(delegate, R.layout.list_item_comment_rules) {

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun bindDataToView(dataHolder: CommentRulseDataHolder) {
        // Expands the rules text and hides the "show all" overlay
        itemView.showAllRulesTextView.setOnClickListener {
            itemView.showAllRulesFrameLayout.visibility = View.GONE
            // Converts 8 dp to whole pixels for the right margin; at a density of 2.0 this gives
            // 16 px.
            val dp = KeyboardUtils.dpConverter.dpToPx(itemView.context, 8f).toInt()
            val layoutParam = itemView.rulesTextView.layoutParams as LinearLayout.LayoutParams
            // Replacing the earlier height with WRAP_CONTENT lets every line of the rules show.
            layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParam.setMargins(1, 1, dp, 1)
            // Layout params must be assigned back for the view to lay out again with them.
            itemView.rulesTextView.layoutParams = layoutParam
        }
    }
}
