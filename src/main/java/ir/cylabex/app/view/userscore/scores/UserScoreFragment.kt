/*
 * Shows the user's score history with a list of rank periods to filter it by. onInitViews builds
 * two PrimeAdapter lists, shows a progress dialog and schedules a filter-list job and a
 * rate-history job. Their replies come back as ResponseEvent objects on the main thread through
 * EventBus, registered in onCreate and unregistered in onDestroy, and onEventReceived routes them
 * by job id into the adapters. Clicking a filter entry toggles the option panel and requests the
 * history again for that entry's start and expire times.
 */
package ir.cylabex.app.view.userscore.scores

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.rank.RankFilterListSuccessEvent
import ir.cylabex.app.logic.event.rank.RateHistorySuccessEvent
import ir.cylabex.app.logic.rate.RankFilterListJob
import ir.cylabex.app.logic.rate.RateHistoryJob
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.color
import ir.cylabex.app.tools.util.generateJobId
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.userscore.ranks.adapter.FilterRankListAdapter
import ir.cylabex.app.view.userscore.ranks.dataholder.FilterRankDataHolder
import ir.cylabex.app.view.userscore.adapter.ScoreListAdapter
import ir.cylabex.app.view.userscore.scores.dataholder.ScoreDataHolder
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class UserScoreFragment : BaseFragment(R.layout.fragment_user_score), OnRecyclerViewItemClickListener {

    companion object {
        /**
         * Companion values are set once when the class loads and shared by every instance, so both
         * requests and replies match on these ids; events with other ids fall through the when.
         */
        val JOB_ID_RATE_HISTORY = generateJobId()
        val JOB_ID_RANK_FILTER_LIST = generateJobId()

        fun newInstance(): UserScoreFragment {
            val fragment = UserScoreFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: ScoreListAdapter? = null
    private var filterAdapter: FilterRankListAdapter? = null

    /**
     * Starts false, so the first setShowHide call shows the option panel and turns the arrow to 90
     * degrees.
     */
    private var isShowOption = false

    private fun initShowHide() {
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)

        (view?.findViewById<View>(AppViewIds.rootLayout) as ViewGroup).layoutTransition = transition
        // The CHANGING transition animates the root layout as the option panel appears or
        // disappears.
        view?.findViewById<CardView>(AppViewIds.topCardView)!!.setOnClickListener { setShowHide() }
    }

    private fun setShowHide() {

        if (isShowOption) {
            view?.findViewById<LinearLayout>(AppViewIds.optionLinearLayout)!!.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(AppViewIds.showOptionButton)!!.rotation = 270f
        } else {
            view?.findViewById<LinearLayout>(AppViewIds.optionLinearLayout)!!.visibility = View.VISIBLE
            view?.findViewById<AppCompatImageView>(AppViewIds.showOptionButton)!!.rotation = 90f
        }

        isShowOption = !isShowOption

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register event bus receiver by class instance
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregister event bus receiver by object
        EventBus.getDefault().unregister(this)
    }

    //***** EventBus *****//

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_RANK_FILTER_LIST -> {

                // Any event carrying this id must be a RankFilterListSuccessEvent, or the cast
                // throws ClassCastException.
                with((event as RankFilterListSuccessEvent).responseModel) {
                    // A null or empty result returns before replaceDataList, so the filter list
                    // keeps its earlier entries.
                    if (this.result == null || this.result.isEmpty()) return

                    val datas = ArrayList<FilterRankDataHolder>()
                    // The leading entry has id 0 and zero start and expire times, the same 0, 0
                    // range that onInitViews requests for the unfiltered history.
                    datas.add(FilterRankDataHolder(0, getString(R.string.score_all), 0L, 0L, true))

                    for (rank in this.result) {
                        datas.add(
                            FilterRankDataHolder(
                                id = rank.id,
                                title = rank.title,
                                startTime = rank.startTime,
                                expireTime = rank.expireTime,
                                active = rank.active
                            )
                        )
                    }

                    filterAdapter?.replaceDataList(datas)
                }

            }
            JOB_ID_RATE_HISTORY -> {

                with((event as RateHistorySuccessEvent).responseModel) {
                    val scoreDatas = ArrayList<ScoreDataHolder>()
                    // Sums the rate of each item in this reply, counting null as 0; rates 5, null
                    // and 3 give 8.
                    var userTotalRate = 0

                    this.result?.forEach {
                        // A missing model text falls back to the generic title; a missing
                        // description becomes a formatted string using the model's rate, then the
                        // item's rate, then 0.
                        scoreDatas.add(
                            ScoreDataHolder(
                                title = it.rateModel?.text ?: getString(R.string.title),
                                subtitle = it.rateModel?.description ?: String.format(
                                    Locale.getDefault(),
                                    getString(R.string.container_rate_item_description),
                                    it.rateModel?.rate ?: it.rate ?: 0
                                ),
                                score = it.rate ?: 0
                            )
                        )

                        userTotalRate += (it.rate ?: 0)
                    }

                    // Stored so that onInitViews can show a total at once, before the next history
                    // reply arrives.
                    PreferenceManager.getInstance(requireContext()).userTotalRate = userTotalRate

                    adapter?.replaceDataList(scoreDatas)

                    // Safe call because the subscription lasts until onDestroy, after which the
                    // view may already be gone.
                    view?.findViewById<AppCompatTextView>(AppViewIds.userRateTextView)?.text = "$userTotalRate"
                }

            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        view?.findViewById<RatingBar>(AppViewIds.ratingBar)!!.color(R.color.colorPrimary)

        // Shows the stored total from the last history reply until the new one replaces it.
        view?.findViewById<AppCompatTextView>(AppViewIds.userRateTextView)!!.text =
            "${PreferenceManager.getInstance(activityContext).userTotalRate}"

        initShowHide()

        // Only the filter list gets the click listener and a divider, so onItemClick fires only
        // for filter rows.
        com.aminography.primeadapter.PrimeAdapter.with(view?.findViewById<RecyclerView>(AppViewIds.filterRecyclerView)!!)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this).setHasFixedSize(true).setDraggable(false).setExpandable(false).setDivider().setNestedScrollingEnabled(false).set()
            .also { filterAdapter = it.build(FilterRankListAdapter::class.java) }

        com.aminography.primeadapter.PrimeAdapter.with(view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!)
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true).setDraggable(false).setExpandable(false).setNestedScrollingEnabled(false).set()
            .also { adapter = it.build(ScoreListAdapter::class.java) }


        // One dialog is shown for both requests scheduled below.
        ProgressDialogManager.getInstance(requireActivity()).show()

        RankFilterListJob(JOB_ID_RANK_FILTER_LIST).schedule(requireContext())
        // The last two arguments stand where onItemClick passes a filter entry's start and expire
        // times; here both are 0, matching the leading filter entry.
        RateHistoryJob(JOB_ID_RATE_HISTORY, 0, 100, 0, 0).schedule(requireContext())

    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is FilterRankDataHolder) {
            // setShowHide toggles, so this collapses the panel only while isShowOption is true.
            setShowHide()

            // The title gains a trailing colon; a null title appears as the text null.
            view?.findViewById<AppCompatTextView>(AppViewIds.scoreTitleTextView)!!.text = "${primeDataHolder.title}:"

            ProgressDialogManager.getInstance(requireActivity()).show()

            // Reuses the history job id, so the reply replaces the score list and overwrites the
            // stored total with the sum for this period alone.
            RateHistoryJob(
                JOB_ID_RATE_HISTORY,
                0,
                100,
                primeDataHolder.startTime ?: 0,
                primeDataHolder.expireTime ?: 0
            ).schedule(requireContext())

        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {}

}
