/*
 * Loads the matches from the server and shows them in a list with two sections: current matches,
 * then archived ones. onInitViews shows a progress dialog and schedules a MatchListJob. The reply
 * comes back over EventBus to onEventReceived. It is matched by the shared job id and then passed
 * to setTopic, which builds the rows and hands them to setRecycler. Tapping a match opens it
 * through the callback only for logged-in users. Other users get a sign-up prompt.
 */
package ir.cylabex.app.view.match.match

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetMatchListSuccessEvent
import ir.cylabex.app.logic.feedback.MatchListJob
import ir.cylabex.app.logic.webservice.response.match.Match
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.DismissClickListener
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.SignUpClickListener
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder
import ir.cylabex.app.view.match.MatchCallback
import ir.cylabex.app.view.match.match.adapter.MatchListAdapter
import ir.cylabex.app.view.match.match.dataholder.MatchDataHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that lists current and archived matches.
 */
@SuppressLint("SetTextI18n")
class MatchFragment : BaseFragment(R.layout.fragment_match), OnRecyclerViewItemClickListener {

    /**
     * Assigned only in newInstance; onItemClick hands logged-in match taps to it.
     */
    private lateinit var matchCallback: MatchCallback
    /**
     * Paging values passed to MatchListJob; with these the request asks for 10 matches starting at
     * offset 0.
     */
    private val matchSize = 10
    private var matchOffset = 0

    private var title = ""

    /**
     * Nothing is returned here; the result arrives later in onEventReceived, tagged with
     * JOB_ID_REQUEST_MATCHES_LIST.
     */
    private fun getMatchList() {
        val progressDialog = ProgressDialogManager.getInstance(requireActivity())
        progressDialog.show()

        MatchListJob(JOB_ID_REQUEST_MATCHES_LIST, "MATCH",
            matchOffset, matchSize)
            .schedule(activityContext)
    }

    /**
     * Each call builds a fresh adapter on the recycler view, with this fragment as click listener,
     * and loads the flat row list into it.
     */
    private fun setRecycler(dataList: List<PrimeDataHolder>) {
        val recyclerView: RecyclerView = requireView().findViewById(AppViewIds.recyclerView)
        val adapter: MatchListAdapter = com.aminography.primeadapter.PrimeAdapter.with(recyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set()
            .build(MatchListAdapter::class.java)
        adapter.replaceDataList(dataList)
    }

    /**
     * Orders rows as the current title, every unexpired match, then the archive title and the
     * expired matches; for A (live), B (expired), C (live) the rows become current title, A, C,
     * archive title, B.
     */
    private fun setTopic(serverMatchList: List<Match>?) {
        val dataList = mutableListOf<PrimeDataHolder>()

        // A null result throws here; an empty list only shows the empty-state text and leaves the
        // recycler untouched.
        if (serverMatchList!!.isEmpty()) {
            requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
        } else {
            val currentTopicString = getString(R.string.current_match)
            // The current title is added even when every match is expired.
            dataList.add(TitleDataHolder(currentTopicString, R.drawable.ic_match_24dp))

            for (match in serverMatchList) {
                // A null expired flag throws instead of counting as live.
                if (!match.expired!!) {
                    dataList.add(MatchDataHolder(match))
                }
            }

            // The archive title is added once, before the first expired match
            var archiveTitle = true
            // This second pass places expired matches after all live ones whatever their server
            // order; with no expired match, no archive title appears.
            for (match in serverMatchList) {
                if (match.expired!!) {
                    if (archiveTitle) {
                        val archiveTopicString = getString(R.string.archive_match)
                        dataList.add(TitleDataHolder(archiveTopicString, R.drawable.ic_match_24dp))
                        archiveTitle = false
                    }
                    dataList.add(MatchDataHolder(match))
                }
            }

            setRecycler(dataList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
        }
        // Registered from onCreate until onDestroy so the reply to the job started in onInitViews
        // can reach onEventReceived.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so setTopic can touch views; events with other job ids or of other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        if (event.jobId == JOB_ID_REQUEST_MATCHES_LIST) {
            if (event is GetMatchListSuccessEvent) {
                setTopic(event.responseModel.result)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // The request is sent again on every view initialisation.
        getMatchList()

        val toolbar = requireView().findViewById<Toolbar>(AppViewIds.toolbar)
        toolbar.navigationIcon = ContextCompat.getDrawable(activityContext, R.drawable.ic_arrow_forward_black_24dp)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Only match rows react; title rows are ignored.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is MatchDataHolder) {
            val activity = requireActivity()
            if (!PreferenceManager.getInstance(activity).isLogin) {
                val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                builder.setMessage(activity.getString(R.string.needs_login_message))
                builder.setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE)
                builder.setPositiveButton(R.string.action_register, SignUpClickListener(activity))
                val dialog: Dialog = builder.create()
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.show()
            } else {
                matchCallback.clickMatch(primeDataHolder)
            }
        }
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {}

    companion object {
        /**
         * Ties the scheduled job to its response events.
         */
        val JOB_ID_REQUEST_MATCHES_LIST = JobIdFactory.createJobId(Companion)
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The callback is set on the instance rather than in the bundle, so only this factory
         * supplies it.
         */
        fun newInstance(title: String = "", matchCallback: MatchCallback): MatchFragment {
            val fragment = MatchFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            fragment.matchCallback = matchCallback
            return fragment
        }
    }
}
