/*
 * Shows a dashboard menu as a list whose rows depend on whether the user is logged in, with the
 * user's name, phone and a version label above it. newInstance puts the title into the arguments
 * bundle, which onCreate reads back, but assigns the callback straight onto the instance.
 * onInitViews builds the adapter and then calls reload, and onResume calls reload again, so rows
 * and header text follow the current login state. A click is routed by comparing the row's title
 * with string resources, so every label added in reload needs a matching branch in onItemClick.
 */
package ir.cylabex.app.view.main.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.contactus.ContactUsActivity
import ir.cylabex.app.view.course.CourseActivity
import ir.cylabex.app.view.main.MainCallback
import ir.cylabex.app.view.main.activities.InvitationActivity
import ir.cylabex.app.view.main.dashboard.adapter.DashboardListAdapter
import ir.cylabex.app.view.main.dashboard.dataholder.DashboardDataHolder
import ir.cylabex.app.view.profile.ProfileActivity
import ir.cylabex.app.view.signup.SignUpActivity
import ir.cylabex.app.view.userscore.UserScoreRankActivity
import ir.cylabex.app.view.webviewer.WebViewerActivity

@SuppressLint("SetTextI18n")
class DashboardFragment : BaseFragment(R.layout.fragment_dashboard), OnRecyclerViewItemClickListener {

    /**
     * Filled from the arguments in onCreate, falling back to an empty string when the argument is
     * absent.
     */
    private var title = ""

    /**
     * Stays null until onInitViews builds it, and reload reaches it only through a safe call.
     */
    private var adapter: DashboardListAdapter? = null

    /**
     * Set only by newInstance and used when the notes row is clicked; reading it before it is
     * assigned throws, as it is lateinit.
     */
    private lateinit var mainCallback: MainCallback


    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Only the title survives in the arguments bundle, while the callback is held as a plain
         * field.
         */
        fun newInstance(title: String = "", mainCallback: MainCallback): DashboardFragment {
            val fragment = DashboardFragment()
            fragment.mainCallback = mainCallback
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        title = arguments?.getString(ARG_TITLE) ?: ""
    }

    override fun onInitViews(rootView: View, bundle: Bundle?) {
        // Builds the adapter on the layout's recycler view with this fragment as click listener,
        // with dragging, expanding and nested scrolling turned off.
        adapter = PrimeAdapter.with(view?.findViewById<View>(AppViewIds.recyclerView) as RecyclerView)
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemClickListener(this)
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .setNestedScrollingEnabled(false)
                .set()
                .build(DashboardListAdapter::class.java) as DashboardListAdapter

        (view?.findViewById<View>(AppViewIds.versionTextView) as AppCompatTextView).text = "نسخه 1.6.2"
        // Runs after the adapter is built, so replaceDataList has a target.
        reload()
    }

    /**
     * Builds rows in display order: logged in gives 10 rows (account, score, certificate,
     * invitation, notes plus the five shared rows), logged out gives 6 (register/login plus the
     * five shared rows).
     */
    private fun reload() {
        val list = mutableListOf<PrimeDataHolder>()
        // The first row is either the account entry or the register/login entry, never both.
        if (PreferenceManager.getInstance(activityContext).isLogin())
            list.add(DashboardDataHolder(getString(R.string.account), R.drawable.ic_usernew_black_24dp))
        else
            list.add(DashboardDataHolder(getString(R.string.register_login), R.drawable.ic_login_black_24dp))
           // These four rows appear only for a logged-in user.
           if (PreferenceManager.getInstance(activityContext).isLogin()) {
           list.add(DashboardDataHolder(getString(R.string.my_score), R.drawable.ic_score_black_24dp))
           list.add(DashboardDataHolder(getString(R.string.my_certificate), R.drawable.ic_certificate_black_24dp))
           list.add(DashboardDataHolder(getString(R.string.invitation), R.drawable.ic_share_black_24dp))
           list.add(DashboardDataHolder(getString(R.string.my_notes), R.drawable.ic_note_add_24dp))
          }

        // The five rows from here on are shown in either login state.
        list.add(DashboardDataHolder(getString(R.string.buy_books_hard_copy), R.drawable.ic_open_book2_black_24dp))
        list.add(DashboardDataHolder(getString(R.string.foundation_introduction), R.drawable.ic_group_black_24dp))
        list.add(DashboardDataHolder(getString(R.string.about_ostad), R.drawable.ic_bio_black_24dp))
        list.add(DashboardDataHolder(getString(R.string.about_app), R.drawable.ic_info_black_24dp))
        list.add(DashboardDataHolder(getString(R.string.contact_us), R.drawable.ic_telephone_black_24dp))

        // Replaces the whole list, so calling reload again on resume does not duplicate rows.
        adapter?.replaceDataList(list)

        if (PreferenceManager.getInstance(activityContext).isLogin()) {
            val pref = PreferenceManager.getInstance(activityContext)
            // The full name is shown only when both parts are non-null; otherwise the placeholder
            // user name string is shown.
            if(pref.firstName != null && pref.lastName != null)
                (view?.findViewById<View>(AppViewIds.nameTextView) as AppCompatTextView).text = pref.firstName + " " + pref.lastName
            else
                (view?.findViewById<View>(AppViewIds.nameTextView) as AppCompatTextView).text = activityContext.getString(R.string.user_name)

            (view?.findViewById<View>(AppViewIds.phoneTextView) as AppCompatTextView).text = pref.mobile
        }
        else {
            (view?.findViewById<View>(AppViewIds.nameTextView) as AppCompatTextView).text = activityContext.getString(R.string.user_name)
            (view?.findViewById<View>(AppViewIds.phoneTextView) as AppCompatTextView).text = activityContext.getString(R.string.phone_number)
        }
    }

    /**
     * Matches the clicked row by exact title text against the same string resources used in
     * reload; rows of another type, or a title with no branch, do nothing.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
        if (primeDataHolder is DashboardDataHolder) {
            val title = primeDataHolder.title
            if (title == getString(R.string.account)) {
                ProfileActivity.start(activityContext)
            } else if (title == getString(R.string.register_login)) {
                SignUpActivity.start(activityContext)
            } else if (title == getString(R.string.my_score)) {
                UserScoreRankActivity.start(activityContext)
            } else if (title == getString(R.string.my_certificate)) {
                CourseActivity.start(activityContext, null, true)
            } else if (title == getString(R.string.invitation)) {
                InvitationActivity.start(activityContext)
            } else if (title == getString(R.string.my_notes)) {
                    mainCallback.goToMyNote()
            } else if (title == getString(R.string.about_ostad)) {
                // The three info rows open bundled HTML assets in WebViewerActivity, titled with
                // the row's own label.
                WebViewerActivity.start(activityContext, getString(R.string.about_ostad), "file:///android_asset/raw/about_ostad.html", null)
            } else if (title == getString(R.string.contact_us)) {
                ContactUsActivity.start(activityContext)
            } else if (title == getString(R.string.foundation_introduction)) {
                WebViewerActivity.start(activityContext, getString(R.string.foundation_introduction), "file:///android_asset/raw/foundation_introduction.html", null)
            } else if (title == getString(R.string.about_app)) {
                WebViewerActivity.start(activityContext, getString(R.string.about_app), "file:///android_asset/raw/about_app.html", null)
            } else if (title == getString(R.string.buy_books_hard_copy)) {
                // Opens an external link through ACTION_VIEW; NEW_TASK is added because the start
                // goes through activityContext rather than the fragment.
                val url = "http://store.example/index.aspx?fkeyid=&siteid=1&pageid=233"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityContext.startActivity(i)
            }
        }
    }

    /**
     * Long clicks are ignored.
     */
    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here picks up a login state changed on another screen, such as after signing
        // up or logging in.
        reload()
    }
}
