/*
 * Binds one rank entry to a list row: shows the first and last name, or mobileEncoded, or the
 * no_name string when the name is blank, then the rank after a dot and the rate, and outlines the
 * row in blue only when itsMe is set.
 */
package ir.cylabex.app.view.userscore.ranks.viewholder

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.aminography.primeadapter.PrimeViewHolder
import com.aminography.primeadapter.callback.PrimeDelegate
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.userscore.ranks.dataholder.RankDataHolder

class RankViewHolder(delegate: PrimeDelegate) : PrimeViewHolder<RankDataHolder>(delegate, R.layout.list_item_rank) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bindDataToView(dataHolder: RankDataHolder) {
        dataHolder.data.run {
            itemView.run {
                findViewById<AppCompatTextView>(AppViewIds.nameTextView).text =
                        if (("${firstName ?: ""} ${lastName ?: ""}").trim().isBlank())
                            mobileEncoded ?: context.getString(R.string.no_name)
                        else
                            ("${firstName ?: ""} ${lastName ?: ""}")

                findViewById<AppCompatTextView>(AppViewIds.rankTextView).text = ".${rank ?: 0}"
                findViewById<AppCompatTextView>(AppViewIds.scoreTextView).text = "${rate ?: 0}"

                // Both branches set the background, so a recycled row never keeps an earlier
                // stroke.
                if (dataHolder.itsMe)
                    findViewById<LinearLayout>(AppViewIds.containerLinearLayout).setBackgroundResource(R.drawable.stroke_blue_corner)
                else
                    findViewById<LinearLayout>(AppViewIds.containerLinearLayout).setBackgroundResource(0)
            }
        }
    }

}
