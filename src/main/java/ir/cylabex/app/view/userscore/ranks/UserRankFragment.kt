/*
 * Shows a ranking list and a list of ranking filters, both filled by background jobs whose results
 * come back as EventBus events. The fragment registers in onCreate and unregisters in onDestroy,
 * so results are only handled between those calls. onInitViews builds both adapters, shows a
 * progress dialog, and schedules the filter-list job and a ranking job with filter id 0.
 * onEventReceived routes each ResponseEvent by its job id and replaces the matching adapter's
 * whole data list. Tapping a filter row schedules a new ranking job for that filter, and tapping
 * the top card opens or closes the filter panel.
 */
package ir.cylabex.app.view.userscore.ranks

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.rank.RankFilterListSuccessEvent
import ir.cylabex.app.logic.event.rank.RankingSuccessEvent
import ir.cylabex.app.logic.rate.RankFilterListJob
import ir.cylabex.app.logic.rate.RankingJob
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.generateJobId
import ir.cylabex.app.tools.util.setTintColor
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.userscore.ranks.adapter.FilterRankListAdapter
import ir.cylabex.app.view.userscore.ranks.adapter.RankListAdapter
import ir.cylabex.app.view.userscore.ranks.dataholder.FilterRankDataHolder
import ir.cylabex.app.view.userscore.ranks.dataholder.NearRankDataHolder
import ir.cylabex.app.view.userscore.ranks.dataholder.RankDataHolder
import kotlinx.android.synthetic.main.fragment_user_rank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class UserRankFragment : BaseFragment(R.layout.fragment_user_rank), OnRecyclerViewItemClickListener {

    private var adapter: RankListAdapter? = null
    private var filterAdapter: FilterRankListAdapter? = null

    /**
     * Tracks whether optionLinearLayout is shown; it starts false, so the first toggle opens the
     * panel.
     */
    private var isShowOption = false
    private fun initShowHide() {
        // A CHANGING transition on the root animates the resize when the option panel appears or
        // disappears.
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        (rootLayout as ViewGroup).layoutTransition = layoutTransition
        topCardView.setOnClickListener {
            setShowHide()
        }
    }

    private fun setShowHide() {
        // The arrow is turned together with the panel: 270 degrees when hidden and 90 when shown.
        // The flag is flipped last, so the branch reads the old state.
        if (isShowOption) {
            optionLinearLayout.visibility = View.GONE
            showOptionButton.rotation = 270F
        } else {
            optionLinearLayout.visibility = View.VISIBLE
            showOptionButton.rotation = 90F
        }
        isShowOption = !isShowOption
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance() = UserRankFragment().apply { arguments = Bundle() }

        /**
         * Both ids are created once, when the companion is first used, so every fragment instance
         * shares them. onEventReceived tells responses apart only by these ids.
         */
        val JOB_ID_RANKING: String = generateJobId()
        val JOB_ID_RANK_FILTER_LIST: String = generateJobId()
    }

    /**
     * Runs on the main thread because it updates adapters and views. Each branch casts to the
     * success type paired with its job id, which assumes each id is only posted with that event
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        when (event.jobId) {
            JOB_ID_RANK_FILTER_LIST -> {
                val responseEvent = event as RankFilterListSuccessEvent
                val responseModel = responseEvent.responseModel
                // A null or empty result leaves the current filter list in place rather than
                // showing only the "all" row.
                if (responseModel.result != null && responseModel.result!!.isNotEmpty()) {
                    val liData = ArrayList<PrimeDataHolder>()
                    //add the "all" filter option
                    liData.add(FilterRankDataHolder(0, getString(R.string.ranking_all), 0, 0, true))
                    for (data in responseModel.result!!) {
                        liData.add(
                            FilterRankDataHolder(
                                data.id,
                                data.title,
                                data.startTime,
                                data.expireTime,
                                data.active
                            )
                        )
                    }
                    //update ui
                    filterAdapter?.replaceDataList(liData)
                }
            }
            JOB_ID_RANKING -> {
                val rankingSuccessEvent = event as RankingSuccessEvent
                val responseModel = rankingSuccessEvent.responseModel
                val c = requireContext()
                // The stored user id is compared as a Long with each row's userId; a row with a
                // null userId never counts as the user's own row.
                val id = PreferenceManager.getInstance(c).userId.toLong()
                val liData = ArrayList<PrimeDataHolder>()
                //add top list
                responseModel.result?.topList?.forEach {
                    //add list of top users + me
                    liData.add(RankDataHolder(it, it.userId?.equals(id) == true))
                }
                // The near marker row always sits between the top list and the near list, even
                // when either list is null or empty. For example, 3 top rows and 2 near rows give
                // 6 items.
                liData.add(NearRankDataHolder())
                //add rows near me
                responseModel.result?.nearList?.forEach {
                    liData.add(RankDataHolder(it, it.userId?.equals(id) == true))
                }
                //update list
                adapter?.replaceDataList(liData)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        ratingBar.setTintColor(R.color.colorPrimary)
        initShowHide()

        adapter = PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set()
            .build(RankListAdapter::class.java)


        filterAdapter = PrimeAdapter.with(filterRecyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setDivider()
            .setNestedScrollingEnabled(false)
            .set()
            .build(FilterRankListAdapter::class.java)

        // Both jobs are scheduled at once. The first ranking request uses filter id 0, the same id
        // that the "all" row carries.
        ProgressDialogManager.getInstance(requireActivity()).show()
        RankFilterListJob(JOB_ID_RANK_FILTER_LIST).schedule(requireContext())
        RankingJob(JOB_ID_RANKING, 0).schedule(requireContext())
    }

    /**
     * Only filter rows react. The filter's title is shown and the panel is toggled, which closes
     * it if it was open. The ranking is then reloaded for that filter, and a null id falls back to
     * 0, as for "all".
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is FilterRankDataHolder) {
            scoreTitleTextView.text = primeDataHolder.title.toString()
            setShowHide()
            ProgressDialogManager.getInstance(requireActivity()).show()
            RankingJob(JOB_ID_RANKING, primeDataHolder.id ?: 0).schedule(requireContext())
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
        //for disable
    }
}
