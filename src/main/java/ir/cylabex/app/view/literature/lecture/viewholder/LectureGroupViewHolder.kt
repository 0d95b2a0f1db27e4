/*
 * Binds a lecture group header row: its title, its lecture count and a chevron that expands the
 * group through the inherited expansion support. Margins and padding change with the expanded
 * flag, so an open header joins the lecture cards below it.
 */
package ir.cylabex.app.view.literature.lecture.viewholder

import android.view.View
import android.widget.LinearLayout

import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate

import ir.cylabex.app.R
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.view.literature.lecture.callback.ILectureItemCallback
import ir.cylabex.app.view.literature.lecture.dataholder.LectureGroupDataHolder

import kotlinx.android.synthetic.main.list_item_lecture_group.view.*

import java.util.Locale

class LectureGroupViewHolder(delegate: PrimeDelegate, private val callback: ILectureItemCallback?) :
    PrimeViewHolder<LectureGroupDataHolder>(delegate, R.layout.list_item_lecture_group) {

    override fun bindDataToView(dataHolder: LectureGroupDataHolder) = with(itemView) {

        titleTextView.text = dataHolder.lectureGroupEntity.title
        sessionTextView.text =
            String.format(Locale.getDefault(), context.getString(R.string.container_session_count), dataHolder.lectures.size)

        // With no lectures the chevron stays invisible but keeps its space, and the click handler
        // below ignores clicks.
        imageButton.visibility = if (dataHolder.lectures.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        cardView.setOnClickListener {
            if (dataHolder.lectures.isNotEmpty()) {
                // The callback is told before toggleExpansion flips the inherited expanded flag.
                callback?.onExpandClick(dataHolder)
                toggleExpansion()
            }
        }

        imageButton.setImageResource(if (dataHolder.expanded) R.drawable.ic_chevron_up_black_24dp else R.drawable.ic_chevron_down_black_24dp)

        val oneDp = KeyboardUtils.dpToPx(context, 1F).toInt()
        (cardView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 2 * oneDp
            // An expanded header pulls the next card up by 8 oneDp and pads 8 below. This matches
            // the -8 top margin and 8 top padding of lecture cards.
            bottomMargin = if (dataHolder.expanded) -8 * oneDp else 6 * oneDp
        }
        cardView.setContentPadding(0, 0, 0, if (dataHolder.expanded) 8 * oneDp else 0)
    }
}
