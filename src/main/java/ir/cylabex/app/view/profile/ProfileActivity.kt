/*
 * Shows the profile screen around a ProfileFragment and acts as its callback. Saving checks the
 * fragment's gender and national code, then schedules an UpdateUserInfoJob tagged with
 * JOB_ID_UPDATE_USER_INFO. The reply comes back through an EventBus subscription on the main
 * thread, which copies the returned user into PreferenceManager, shows a toast and closes the
 * screen. The options menu offers sign-out, which, after confirmation, clears stored credentials
 * and the token, empties the database in the background and finishes.
 */
package ir.cylabex.app.view.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.user.UpdateUserInfoSuccessEvent
import ir.cylabex.app.logic.account.Gender
import ir.cylabex.app.logic.account.UpdateUserInfoJob
import ir.cylabex.app.logic.webservice.TokenManager
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.NationalCodeValidator
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager

class ProfileActivity : BaseActivity(true), IProfileFragmentCallback {
    private var fragment: ProfileFragment? = null

    companion object {
        /**
         * Created once and shared by the scheduled job and the event filter, so the response can
         * be matched to this screen's update.
         */
        val JOB_ID_UPDATE_USER_INFO = JobIdFactory.create(this)

        fun start(context: Context) {
            val i = context.intentFor<ProfileActivity>()
            // NEW_TASK lets this be started from a non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        setSupportActionBar((find<Toolbar>(AppViewIds.toolbar)))

        title = ""

        // The view with id fragment in the layout is expected to be a ProfileFragment; registering
        // this activity lets the fragment reach onSaveClicked.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment) as ProfileFragment
        fragment?.registerCallback(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sign_out -> {
                onSignOutClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onSignOutClicked() {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        alertDialogBuilder.setMessage(getString(R.string.sign_out_message))
        alertDialogBuilder.setNegativeButton(R.string.action_no, { dialog, which -> })
        alertDialogBuilder.setPositiveButton(R.string.sign_out, { dialog, which ->
            val preferenceManager = PreferenceManager.getInstance(this@ProfileActivity)
            // -1 and null mark the signed-out state; the table wipe runs off the main thread, and
            // finish() does not wait for it.
            preferenceManager.userId = -1
            preferenceManager.password = null
            TokenManager.INSTANCE.setToken(null)
            preferenceManager.doAsync {
                AppDatabase.getInstance(this@ProfileActivity).clearAllTables()
            }
            finish()
        })
        alertDialogBuilder.create().run {
            // Must be requested before show() to remove the dialog title.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Any event carrying this job id is cast to UpdateUserInfoSuccessEvent. A null result
        // leaves preferences unchanged but still shows the toast and finishes.
        if (event.jobId == JOB_ID_UPDATE_USER_INFO) {
            val user = (event as UpdateUserInfoSuccessEvent).responseModel.result
            user?.let {
                it.run {
                    // Inside run, this is the returned user and it is the preference store.
                    PreferenceManager.getInstance(applicationContext).let {
                        it.firstName = this.firstName
                        it.lastName = this.lastName
                        it.fatherName = this.fatherName
                        it.nationalCode = this.nationalCode
                        it.avatar = this.avatar?.url
                        it.email = this.email
                        // The gender string must match a Gender constant name, since valueOf
                        // throws otherwise.
                        it.gender = this.gender?.let { it1 -> Gender.valueOf(it1) }
                        it.birthDate = this.birthDate
                    }
                }
            }
            Toast.makeText(this, getString(R.string.profile_info_successfully_updated), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onSaveClicked() {
        fragment?.let { f ->
            val errorMessage = when {
                f.gender() == null -> f.getString(R.string.gender_can_t_be_empty)
                f.nationalCode().isBlank() || NationalCodeValidator.instance.isValid(f.nationalCode()) -> {
                    KeyboardUtils.hideKeyboard(this)
                    ProgressDialogManager.getInstance(this).show()
                    UpdateUserInfoJob(JOB_ID_UPDATE_USER_INFO, null, f.firstName(), f.lastName(), f.fatherName(), f.email(), f.nationalCode(), f.gender(), -1).schedule(applicationContext)
                    return@onSaveClicked
                }
                else -> f.getString(R.string.national_code_is_invalid)
            }

            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        }

    }
}
