/*
 * Shows the user's library of books, audiobooks and lectures in a RecyclerView fed by
 * LibraryListViewModel, and sends item clicks on to reading, playing or downloading. When the
 * views are set up, three history jobs are scheduled, and the same jobs run again on swipe
 * refresh. Job results and download updates arrive through EventBus, which is registered in
 * onCreate and unregistered in onDestroy. A download click first stores its target in fields and
 * asks for storage permission, and onPermissionsGranted then acts on those stored fields, so they
 * must be set before the permission result comes back.
 */
package ir.cylabex.app.view.main.activities.library

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent
import ir.cylabex.app.logic.job.audiobook.MyAudioBookHistoryJob
import ir.cylabex.app.logic.job.book.BookPagesJob
import ir.cylabex.app.logic.job.book.MyBookListJob
import ir.cylabex.app.logic.remote.sync.LectureHistoryJob
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.AppDatabase
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.book.pager.BookReaderActivity
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.audiobook.callback.IContainerSimpleAudioBookItemCallback
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder
import ir.cylabex.app.view.literature.audiolist.AudioListBottomSheetDialogFragment
import ir.cylabex.app.view.literature.audiolist.AudioListBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.LectureDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.SplitLectureDataHolder
import ir.cylabex.app.view.main.activities.library.adapter.LibraryListAdapter
import ir.cylabex.app.view.player.PlayerDataHolder
import kotlinx.android.synthetic.main.fragment_library.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

@SuppressLint("SetTextI18n")
class LibraryFragment : BaseFragment(R.layout.fragment_library),
    OnRecyclerViewItemClickListener,
    IContainerSimpleBookItemCallback,
    IContainerSimpleAudioBookItemCallback,
    IDownloadItemCallback,
        EasyPermissions.PermissionCallbacks {

    /**
     * Read from ARG_TITLE in onCreate; it stays empty when the argument is missing.
     */
    private var title: String = ""

    /**
     * Pending download target, set by onDownloadClicked and read by onPermissionsGranted; when
     * both fields are non-null, the DownloadDataModel wins and the FileDetail is ignored. Neither
     * field is cleared after use.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null

    /**
     * Assigned in setRecycler during onInitViews; reading it earlier throws
     * UninitializedPropertyAccessException, and the lecture event handler reads it.
     */
    lateinit var adapter: LibraryListAdapter
    private var viewModel: LibraryListViewModel? = null

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        const val REQUEST_CODE_DOWNLOAD_PERMISSION: Int = 1
        /**
         * Generated once per process, so onEventReceived(ResponseEvent) can match responses of the
         * book pages job and the book history job by id.
         */
        val JOB_ID_BOOK_PAGES: String = JobIdFactory.generate(this)
        val JOB_ID_BOOK_HISTORY: String = JobIdFactory.generate(this)

        /**
         * The storage permission requested before any download or open in onPermissionsGranted.
         */
        val DOWNLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Stores the title in the arguments Bundle, so it survives recreation of the fragment;
         * onCreate reads it back.
         */
        fun newInstance(title: String = ""): LibraryFragment = LibraryFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, title) }
        }
    }

    private fun setRecycler() {
        // Linear list with no dragging or expanding; this fragment receives row clicks and the
        // book, audiobook and download callbacks.
        adapter = com.aminography.primeadapter.PrimeAdapter.with(recyclerView).setLayoutManager(LinearLayoutManager(this.activity))
            .setItemClickListener(this)
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false).set().build(LibraryListAdapter::class.java)
            .apply {
                setIContainerSimpleBookItemCallback(this@LibraryFragment)
                setIContainerSimpleAudioBookItemCallback(this@LibraryFragment)
                setIDownloadItemCallback(this@LibraryFragment)
            }

        // ViewModel scoped to this fragment and built by its Factory with activityContext; init
        // receives this fragment and the list observer.
        viewModel = ViewModelProviders.of(this, LibraryListViewModel.Factory(activityContext))
            .get(LibraryListViewModel::class.java)
        viewModel?.init(this, Observer { list ->
            if (list != null) {
                // Fades the spinner over 500 ms; only when the fade ends is the empty text shown,
                // and only for a list of size 0.
                progressBar?.animate()
                    ?.setDuration(500)
                    ?.alpha(0f)
                    ?.withEndAction {
                        listEmptyTextView?.visibility =
                            if (list.size > 0) View.INVISIBLE else View.VISIBLE
                    }
                    ?.start()
                // Runs at once, without waiting for the fade, so rows can appear while the spinner
                // is still fading.
                adapter.replaceDataList(list)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE) ?: ""

        // Registered for the fragment's whole lifetime, not only while its view exists, so events
        // can arrive before onInitViews or after the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Either argument may be null. EasyPermissions shows the rationale dialog when needed and, on
     * grant or when the permission is already held, calls onPermissionsGranted with request code
     * 1.
     */
    override fun onDownloadClicked(
        toDownloadDataModel: DownloadDataModel?,
        toFileDetail: FileDetail?
    ) {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        // Only lecture download events are handled; events for other file types do nothing.
        when (event.downloadInfo.fileType) {
            FileTypeEnum.LECTURE -> {
                // Refresh the download state of the lecture items matching the event's download url
                // This loop runs on the main thread, where the adapter is read and notified.
                // Every item with a matching downloadUrl is refreshed, not just the first.
                val count = adapter.itemCount
                if (count > 0) {
                    for (position in (0 until count)) {
                        val primeDataHolder = adapter.getItem(position)
                        if (primeDataHolder is MyLectureDataHolder) {
                            if (primeDataHolder.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                primeDataHolder.downloadInfo = event.downloadInfo
                                // Uses the holder's own listPosition, not the loop index, to pick
                                // the row to redraw.
                                adapter.notifyItemChanged(primeDataHolder.listPosition)
                            }
                        } else if (primeDataHolder is LectureDataHolder) {
                            if (primeDataHolder.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                primeDataHolder.downloadInfo = event.downloadInfo
                                adapter.notifyItemChanged(primeDataHolder.listPosition)
                            }
                        } else if (primeDataHolder is SplitLectureDataHolder) {
                            if (primeDataHolder.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                primeDataHolder.downloadInfo = event.downloadInfo
                                adapter.notifyItemChanged(primeDataHolder.listPosition)
                            }
                        }
                    }
                }


            }
            else -> {
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Responses whose jobId matches neither fixed id are ignored.
        when (event.jobId) {
            JOB_ID_BOOK_HISTORY -> {
                // Any response with the history id stops the refresh spinner, whether the job
                // succeeded or failed.
                swipeRefreshLayout?.isRefreshing = false
            }

            JOB_ID_BOOK_PAGES -> {
                // Assumes every response with the pages id is a BookPagesSuccessEvent carrying a
                // BookPagesJob; any other type throws ClassCastException.
                val job = (event as BookPagesSuccessEvent).job
                (job as BookPagesJob).let {
                    BookReaderActivity.start(activityContext, it.bookId, it.bookName, it.pageCount)
                }

            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {
        setRecycler()

        // Initial load, using the same three jobs and arguments as the refresh listener below.
        MyBookListJob(JOB_ID_BOOK_HISTORY, 0, 1000).schedule(activityContext)
        MyAudioBookHistoryJob(JobIdFactory.generate(this), 0, 1000).schedule(activityContext)
        LectureHistoryJob(JobIdFactory.generate(this)).schedule(activityContext)

        val color: Int = ContextCompat.getColor(activityContext, R.color.colorPrimary)
        // The same primary color is used for all three spinner segments.
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        // Of the three jobs, only MyBookListJob reuses JOB_ID_BOOK_HISTORY, so its response is the
        // one that ends the refresh animation.
        swipeRefreshLayout.setOnRefreshListener {
            MyBookListJob(JOB_ID_BOOK_HISTORY, 0, 1000).schedule(activityContext)
            MyAudioBookHistoryJob(JobIdFactory.generate(this), 0, 1000).schedule(activityContext)
            LectureHistoryJob(JobIdFactory.generate(this)).schedule(activityContext)
        }

    }

    /**
     * Left empty; books and audiobooks react through the onInnerItemClick callbacks instead.
     */
    override fun onItemClick(primeDataHolder: PrimeDataHolder) {
    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    /**
     * The three !! calls throw NullPointerException when the entity lacks an id, title or start
     * page. The local page count is queried inside doAsync, so the synchronous database call stays
     * off the main thread.
     */
    override fun onInnerItemClick(dataHolder: SimpleBookDataHolder) {
        val bookId: Int = dataHolder.bookEntity.id!!
        val bookName: String = dataHolder.bookEntity.title!!
        val startPage: Int = dataHolder.bookEntity.startPage!!
        ProgressDialogManager.getInstance(requireActivity()).show()

        doAsync {
            val isDownloaded =
                AppDatabase.getInstance(activityContext).bookPageDao().bookPageCountSync(bookId) > 0

            uiThread {
                // For example, a count of 3 means the pages are stored locally and the reader
                // opens at once; a count of 0 schedules BookPagesJob, whose response opens the
                // reader later through onEventReceived.
                if (isDownloaded) {
                    // The progress dialog is dismissed here only when the pages already exist.
                    // Otherwise the pages job is scheduled and the dialog stays shown until its
                    // response arrives.
                    ProgressDialogManager.getInstance(requireActivity()).dismiss()
                    BookReaderActivity.start(activityContext, bookId, bookName, startPage)
                } else {
                    BookPagesJob(
                        JOB_ID_BOOK_PAGES,
                        bookId, bookName, startPage
                    ).schedule(activityContext)
                }
            }
        }
    }

    override fun onInnerItemLongClick(dataHolder: SimpleBookDataHolder) {
    }


    /**
     * Parses the stored JSON into BookInfo and shows the audio list as a bottom sheet on
     * childFragmentManager, tying it to this fragment.
     */
    override fun onInnerItemClick(dataHolder: SimpleAudioBookDataHolder) {
        val fragment = AudioListBottomSheetDialogFragment.newInstance(
            AudioListBottomSheetDialogFragmentStartData(
                BookInfo.fromJson(dataHolder.audioBookEntity.json)))
        fragment.show(childFragmentManager)
    }

    override fun onInnerItemLongClick(dataHolder: SimpleAudioBookDataHolder) {
    }


    /**
     * A denial does nothing, and the pending fields keep their values.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Other request codes are ignored.
        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {
            if (toDownloadDataModel != null) {
                AppFileManager.getInstance(activityContext)
                    .startDownload(toDownloadDataModel!!)
            } else if (toFileDetail != null) {

                // Audiobook, lecture and course items all post the same PlayerDataHolder on the
                // default EventBus; the !! calls need name, itemId and itemType to be non-null.
                if (toFileDetail?.itemType == FileTypeEnum.AUDIO_BOOK ||
                    toFileDetail?.itemType == FileTypeEnum.LECTURE) {

                    EventBus.getDefault().post(PlayerDataHolder(toFileDetail!!.name!!,
                        toFileDetail!!.itemId!!, toFileDetail!!.itemType!!))

                } else if (toFileDetail?.itemType == FileTypeEnum.COURSE) {
                    EventBus.getDefault().post(PlayerDataHolder(toFileDetail!!.name!!,
                        toFileDetail!!.itemId!!, toFileDetail!!.itemType!!))

                } else {
                    // Any other item type is opened through AppFileManager; only name is forced
                    // non-null here.
                    AppFileManager.getInstance(activityContext)
                        .openItem(
                            toFileDetail!!.itemId,
                            toFileDetail!!.itemType,
                            toFileDetail!!.name!!
                        )
                }
            }
        }
    }
}
