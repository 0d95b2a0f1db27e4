/*
 * Shows the user's rate history. Creating the screen shows a progress dialog and starts a
 * rate-history request job, and the result arrives as an event on the main thread. The handler
 * accepts only events carrying this screen's job id. It turns each returned rate into a list row,
 * sums the rates, saves the total to preferences and passes the rows to the hosted fragment.
 */
package ir.cylabex.app.view.userscore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar

import ir.cylabex.app.R
import ir.cylabex.app.logic.f.d.ServiceEvent
import ir.cylabex.app.logic.f.l.RateHistoryEvent
import ir.cylabex.app.logic.g.d.RequestJob
import ir.cylabex.app.logic.g.l.RateHistoryJob
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.l.JobIds
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.userscore.dataholder.ScoreDataHolder

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.intentFor

class UserScoreActivity : BaseActivity(true) {

    private var fragment: UserScoreFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_score)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = ""

        // Unchecked cast: the layout must host a UserScoreFragment under this id, or creation
        // throws.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment) as UserScoreFragment

        ProgressDialogManager.getInstance(this).show()
        // This job id is what the event handler matches to pick out this screen's response.
        val rateHistoryJob: RequestJob = RateHistoryJob(JOB_ID_RATE_HISTORY, 0, 100)
        rateHistoryJob.execute(applicationContext)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ServiceEvent) {

        if (event.jobId == JOB_ID_RATE_HISTORY) {
            // Any event with this id is assumed to be a RateHistoryEvent, and the cast throws
            // otherwise.
            val responseModel = (event as RateHistoryEvent).response
            val dataHolderList = ArrayList<ScoreDataHolder>()
            var totalRate = 0

            val result = responseModel.result
            // A null result gives no rows and saves a total of zero.
            if (result != null) {
                for (rate in result) {
                    val title = rate.rateModel?.text ?: getString(R.string.title)
                    // Falls back to a formatted description showing the rate value
                    val description = rate.rateModel?.description
                        ?: String.format(Locale.getDefault(), getString(R.string.container_rate_item_description), rate.rateModel?.rate ?: rate.rate ?: 0)
                    dataHolderList.add(ScoreDataHolder(title, description, rate.rate ?: 0))
                    // Missing rates count as zero, so rates 3, null and 5 give a total of 8.
                    totalRate += rate.rate ?: 0
                }
            }

            // The total is stored before the fragment is asked to update it.
            PreferenceManager.getInstance(applicationContext).setUserTotalRate(totalRate)
            fragment?.setData(dataHolderList)
            fragment?.updateTotalRate()
        }
    }

    companion object {

        val JOB_ID_RATE_HISTORY = JobIds.jobIdFor(UserScoreActivity.Companion)

        fun start(context: Context) {
            val intent = context.intentFor<UserScoreActivity>()
            // Needed when the caller's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
