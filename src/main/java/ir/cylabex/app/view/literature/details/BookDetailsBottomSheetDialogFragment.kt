package ir.cylabex.app.view.literature.details

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.event.base.JobEvent
import ir.cylabex.app.logic.event.match.GetMultimediaUrlSuccessEvent
import ir.cylabex.app.logic.event.purchase.PurchaseAudioBookSuccessEvent
import ir.cylabex.app.logic.job.book.MultimediaUrlJob
import ir.cylabex.app.logic.purchase.PurchaseAudioBookJob
import ir.cylabex.app.logic.webservice.response.base.Lecture
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.util.DismissClickListener
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.SignUpClickListener
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.AudioBookPurchaseHandler
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.details.adapter.BookDetailsListAdapter
import ir.cylabex.app.view.literature.details.callback.IBookDetailsBottomSheetDialogFragmentCallback
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback
import ir.cylabex.app.view.literature.details.dataholder.AudioBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.DemoAudioBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.DescriptionBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.LectureBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.PurchaseAudioBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.ReadButtonBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.TextBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.TextButtonBookDetailsDataHolder
import ir.cylabex.app.view.player.PlayerDataHolder

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Serves as its own item-button callback, download callback and permission callback, so every row
 * interaction ends in one of the overrides below.
 */
class BookDetailsBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_book_details_bottom_sheet),
    ItemButtonClickCallback, IDownloadItemCallback, EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Matched in onPermissionsGranted; results with any other request code are ignored there.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1
        val DOWNLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * onEventReceived(JobEvent) picks a branch only by comparing against these two ids. If
         * they were equal, the purchase branch would catch both results.
         */
        val JOB_ID_PURCHASE_AUDIO_BOOK = JobIdFactory.generateJobId(this)
        val JOB_ID_GET_MULTIMEDIA_URL = JobIdFactory.generateJobId(this)

        /**
         * Stores the start data under the "startData" key, which onInitViews reads back and casts,
         * so the start data class has to stay Serializable.
         */
        fun newInstance(startData: BookDetailsBottomSheetDialogFragmentStartData) =
            BookDetailsBottomSheetDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putSerializable("startData", startData)
                }
            }
    }

    /**
     * Stays null until onInitViews builds it. Because the event handlers use safe calls, progress
     * events that arrive earlier are silently skipped.
     */
    private var adapter: BookDetailsListAdapter? = null
    private var bookInfo: BookInfo? = null
    private var lecture: Lecture? = null
    /**
     * onInitViews overwrites this from the start data, and its value picks which rows get built.
     */
    private var fileType: FileTypeEnum = FileTypeEnum.BOOK

    private var callback: IBookDetailsBottomSheetDialogFragmentCallback? = null

    /**
     * Set by onDownloadClicked and read later by onPermissionsGranted and by the multimedia URL
     * result. A second click before those run replaces the first request.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null

    /**
     * Only the read and purchase rows act here; text-button rows do nothing.
     */
    override fun onButtonClicked(dataHolder: PrimeDataHolder) {
        when (dataHolder) {
            is TextButtonBookDetailsDataHolder -> {
                //ToDo: not used jet ...
            }
            is ReadButtonBookDetailsDataHolder -> {
                // Hands the book to the registered host callback, if one exists, and closes the
                // sheet either way.
                callback?.onReadBookClicked(bookInfo!!)
                dismiss()
            }
            is PurchaseAudioBookDetailsDataHolder -> {
                val context = requireActivity()
                if (PreferenceManager.getInstance(context).isLogin) {
                    // If the book carries no audio id, the job is scheduled with -1. Its success
                    // comes back through onEventReceived(JobEvent) under
                    // JOB_ID_PURCHASE_AUDIO_BOOK.
                    PurchaseAudioBookJob(
                        JOB_ID_PURCHASE_AUDIO_BOOK,
                        dataHolder.bookInfo?.audio?.id ?: -1
                    ).schedule(activityContext)
                } else {
                    // Logged-out users get a prompt instead. Its positive button hands off to
                    // SignUpClickListener, and its negative button only dismisses.
                    val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                    builder.setMessage(context.getString(R.string.needs_login_message))
                    builder.setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE)
                    builder.setPositiveButton(R.string.action_register, SignUpClickListener(context))
                    val alertDialog = builder.create()
                    // requestWindowFeature only takes effect before the dialog's content is
                    // installed, which is why it runs before show().
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    alertDialog.show()
                }
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers in onCreate and unregisters in onDestroy, so events keep arriving for the
        // fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Saves the pending request, then asks for storage permission. When the permission is already
     * held, EasyPermissions calls onPermissionsGranted straight away, so the real work lives
     * there.
     */
    override fun onDownloadClicked(toDownloadDataModel: DownloadDataModel?, toFileDetail: FileDetail?) {
        this.toDownloadDataModel = toDownloadDataModel
        this.toFileDetail = toFileDetail
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                this,
                REQUEST_CODE_DOWNLOAD_PERMISSION,
                *DOWNLOAD_PERMISSIONS
            )
                .setRationale(R.string.download_rationale)
                .setTheme(R.style.AppCompatAlertDialogStyle)
                .build()
        )
    }

    /**
     * Looks for the row whose downloadInfo key equals the event's key, swaps in the new info and
     * redraws only that row. The search runs in a background task, while the assignment and
     * notifyItemChanged go back to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        when (event.downloadInfo.itemType) {
            // Lecture events are matched only against lecture rows, and audio-book events against
            // demo and full audio rows. Events of any other type are ignored.
            FileTypeEnum.LECTURE -> {
                event.doAsync {
                    for (i in 0 until (adapter?.itemCount ?: 0)) {
                        when (val data = adapter?.getItem(i)) { // todo: inefficient!
                            is LectureBookDetailsDataHolder -> {
                                if (data.downloadInfo.key == event.downloadInfo.key) {
                                    uiThread {
                                        data.downloadInfo = event.downloadInfo
                                        adapter?.notifyItemChanged(data.listPosition)
                                    }
                                    // The loop stops at the first matching row, so if two rows
                                    // share a key, only the earlier one is updated.
                                    break
                                }
                            }
                        }
                    }
                }
            }
            FileTypeEnum.AUDIO_BOOK -> {
                event.doAsync {
                    for (i in 0 until (adapter?.itemCount ?: 0)) {
                        when (val data = adapter?.getItem(i)) { // todo: inefficient!
                            is DemoAudioBookDetailsDataHolder -> {
                                if (data.downloadInfo.key == event.downloadInfo.key) {
                                    uiThread {
                                        data.downloadInfo = event.downloadInfo
                                        adapter?.notifyItemChanged(data.listPosition)
                                    }
                                    break
                                }
                            }
                            is AudioBookDetailsDataHolder -> {
                                if (data.downloadInfo.key == event.downloadInfo.key) {
                                    uiThread {
                                        data.downloadInfo = event.downloadInfo
                                        adapter?.notifyItemChanged(data.listPosition)
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: JobEvent) {
        // Each branch casts the event to that job's success type, so an event of any other class
        // posted under the same id would throw ClassCastException.
        when (event.jobId) {
            JOB_ID_PURCHASE_AUDIO_BOOK -> {
                event as PurchaseAudioBookSuccessEvent
                val model = event.responseModel
                val browse = Intent(Intent.ACTION_VIEW)
                // Records the audio book id on AudioBookPurchaseHandler, then opens payUrl with an
                // ACTION_VIEW intent and closes the sheet.
                AudioBookPurchaseHandler.audioBookId = model.result?.audioBookId
                val payUrl = (model.result?.payUrl)
                browse.data = Uri.parse(payUrl)
                startActivity(browse)
                dismiss()
            }
            JOB_ID_GET_MULTIMEDIA_URL -> {
                // Hides the progress dialog that onPermissionsGranted showed before scheduling
                // MultimediaUrlJob.
                requireActivity().let {
                    ProgressDialogManager.getInstance(it).dismiss()
                }
                event as GetMultimediaUrlSuccessEvent
                val model = event.responseModel
                // Puts the fetched URL on the pending model and hands it to AppFileManager. If no
                // model is pending, nothing starts.
                toDownloadDataModel?.let {
                    it.setDownloadUrl(model.result!!)
                    AppFileManager.getInstance(activityContext).startDownload(it)
                }
            }
        }
    }

    override fun onInitViews(rootView: View) {
        // The cast throws if the arguments lack "startData", so the fragment has to be created
        // through newInstance.
        val startData = arguments?.getSerializable("startData") as BookDetailsBottomSheetDialogFragmentStartData
        bookInfo = startData.bookInfo
        lecture = startData.lecture
        fileType = startData.fileType

        val list = mutableListOf<PrimeDataHolder>()

        bookInfo?.printOrder?.let {
            list.add(TextBookDetailsDataHolder(getString(R.string.print_order), it))
        }
        bookInfo?.printDate?.let {
            list.add(TextBookDetailsDataHolder(getString(R.string.print_date), it, Color.parseColor("#EEEEEE")))
        }
        // Builds rows in three branches. AUDIO_BOOK shows the audio's own rows. BOOK shows the
        // description, a related demo and lectures. LECTURE shows only the lecture description,
        // and only when a lecture is present.
        if (fileType == FileTypeEnum.AUDIO_BOOK) {
            bookInfo?.audio?.description?.let {
                list.add(DescriptionBookDetailsDataHolder(it))
            }
            // The demo row appears only when the audio is not bought, has at least one part, and
            // the first part's id differs from the demo's id.
            bookInfo?.audio?.demo?.let { demo ->
                if (bookInfo?.audio?.buy == false && (bookInfo?.audio?.multimediaList?.count() ?: 0) > 0 &&
                    bookInfo?.audio?.multimediaList?.get(0)?.id != demo.id
                ) {
                    val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(
                        demo.id.toString(),
                        FileTypeEnum.AUDIO_BOOK
                    )
                    // extra is set to the same id string that was used to look up the download
                    // info.
                    downloadInfo.extra = demo.id.toString()
                    list.add(
                        DemoAudioBookDetailsDataHolder(
                            title = demo.description ?: getString(R.string.demo_audio_file),
                            audio = demo,
                            downloadInfo = downloadInfo
                        )
                    )
                }
            }
            // For bought or free (price 0) audio, every part is listed, sorted by id. A part with
            // no description gets a numbered title; for example, three undescribed parts get the
            // numbers 1, 2 and 3.
            if (bookInfo?.audio?.buy == true || bookInfo?.audio?.price == 0) {
                bookInfo?.audio?.multimediaList?.sortedBy { multimedia -> multimedia.id }?.forEachIndexed { index, multimedia ->
                    val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(
                        multimedia.id.toString(),
                        FileTypeEnum.AUDIO_BOOK
                    )
                    downloadInfo.extra = multimedia.id.toString()
                    val description = multimedia.description
                        ?: String.format(Locale.getDefault(), getString(R.string.container_part_count), (index + 1))
                    list.add(
                        AudioBookDetailsDataHolder(
                            multimedia = multimedia,
                            title = description,
                            downloadInfo = downloadInfo
                        )
                    )
                }
            } else {
                // Otherwise a single purchase row shows totals, with missing values counted as 0.
                // Part durations of 60 and 90 give 150 * 1000 = 150000. Sizes of 1.5 and 2 give
                // 3.5 * 1048576 = 3670016.
                val duration = ((bookInfo?.audio?.multimediaList?.sumOf { it.duration ?: 0 }
                    ?: 0) * 1000).toLong()
                val size = ((bookInfo?.audio?.multimediaList?.fold(0f) { sum, it -> sum + (it.size ?: 0f) }
                    ?: 0f) * 1024f * 1024f).toLong()
                val parts = bookInfo?.audio?.multimediaList?.size ?: 0
                list.add(
                    PurchaseAudioBookDetailsDataHolder(
                        bookInfo = bookInfo,
                        duration = duration,
                        size = size,
                        fileCount = parts,
                        color = Color.parseColor("#F3FFFF")
                    )
                )
            }
            // The title comes from the book here and in the BOOK branch, but from the lecture in
            // the LECTURE branch.
            rootView.findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = bookInfo?.title
        } else if (fileType != FileTypeEnum.BOOK) {
            // Any fileType other than BOOK, AUDIO_BOOK or LECTURE, or LECTURE without a lecture,
            // leaves the list empty and the title unset.
            if (fileType == FileTypeEnum.LECTURE && lecture != null) {
                lecture?.description?.let {
                    list.add(DescriptionBookDetailsDataHolder(it))
                }
                rootView.findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = lecture?.title
            }
        } else {
            bookInfo?.description?.let {
                list.add(DescriptionBookDetailsDataHolder(it))
            }
            bookInfo?.audio?.demo?.let { demo ->
                val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(
                    demo.id.toString(),
                    FileTypeEnum.AUDIO_BOOK
                )
                downloadInfo.extra = demo.id.toString()
                // Adds a header row with an empty value, placed directly above the demo row.
                list.add(TextBookDetailsDataHolder(getString(R.string.related_audio_book), "", Color.parseColor("#EEEEEE")))
                list.add(
                    DemoAudioBookDetailsDataHolder(
                        title = demo.description ?: getString(R.string.demo_audio_file),
                        audio = demo,
                        downloadInfo = downloadInfo,
                        color = Color.parseColor("#EEEEEE")
                    )
                )
            }
            bookInfo?.lectures?.let { lectures ->
                if (lectures.count() > 0) {
                    // The header is added only when at least one lecture follows it.
                    list.add(TextBookDetailsDataHolder(getString(R.string.related_lectures), ""))
                    lectures.forEach { lecture ->
                        val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(
                            lecture.id.toString(),
                            FileTypeEnum.LECTURE
                        )
                        downloadInfo.extra = lecture.id.toString()
                        list.add(
                            LectureBookDetailsDataHolder(
                                lecture = lecture,
                                downloadInfo = downloadInfo,
                                color = Color.parseColor("#F3FFFF")
                            )
                        )
                    }
                }
            }
            // The read button is shown only when the start data says the book is not already
            // loaded.
            if (!startData.isLoadedBook) {
                list.add(ReadButtonBookDetailsDataHolder())
            }
            rootView.findViewById<AppCompatTextView>(AppViewIds.titleTextView).text = bookInfo?.title
        }

        // The adapter is created only after the list is complete, so event handlers that run
        // before this point see a null adapter.
        adapter = PrimeAdapter.with(rootView.findViewById(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .set()
            .build(BookDetailsListAdapter::class.java)
        // Sends row button clicks and download clicks back to this fragment's overrides.
        adapter?.setItemButtonClickCallback(this)
        adapter?.setIDownloadItemCallback(this)
        adapter?.replaceDataList(list)

        // The close button simply dismisses the sheet.
        rootView.findViewById<AppCompatImageView>(AppViewIds.closeImageButton).setOnClickListener { dismiss() }
    }


    /**
     * Denial does nothing; the pending request stays stored until the next download click replaces
     * it.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {
            val downloadDataModel = this.toDownloadDataModel
            if (downloadDataModel != null) {
                // itemType is compared with the enum's string form. Audio-book downloads need a
                // URL first, so a progress dialog stays up until the job result arrives in
                // onEventReceived(JobEvent).
                if (downloadDataModel.itemType == FileTypeEnum.AUDIO_BOOK.toString()) {
                    requireActivity().let { activity ->
                        ProgressDialogManager.getInstance(activity).show()
                    }
                    // Both ids are required, and !! throws if the pending model's itemId or the
                    // book's audio id is null.
                    MultimediaUrlJob(
                        JOB_ID_GET_MULTIMEDIA_URL,
                        toDownloadDataModel?.itemId!!.toLong(),
                        bookInfo?.audio?.id!!.toLong()
                    ).schedule(activityContext)
                } else {
                    toDownloadDataModel?.let {
                        AppFileManager.getInstance(activityContext).startDownload(it)
                    }
                }
            } else {
                // With no pending download model, a stored file detail is posted on EventBus as a
                // PlayerDataHolder. Its name, itemId and itemType must all be non-null.
                toFileDetail?.let {
                    EventBus.getDefault().post(PlayerDataHolder(it.name!!, it.itemId!!, it.itemType!!))
                }
            }
        }
    }

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    fun registerCallback(callback: IBookDetailsBottomSheetDialogFragmentCallback) {
        this.callback = callback
    }

    /**
     * Makes the sheet's container view transparent, so only the layout's own background shows.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }
}
