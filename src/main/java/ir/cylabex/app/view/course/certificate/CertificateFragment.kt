/*
 * Shows the user's certificates in a list and drives the download of a chosen one. On view init a
 * CertificateListJob is scheduled, and its result comes back on the main thread through EventBus
 * as a ResponseEvent matched by job id. setListData then pairs each Certificate with its saved
 * download state and builds the adapter. A download click stores the chosen model and course id
 * and asks for storage permission. Once granted, login, personal-data and confirmation dialogs
 * lead to startDownload, which either schedules a CertificateBuildJob (whose success re-enters
 * startDownload with a URL) or hands the model to AppFileManager, whose progress events refresh
 * matching rows.
 */
package ir.cylabex.app.view.course.certificate

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.course.job.CertificateBuildJob
import ir.cylabex.app.logic.course.job.CertificateListJob
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.success.CertificateBuildSuccessEvent
import ir.cylabex.app.logic.event.success.GetCertificateListSuccessEvent
import ir.cylabex.app.logic.webservice.response.course.Certificate
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.DismissClickListener
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.SignUpClickListener
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.course.CourseCallback
import ir.cylabex.app.view.course.certificate.adapter.CertificateListAdapter
import ir.cylabex.app.view.course.certificate.dataholder.CertificateDataHolder
import ir.cylabex.app.view.profile.ProfileActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

@SuppressLint("SetTextI18n")
class CertificateFragment : BaseFragment(R.layout.fragment_certificate),
    OnRecyclerViewItemClickListener, IDownloadItemCertificateCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Course id of the certificate last chosen for download; set in onDownloadClicked and read by
     * buildCertificate.
     */
    private var certificateCourseId: Long? = null
    /**
     * Replaced by a new adapter each time setRecycler runs; the AppFileManagerEvent handler checks
     * isInitialized because progress events can arrive before any list has loaded.
     */
    lateinit var adapter: PrimeAdapter
    /**
     * Pending download kept across the permission request and the dialogs; a successful build
     * writes its URL here.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private lateinit var courseCallback: CourseCallback



    /**
     * Returns when the view is gone, because EventBus stays registered until onDestroy, which
     * comes after the view is destroyed. A null or empty list only shows the message view and
     * leaves any earlier adapter in place.
     */
    private fun setListData(list: List<Certificate>?) {
        val root = view ?: return
        if (list.isNullOrEmpty()) {
            root.findViewById<AppCompatTextView>(AppViewIds.messageTextView).visibility =
                View.VISIBLE
            return
        }
        root.findViewById<AppCompatTextView>(AppViewIds.messageTextView).visibility = View.GONE
        val dataList = ArrayList<PrimeDataHolder>()
        for (certificate in list) {
            // Saved download state is looked up by the certificate id as a string with type IMAGE,
            // so id 42 is looked up as "42".
            val downloadInfo = AppFileManager.getInstance(activityContext)
                .getDownloadInfo(certificate.id.toString(), FileTypeEnum.IMAGE)
            dataList.add(CertificateDataHolder(certificate, downloadInfo))
        }
        setRecycler(dataList)
    }


    /**
     * The download and course callbacks are set on the adapter before the data is replaced, so
     * rows bound from this list already have them.
     */
    private fun setRecycler(dataList: List<PrimeDataHolder>) {
        val builder = PrimeAdapter.with(requireView().findViewById<RecyclerView>(AppViewIds.recyclerView))
        adapter = builder.setLayoutManager(LinearLayoutManager(activity))
            .setItemClickListener(this).setHasFixedSize(true).setDraggable(false).setExpandable(false).setNestedScrollingEnabled(false).set()
            .build(CertificateListAdapter::class.java)
        (adapter as CertificateListAdapter).setIDownloadItemCertificateCallback(this)
        (adapter as CertificateListAdapter).setCourseCallback(courseCallback)
        adapter.replaceDataList(dataList)
    }


    override fun onItemClick(primeDataHolder: PrimeDataHolder) {

    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {

    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        // Only schedules the request; the list arrives later through onEventReceived.
        getCertificateList()
        requireView().findViewById<Toolbar>(AppViewIds.toolbar).also {
            it.setNavigationIcon(
                ContextCompat.getDrawable(
                    activityContext, R.drawable.ic_arrow_forward_black_24dp
                )
            )
            it.setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A copy the system restores after recreation is built without newInstance; its host,
        // CourseActivity, is the callback.
        courseCallback = context as CourseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so job results that arrive while the fragment is
        // stopped or has no view are still delivered.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Nothing downloads yet: the choice is stored, then EasyPermissions reports the result through
     * onPermissionsGranted, which starts the dialog chain.
     */
    override fun onDownloadClicked(downloadDataModel: DownloadDataModel, courseId: Long) {
        toDownloadDataModel = downloadDataModel
        certificateCourseId = courseId
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(this, REQUEST_CODE_DOWNLOAD_PERMISSION, *DOWNLOAD_PERMISSIONS)
                .setRationale(R.string.download_rationale)
                .setTheme(R.style.AppCompatAlertDialogStyle)
                .build()
        )
    }

    private fun getCertificateList() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        // The job runs in the background and answers with a ResponseEvent carrying
        // JOB_ID_REQUEST_CERTIFICATE_LIST.
        CertificateListJob(JOB_ID_REQUEST_CERTIFICATE_LIST).schedule(activityContext)
    }

    private fun buildCertificate() {
        ProgressDialogManager.getInstance(requireActivity()).show()
        // Relies on certificateCourseId having been set by onDownloadClicked; this path is reached
        // only from startDownload after a download click.
        CertificateBuildJob(JOB_ID_REQUEST_BUILD_CERTIFICATE, certificateCourseId!!).schedule(
            activityContext
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        event.run {
            when (jobId) {
                JOB_ID_REQUEST_CERTIFICATE_LIST -> {
                    if (event is GetCertificateListSuccessEvent) {
                        setListData(event.response.result)
                    }
                }
                JOB_ID_REQUEST_BUILD_CERTIFICATE -> {
                    if (event is CertificateBuildSuccessEvent) {
                        // With the URL now stored, the second pass through startDownload goes to
                        // AppFileManager instead of building again.
                        toDownloadDataModel?.downloadUrl = event.response.result!!
                        startDownload()
                    }
                }
            }
        }

    }

    /**
     * First gate after permission: a user who is not logged in gets a dialog offering sign-up and
     * the flow stops there.
     */
    private fun checkProfile() {
        val activity = requireActivity()
        if (!PreferenceManager.getInstance(activity).isLogin()) {
            val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            builder.setMessage(activity.getString(R.string.needs_login_message))
            builder.setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE)
            builder.setPositiveButton(
                R.string.action_register,
                SignUpClickListener(
                    activity
                )
            )
            builder.create().also {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.show()
            }
        } else {
            checkPersonalInformation(requireActivity())
        }
    }

    private fun checkPersonalInformation(activity: FragmentActivity) {
        val mPref = PreferenceManager.getInstance(activityContext)
        // Null and empty strings both count as missing; gender is checked only for null.
        if (mPref.gender == null || mPref.firstName == null || mPref.lastName == null || mPref.fatherName == null || mPref.nationalCode == null
            || mPref.firstName == "" || mPref.lastName == "" || mPref.fatherName == "" || mPref.nationalCode == ""
        ) {
            val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            builder.setMessage(activity.getString(R.string.set_personal_info))
            // Cancel just closes the dialog, ending the flow.
            builder.setNegativeButton(R.string.action_cancel) { dialog, which ->

            }
            builder.setPositiveButton(
                R.string.confirm
            ) { dialog, which ->
                ProfileActivity.start(activity)
            }
            builder.create().also {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.show()
            }
        } else {
            surePersonalInformation(activity)
        }
    }

    /**
     * Final confirmation: "No" opens the profile for editing, "Yes" starts the download.
     */
    private fun surePersonalInformation(activity: FragmentActivity) {
        val mPref = PreferenceManager.getInstance(activityContext)
        val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(activity.getString(R.string.sure_personal_info))
        builder.setNegativeButton(R.string.action_no) { dialog, which ->
            ProfileActivity.start(activity)
        }
        builder.setPositiveButton(
            R.string.action_yes
        ) { dialog, which ->
            startDownload()
        }
        builder.create().also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.show()
        }
    }

    private fun startDownload() {
        // A null or empty URL means the certificate has not been built yet, so a build job runs;
        // its success event fills the URL and calls this method again.
        if (toDownloadDataModel?.downloadUrl == null || toDownloadDataModel?.downloadUrl == "") {
            buildCertificate()
        } else {
            // AppFileManager reports progress back as AppFileManagerEvent, handled below.
            AppFileManager.getInstance(activityContext).startDownload(toDownloadDataModel!!)
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        // Only IMAGE and PDF downloads belong to rows in this list; other types are ignored.
        when (event.downloadInfo.itemType) {
            FileTypeEnum.IMAGE, FileTypeEnum.PDF -> {
                // Find the item matching the event in the background, refresh it on the UI thread
                if (!::adapter.isInitialized) return
                // Items are copied on the main thread first, so the background loop never reads
                // the adapter off the UI thread.
                val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
                event.doAsync {
                    val start = 0
                    val count = items.size
                    for (i in start until count) {
                        val item = items[i]
                        if (item is CertificateDataHolder) {
                            // Rows match by download key; each match gets the new info and is
                            // redrawn at its own listPosition on the UI thread.
                            if (item.downloadInfo.key == event.downloadInfo.key) {
                                uiThread {
                                    item.downloadInfo = event.downloadInfo
                                    adapter.notifyItemChanged(item.listPosition)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Other request codes are ignored, as is a grant with no pending download.
        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION && toDownloadDataModel != null) {
            checkProfile()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    fun onPurchaseSucceed(courseId: Long) {
        // Reloads the whole list from the server, showing the progress dialog again.
        getCertificateList()
    }



    companion object {
        /**
         * Passed to EasyPermissions and checked in onPermissionsGranted to recognize the download
         * request.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1
        val DOWNLOAD_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * Both ids are created once when the companion initializes; onEventReceived tells the two
         * responses apart by them.
         */
        val JOB_ID_REQUEST_CERTIFICATE_LIST = JobIdFactory.newJobId(this)
        val JOB_ID_REQUEST_BUILD_CERTIFICATE = JobIdFactory.newJobId(this)
        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * Only title goes into arguments. courseCallback is set on the instance; a fragment the
         * system recreates from arguments gets it from its host in onAttach.
         */
        fun newInstance(title: String = "", courseCallback: CourseCallback): CertificateFragment {
            // The caller's callback is stored directly; onAttach then overwrites it with the host
            // context cast to CourseCallback.
            val fragment = CertificateFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            fragment.courseCallback=courseCallback
            return fragment
        }
    }

}
