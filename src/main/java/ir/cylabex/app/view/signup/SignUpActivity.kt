/*
 * Runs the whole signup flow by switching between four fragments (splash, phone, code, invitation)
 * that are all added once to one container and toggled with hide/show. onCreate sizes and animates
 * the logo, shows the splash, then moves to the phone tab after two seconds. Fragment callbacks
 * schedule background jobs with fixed job ids, and the server replies arrive through
 * onEventReceived, which advances the tab, stores the user profile, or finishes. phoneNumber is
 * set by onPhoneConfirmClicked and read with !! by onCodeConfirmClicked, so the phone step must
 * run before a code is submitted.
 */
package ir.cylabex.app.view.signup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.iid.FirebaseInstanceId
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.user.InvitationCodeSuccessEvent
import ir.cylabex.app.logic.event.user.SubmitVerificationCodeSuccessEvent
import ir.cylabex.app.logic.account.Gender
import ir.cylabex.app.logic.account.InvitationCodeJob
import ir.cylabex.app.logic.account.RefreshFirebaseTokenJob
import ir.cylabex.app.logic.account.RequestVerificationCodeJob
import ir.cylabex.app.logic.account.SubmitVerificationCodeJob
import ir.cylabex.app.logic.webservice.response.user.SubmitVerificationCodeResponseModel
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.DigitConverter
import ir.cylabex.app.tools.HashUtils
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.loadImage
import ir.cylabex.app.view.base.BaseActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

/**
 * This class is responsible of managing all signup process.
 */
class SignUpActivity : BaseActivity(), ISignUpCallback {

    /**
     * Every job scheduled here carries one of these ids, and onEventReceived routes each response
     * by matching event.jobId against them, so the three values must differ from each other.
     */
    companion object {
        val JOB_ID_REQUEST_VERIFICATION_CODE = JobIdFactory.generateJobId(Companion)
        val JOB_ID_SUBMIT_VERIFICATION_CODE = JobIdFactory.generateJobId(Companion)
        val JOB_ID_INVITATION_CODE = JobIdFactory.generateJobId(Companion)

        /**
         * Start [SignUpActivity].
         */
        fun start(context: Context) {

            // create starter intent for signup activity
            val intent: Intent = context.intentFor<SignUpActivity>()

            // add necessary flags in the intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // finally, launch activity
            context.startActivity(intent)

        }
    }

    /**
     * Assigned only after the SMS retriever starts successfully, so every unregister call first
     * checks isInitialized.
     */
    private lateinit var smsBroadcastReceiver: BroadcastReceiver

    /**
     * These instances live as long as the activity and are only hidden or shown, never replaced,
     * so text typed into a fragment survives tab switches.
     */
    private val splashFragment = SplashFragment.newInstance().registerCallback(this)
    private val phoneFragment = PhoneFragment.newInstance().registerCallback(this)
    private val codeFragment = CodeFragment.newInstance().registerCallback(this)
    private val invitationCodeFragment = InvitationCodeFragment.newInstance().registerCallback(this)

    private var currentState: TabState = TabState.SPLASH
    /**
     * Holds the number with a "00" prefix added, e.g. input "9121234567" is stored as
     * "009121234567"; onResendCodeClicked strips those two characters again.
     */
    private var phoneNumber: String? = null


    /**
     * Filled in onCreate before startAnimation reads it; if the order were reversed, the logo
     * would translate by 0.
     */
    private var logoImageViewTopPosition: Double = 0.0


    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        setContentView(R.layout.activity_sign_up)

        // All four fragments share one container and overlap, so visibility is controlled only by
        // the hide/show calls in setTabStateFragment.
        supportFragmentManager.beginTransaction()
                .add(R.id.containerFrameLayout, splashFragment)
                .add(R.id.containerFrameLayout, phoneFragment)
                .add(R.id.containerFrameLayout, codeFragment)
                .add(R.id.containerFrameLayout, invitationCodeFragment)
                .commit()

        setTabStateFragment(TabState.SPLASH).commit()

        // set logo image
        findViewById<AppCompatImageView>(AppViewIds.headerImageView1).loadImage(R.drawable.img_holy_circle)
        findViewById<AppCompatImageView>(AppViewIds.headerImageView2).loadImage(R.drawable.img_cylabex_name_2)


        // Worked example for a 1080x1920 screen at density 3: logo width 918, top = 960 -
        // (0.65*918)/2 - 60 ≈ 601.65 px. The 0.65 matches the scale applied in startAnimation, so
        // the shrunken logo ends up about 20dp above the screen's top edge. screenSize.y / 2 is
        // integer division.
        val screenSize: Point = KeyboardUtils.getScreenSize(applicationContext)
        val logoImageWidth = screenSize.x * 0.85
        logoImageViewTopPosition = (screenSize.y / 2) - ((0.65 * logoImageWidth) / 2) - dip(20)

        val logoWidth = logoImageWidth.toInt()
        // Both header images are made square at the same size so they stack exactly on each other.
        findViewById<AppCompatImageView>(AppViewIds.headerImageView1).layoutParams.let {
            it.height = logoWidth
            it.width = logoWidth
        }
        findViewById<AppCompatImageView>(AppViewIds.headerImageView2).layoutParams.let {
            it.height = logoWidth
            it.width = logoWidth
        }

        // Rotates around the image's centre, one full turn per 45 seconds at constant speed,
        // forever; only the first header image gets it.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 45000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }

        findViewById<AppCompatImageView>(AppViewIds.headerImageView1).startAnimation(animation)

        startAnimation()


        // Fires at 2000 ms, while the logo is still moving up (1500 to 2500 ms in startAnimation).
        // isFinishing skips the switch if the activity is closing, and commitAllowingStateLoss
        // avoids an exception if state was already saved.
        Handler().postDelayed({
            if (!isFinishing) {

                setTabStateFragment(TabState.PHONE).commitAllowingStateLoss()
                phoneFragment.makeVisible()

            }
        }, 2000)
    }

    override fun onDestroy() {

        super.onDestroy()

        // Unregisters only if a receiver was actually registered.
        if (::smsBroadcastReceiver.isInitialized) {
            unregisterReceiver(smsBroadcastReceiver)
        }

    }


    /**
     * Runs on each phone confirmation, including resend. The retriever starts asynchronously, and
     * the receiver is registered only in its success callback. Failure is just logged, so the user
     * must type the code by hand.
     */
    private fun initSmsBroadcastReceiver() {
        val client = SmsRetriever.getClient(applicationContext)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            // Successfully started retriever, expect broadcast intent
            Log.d("FFF", "Successfully started retriever")
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The highest priority lets this receiver get the ordered broadcast first, which the
            // abortBroadcast call in SmsBroadcastReceiver relies on.
            intentFilter.priority = Int.MAX_VALUE

            // drop the receiver of an earlier request so only one stays registered
            if (::smsBroadcastReceiver.isInitialized) {
                unregisterReceiver(smsBroadcastReceiver)
            }
            smsBroadcastReceiver = SmsBroadcastReceiver()
            registerReceiver(this.smsBroadcastReceiver, intentFilter)
        }

        task.addOnFailureListener { e ->
            // Failed to start retriever
            Log.e("FFF", "Failed to start retriever")
        }

    }

    /**
     * Reads the Firebase instance token asynchronously and schedules a RefreshFirebaseTokenJob
     * whose id comes from the token. A failed task, a null token or a thrown exception all end
     * silently with nothing scheduled.
     */
    private fun sendFcmTokenToServer() {
        try {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result?.token

                    if (token != null) {
                        RefreshFirebaseTokenJob(JobIdFactory.generateJobId(token), token).schedule(applicationContext)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Sequence: the logo layout fades in from 500 to 1500 ms, then moves up by
     * logoImageViewTopPosition and shrinks to 65% on both axes from 1500 to 2500 ms. Each
     * animate() call goes to the view's single ViewPropertyAnimator.
     */
    private fun startAnimation() {

        findViewById<FrameLayout>(AppViewIds.imageLayout).apply {
            alpha = 0f
        }
        findViewById<FrameLayout>(AppViewIds.imageLayout).animate().apply {
            duration = 1000
            alpha(1f)
            startDelay = 500
        }.start()

        findViewById<FrameLayout>(AppViewIds.imageLayout).animate().apply {
            duration = 1000
            translationY(-logoImageViewTopPosition.toFloat())
            startDelay = 1500
        }.start()

        findViewById<FrameLayout>(AppViewIds.imageLayout).animate().apply {
            duration = 1000
            scaleX(0.65f)
            startDelay = 1500
        }.start()

        findViewById<FrameLayout>(AppViewIds.imageLayout).animate().apply {
            duration = 1000
            scaleY(0.65f)
            startDelay = 1500
        }.start()

    }

    /**
     * Set [TabState] in the screen.
     */
    private fun setTabStateFragment(tabState: TabState): FragmentTransaction {

        // Clears every back-stack entry first, so switching tabs also discards anything
        // onBackPressed would pop.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_enter, R.anim.fragment_exit
                )

        // Each branch leaves exactly one of the four fragments visible. The transaction is
        // returned uncommitted so the caller picks commit or commitAllowingStateLoss.
        when (tabState) {
            // show splash fragment and hide all other fragments
            TabState.SPLASH -> {
                transaction.hide(phoneFragment)
                transaction.hide(codeFragment)
                transaction.hide(invitationCodeFragment)
                transaction.show(splashFragment)
            }
            // show phone fragment and hide all other fragments
            TabState.PHONE -> {
                transaction.hide(splashFragment)
                transaction.hide(codeFragment)
                transaction.hide(invitationCodeFragment)
                transaction.show(phoneFragment)
            }
            // show code fragment and hide all other fragments
            TabState.CODE -> {
                transaction.hide(splashFragment)
                transaction.hide(phoneFragment)
                transaction.hide(invitationCodeFragment)
                transaction.show(codeFragment)
            }
            TabState.INVITATION -> {
                transaction.hide(splashFragment)
                transaction.hide(phoneFragment)
                transaction.hide(codeFragment)
                transaction.show(invitationCodeFragment)
            }
        }

        currentState = tabState

        return transaction
    }

    // Subscribe to the result of the server
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    fun onEventReceived(event: ResponseEvent) {
        // The casts below assume the event class matches its job id; a mismatched event would
        // throw ClassCastException.
        when (event.jobId) {

            // The code was sent, so the user is moved to the code-entry tab.
            JOB_ID_REQUEST_VERIFICATION_CODE -> {
                setTabStateFragment(TabState.CODE).commit()
            }

            JOB_ID_SUBMIT_VERIFICATION_CODE -> {
                // If the result or the user is missing, the method returns and the screen stays on
                // the code tab.
                val data: SubmitVerificationCodeResponseModel.Result = (event as SubmitVerificationCodeSuccessEvent).responseModel.result ?: return
                val user: SubmitVerificationCodeResponseModel.User = data.user ?: return

                PreferenceManager.getInstance(applicationContext).let {
                    // A missing id is stored as -1. The password is passed through
                    // HashUtils.hashRepeatedly with a count of 1 before saving. Gender.valueOf
                    // throws IllegalArgumentException if the server string is not a Gender
                    // constant name.
                    it.userId = user.id ?: -1
                    it.password = HashUtils.hashRepeatedly(user.password, 1)
                    it.firstName = user.firstName
                    it.lastName = user.lastName
                    it.fatherName = user.fatherName
                    it.nationalCode = user.nationalCode
                    it.mobile = user.mobile
                    it.avatar = user.avatar?.url
                    it.email = user.email
                    it.birthDate = user.birthDate
                    it.invitationCode = user.invitationCode
                    it.userTotalRate = user.totalRate
                    it.userMonthRate = user.monthRate
                    it.invited = user.invited
                    it.editable = user.editable
                    it.gender = user.gender?.let { g -> Gender.valueOf(g) }
                }

                // Runs after the profile is saved, whichever branch follows.
                sendFcmTokenToServer()

                // Users already marked as invited skip the invitation step and leave signup.
                if (user.invited) {
                    finish()
                } else {
                    setTabStateFragment(TabState.INVITATION).commit()
                }
            }

            // Handles the reply to an entered invitation code. It shows the server's result text,
            // stores the code the user entered, marks the user as invited and closes signup.
            JOB_ID_INVITATION_CODE -> {
                val responseEvent = (event as InvitationCodeSuccessEvent)

                if (responseEvent.job is InvitationCodeJob) {

                    val message = responseEvent.responseModel.result

                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

                    PreferenceManager.getInstance(this).myFriendInvitationCode = (responseEvent.job as InvitationCodeJob).invitationCode

                    PreferenceManager.getInstance(this).invited = true

                    finish()

                }
            }
        }
    }

    override fun onSignUpWithGoogleClicked() {

        Toast.makeText(this, "Not implemented yet!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Brings both header images to full opacity over 500 ms, then shows the phone tab.
     */
    override fun onSignUpClicked() {

        findViewById<AppCompatImageView>(AppViewIds.headerImageView1).animate().apply {
            alpha(1f)
            duration = 500
        }.start()

        findViewById<AppCompatImageView>(AppViewIds.headerImageView2).animate().apply {
            alpha(1f)
            duration = 500
        }.start()

        setTabStateFragment(TabState.PHONE).commit()

    }

    /**
     * The SMS receiver is prepared before the request job is scheduled, so the retriever is
     * already listening when the code message could arrive.
     */
    override fun onPhoneConfirmClicked(phone: String) {

        phoneNumber = "00$phone"

        initSmsBroadcastReceiver()

        ProgressDialogManager.getInstance(this).show()
        // phoneNumber was assigned just above, so the !! cannot fail here.
        RequestVerificationCodeJob(JOB_ID_REQUEST_VERIFICATION_CODE, phoneNumber!!).schedule(applicationContext)

        // Passes the prefixed number, e.g. "009121234567", for the code tab to use.
        codeFragment.setPhoneNumber(phoneNumber!!)
    }

    override fun onEditPhoneClicked() {

        setTabStateFragment(TabState.PHONE).commit()

    }

    override fun onCodeConfirmClicked(code: String) {

        ProgressDialogManager.getInstance(this).show()
        // Throws NullPointerException if no phone number was confirmed earlier in this activity
        // instance.
        SubmitVerificationCodeJob(JOB_ID_SUBMIT_VERIFICATION_CODE, phoneNumber!!, code).schedule(applicationContext)

    }

    override fun onInvitationCodeClicked(invitationCode: String) {

        // "notNow" is the marker for skipping the invitation code; signup then ends without any
        // request.
        if (invitationCode == "notNow") {

            finish()

        } else {

            ProgressDialogManager.getInstance(this).show()
            InvitationCodeJob(JOB_ID_INVITATION_CODE, invitationCode).schedule(applicationContext)

        }

    }

    /**
     * Clears the code field, strips the "00" prefix (e.g. "009121234567" becomes "9121234567") and
     * reruns onPhoneConfirmClicked. That adds the prefix back, restarts the SMS retriever and
     * requests a new code.
     */
    override fun onResendCodeClicked() {

        if (phoneNumber != null) {
            codeFragment.setActivationCodeText("")
            onPhoneConfirmClicked(phoneNumber!!.substring(2))
        }

    }

    override fun onBackPressed() {
        // When the back stack has entries, the last fragment in the manager's list is removed with
        // the enter/exit animations. The stack is popped 300 ms later so the animation can run
        // first; with an empty stack the default back behaviour applies.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Get the last pushed fragment.
            val fragment = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
            // Setup the animation.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.fragment_enter, R.anim.fragment_exit,
                    R.anim.fragment_enter, R.anim.fragment_exit)
                    .remove(fragment).commit()
            Handler().postDelayed({ supportFragmentManager.popBackStackImmediate() }, 300)
        } else {
            super.onBackPressed()
        }
    }


    // states of tabs.
    enum class TabState {
        /**
         * One value for each fragment; setTabStateFragment maps each value to the single fragment
         * it shows.
         */
        SPLASH, PHONE, CODE, INVITATION
    }


    /**
     * An inner class so it can reach codeFragment and call onCodeConfirmClicked on the activity.
     */
    private inner class SmsBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

                val extras = intent.extras
                // Throws if the intent carries no extras. Only SUCCESS is handled, so a timeout or
                // any other status is ignored.
                val status = extras!![SmsRetriever.EXTRA_STATUS] as Status

                when (status.statusCode) {

                    CommonStatusCodes.SUCCESS -> {
                        // Example: a body "Code: 12345 valid 2 min" is converted to English
                        // digits, reduced to "123452" and cut to "12345". A body with fewer than
                        // five digits makes the method return, so nothing is filled or submitted.
                        val messageBody: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String

                        Log.e("FFF", "--------------- ")

                        // keep only the digits and take the verification code from them
                        val code = DigitConverter.instance.toEnglishDigits(messageBody)?.replace(Regex("[^0-9]"), "")?.takeIf { it.length >= 5 }?.substring(0, 5) ?: return

                        // The code is shown in the field and submitted exactly as if the user had
                        // confirmed it by hand.
                        runOnUiThread {
                            codeFragment.setActivationCodeText(code)
                            this@SignUpActivity.onCodeConfirmClicked(code)
                        }

                        // prevent from repeat receiving sms
                        abortBroadcast()
                    }

                }

            }

        }
    }


}
