package ir.cylabex.app.view.userscore.ranks.viewholder

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.aminography.primeadapter.c_2
import com.aminography.primeadapter.d.b_2
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.view.userscore.ranks.dataholder.RankDataHolder

class RankViewHolder(delegate: b_2) : c_2<RankDataHolder>(delegate, R.layout.list_item_rank) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bindDataToView(dataHolder: RankDataHolder) {
        dataHolder.data.run {
            itemView.run {
                findViewById<AppCompatTextView>(AppViewIds.nameTextView).text =
                        if (("${firstName ?: ""} ${lastName ?: ""}").trim().isBlank())
                            mobileEncoded ?: context.getString(R.string.no_name)
                        else
                            ("${firstName ?: ""} ${lastName ?: ""}")

                // A null rank is shown as ".0", and a null rate below it as "0".
                findViewById<AppCompatTextView>(AppViewIds.rankTextView).text = ".${rank ?: 0}"
                findViewById<AppCompatTextView>(AppViewIds.scoreTextView).text = "${rate ?: 0}"

                // Both branches set the background, so the else branch clears a blue stroke that
                // an earlier itsMe binding may have left on this view.
                if (dataHolder.itsMe)
                    findViewById<LinearLayout>(AppViewIds.containerLinearLayout).setBackgroundResource(R.drawable.stroke_blue_corner)
                else
                    findViewById<LinearLayout>(AppViewIds.containerLinearLayout).setBackgroundResource(0)
            }
        }
    }

}
