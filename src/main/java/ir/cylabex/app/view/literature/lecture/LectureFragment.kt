/*
 * Shows a searchable, filterable list of lectures in a RecyclerView built with PrimeAdapter, with
 * groups whose lecture rows can be expanded and collapsed. LectureListViewModel supplies each list
 * through the callback given to init, and that list replaces the adapter's data. Both edits to the
 * search field and results from the filter sheet go through onSearchPatternChanged, which shows
 * the progress bar and hands the current pattern and group ids to viewModel.search. A download
 * click stores the pending item and requests storage permission; when it is granted, the fragment
 * either starts the download or posts a PlayerDataHolder. AppFileManagerEvent messages arriving
 * over EventBus, which is registered from onCreate to onDestroy, refresh the rows whose download
 * URL matches.
 */
package ir.cylabex.app.view.literature.lecture

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.remote.sync.AllLectureSyncJob
import ir.cylabex.app.logic.remote.sync.LectureHistoryJob
import ir.cylabex.app.logic.webservice.response.base.Lecture
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.db.lecturegroup.LectureListViewModel
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragment
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.lecture.adapter.LectureListAdapter
import ir.cylabex.app.view.literature.lecture.callback.ILectureItemCallback
import ir.cylabex.app.view.literature.lecture.dataholder.LectureDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.LectureGroupDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder
import ir.cylabex.app.view.literature.lecture.dataholder.SplitLectureDataHolder
import ir.cylabex.app.view.literature.lecturefilter.ILectureFilterBottomSheetCallback
import ir.cylabex.app.view.literature.lecturefilter.LectureFilterBottomSheetDialogFragment
import ir.cylabex.app.view.player.PlayerDataHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


@SuppressLint("SetTextI18n")
class LectureFragment : BaseFragment(R.layout.fragment_lecture),
    OnRecyclerViewItemClickListener,
    ILectureItemCallback,
    IDownloadItemCallback,
    ILectureFilterBottomSheetCallback,
    EasyPermissions.PermissionCallbacks
{

    // Assigned in onInitViews; reading it before then throws UninitializedPropertyAccessException.
    lateinit var adapter: LectureListAdapter

    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null

    // Stays null until onInitViews, so until then the safe calls skip expanded-set and search
    // work.
    private var viewModel: LectureListViewModel? = null

    // Falls back to an empty string when there are no arguments or ARG_TITLE is missing.
    private var title: String = ""
    private val searchTimerWatchDog = DelayedRunnable(250)
    // Read by the scheduled search lambda when it runs, so it uses the text current at that
    // moment, not the text at scheduling time.
    private var searchPattern = ""
    // Group ids chosen in the filter sheet; handed back to the sheet when it opens and passed to
    // every search.
    private var lectureGroupIdList: List<Int> = arrayListOf()

    // Waits 500 ms after posting to filterImageView and does nothing if the view is gone; showOnce
    // keys the showcase so the library shows it only once for that key.
    fun initShowcase() {
        view?.findViewById<AppCompatImageView>(AppViewIds.filterImageView )?.postDelayed( {
            FancyShowCaseView.Builder(requireActivity())
                    .focusOn(requireView().findViewById<View>(AppViewIds.filterImageView))
                    .showOnce("LectureFragment14")
                    .fitSystemWindows(true)
                    .customView(R.layout.layout_showcase_literature, object : OnViewInflateListener {
                        override fun onViewInflated(v: View) {
                        }
                    }).backgroundColor(ContextCompat.getColor(
                            activityContext,
                            R.color.showcase_background)).build().show()
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE) ?: ""
        // Paired with the unregister in onDestroy, so events keep arriving while the fragment
        // exists, even without a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Both targets are stored before the request because the outcome comes back later through
    // onPermissionsGranted or onPermissionsDenied, not from this call.
    override fun onDownloadClicked(toDownloadDataModel: DownloadDataModel?, toFileDetail: FileDetail?) {

        this.toDownloadDataModel = toDownloadDataModel
        this.toFileDetail = toFileDetail

        val request = PermissionRequest.Builder(
            this,
            REQUEST_CODE_DOWNLOAD_PERMISSION,
            *LectureFragment.DOWNLOAD_PERMISSIONS
        )
            .setRationale(R.string.download_rationale)
            .setTheme(R.style.AppCompatAlertDialogStyle)
            .build()

        EasyPermissions.requestPermissions(request)
    }

    // Delivered on the main thread, where the adapter list is read and updated.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {

        // Only lecture downloads affect this list; other file types are ignored.
        val fte= event.downloadInfo.fileType
        when (fte)
        {
            FileTypeEnum.LECTURE -> {

                // Find the items of the changed download and refresh them on the main thread
                val itemCount = adapter.itemCount
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {

                        // Every row of the three holder types that carry downloadInfo is checked,
                        // so all rows sharing the URL are updated, not only the first; the redraw
                        // uses the holder's own listPosition.
                        when (val item = adapter.getItem(i))
                        {
                            is MyLectureDataHolder -> {
                                if (item.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                    item.downloadInfo = event.downloadInfo
                                    adapter.notifyItemChanged(item.listPosition)
                                }
                            }
                            is LectureDataHolder -> {
                                if (item.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                    item.downloadInfo = event.downloadInfo
                                    adapter.notifyItemChanged(item.listPosition)
                                }
                            }
                            is SplitLectureDataHolder -> {
                                if (item.downloadInfo.downloadUrl == event.downloadInfo.downloadUrl) {
                                    item.downloadInfo = event.downloadInfo
                                    adapter.notifyItemChanged(item.listPosition)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {}
        }

    }



    // Worked example: a group at position 3 with 2 lectures. Collapsing removes position 4 twice,
    // because each removal shifts the next lecture up into 4; expanding inserts at 4 and then 5.
    // Whether the group's expanded flag flips is not decided here.
    override fun onExpandClick(dataHolder: LectureGroupDataHolder) {

        var count = 0;
        var startPos = dataHolder.listPosition
        if (dataHolder.expanded) {
            // The view model's expandedSet records which group ids are open.
            viewModel?.expandedSet?.remove(dataHolder.lectureGroupEntity.id)
            while (count++ < dataHolder.lectures.size) {
                adapter.removeItem(startPos + 1, true)
            }
        } else {
            // A group without an id is recorded as -1.
            viewModel?.expandedSet?.add(dataHolder.lectureGroupEntity.id ?: -1)
            for (item in dataHolder.lectures) {
                adapter.addItem(item, ++startPos, true)
            }
        }
    }

    override fun onInitViews(rootView: View, savedInstanceState: Bundle?) {

        // The adapter routes row clicks to this fragment, and expandable mode allows rows to be
        // inserted under a group.
        adapter = PrimeAdapter.with(requireView().findViewById(AppViewIds.recyclerView))
            .setLayoutManager(LinearLayoutManager(activity))
            .setHasFixedSize(true)
            .setItemClickListener(this)
            .setExpandable(true)
            .set()
            .build(LectureListAdapter::class.java)
        // Download and expand callbacks from rows also come back to this fragment.
        adapter.iDownloadItemCallback = this
        adapter.iLectureItemCallback = this

        viewModel = ViewModelProviders.of(
            this,
            LectureListViewModel.Factory(activityContext)
        ).get(LectureListViewModel::class.java)
        // A null list is ignored, so the rows already shown stay in place.
        viewModel?.init(this) {
            if (it != null) {

                // Fades the progress bar out; once the fade ends, the empty-list text reads
                // please_wait for a blank pattern and no_result_found otherwise.
                view?.findViewById<ProgressBar>(AppViewIds.progressBar)
                    ?.animate()
                    ?.setDuration(500)
                    ?.alpha(0f)
                    ?.withEndAction {
                        view?.findViewById<TextView>(AppViewIds.listEmptyTextView)
                            ?.setText(
                                getString(
                                    if (viewModel?.searchPattern().isNullOrBlank()) R.string.please_wait
                                    else R.string.no_result_found
                                ))
                    }
                    ?.start()

                // Runs at once, without waiting for the fade to finish.
                adapter.replaceDataList(it)
            }
        }

        // Both sync jobs are scheduled again each time the views are initialised, with ids taken
        // from JobIdFactory.
        AllLectureSyncJob(JobIdFactory.jobIdOf(this)).schedule(activityContext)
        LectureHistoryJob(JobIdFactory.jobIdOf(this)).schedule(activityContext)

        requireView().findViewById<AppCompatEditText>(AppViewIds.searchEditText).clearFocus()
        requireView().findViewById<AppCompatEditText>(AppViewIds.searchEditText).addTextChangedListener(object : TextWatcher {
            // Fires on every edit, including the setText("") made by the clear button, so clearing
            // also starts a search with an empty pattern.
            override fun afterTextChanged(s: Editable?) {
                searchPattern = s.toString()
                onSearchPatternChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The clear button is visible only while the field holds text; INVISIBLE keeps its
            // layout space.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)
                    .visibility =
                    if (s != null && s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
        // Besides emptying the field, which triggers a search, this hides the keyboard and scrolls
        // back to the top.
        requireView().findViewById<AppCompatImageButton>(AppViewIds.clearImageButton).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(AppViewIds.searchEditText).setText("")
            KeyboardUtils.hideKeyboard(activityContext)
            requireView().findViewById<RecyclerView>(AppViewIds.recyclerView).smoothScrollToPosition(0)
        }



        // The sheet receives the current selection and reports back through onResultDelivered.
        requireView().findViewById<CardView>(AppViewIds.filterCardView).setOnClickListener {
            LectureFilterBottomSheetDialogFragment.newInstance().apply { 
                lectureGroupIdList = this@LectureFragment.lectureGroupIdList
                registerCallback(this@LectureFragment)
                
            }.show(childFragmentManager)
        }

    }

    override fun onItemClick(primeDataHolder: PrimeDataHolder) {

        // A stored row keeps its lecture as JSON, which is parsed here; any other holder type,
        // such as a group header, opens nothing.
        val lecture = when (primeDataHolder) {
            is LectureDataHolder -> primeDataHolder.lecture
            is MyLectureDataHolder -> Lecture.fromJson(primeDataHolder.myLectureEntity.json)
            is SplitLectureDataHolder -> primeDataHolder.lecture
            else -> null
        }

        if (lecture != null) {

            val startData = BookDetailsBottomSheetDialogFragmentStartData(
                null,
                lecture,
                FileTypeEnum.LECTURE,
                false
            )
            BookDetailsBottomSheetDialogFragment
                .newInstance(startData).show(childFragmentManager)
        }

    }

    override fun onItemLongClick(primeDataHolder: PrimeDataHolder) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    // Only the download request code is handled. name, itemId and itemType are asserted non-null,
    // so a missing value throws when the player event is built.
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {

            val temp = this.toDownloadDataModel
            val fileDetail = this.toFileDetail
            if (temp != null) {
                AppFileManager.getInstance(activityContext)
                    .startDownload(temp)
            } else if (fileDetail != null) {
                EventBus.getDefault()
                    .post(
                        PlayerDataHolder(
                            fileDetail.name!!,
                            fileDetail.itemId!!,
                            fileDetail.itemType!!,
                        )
                    )

            }
        }

    }

    override fun onResultDelivered(list: List<Int>?) {
        // A null or empty result clears the group filter before the search runs again.
        lectureGroupIdList = if (list.isNullOrEmpty()) arrayListOf() else list
        onSearchPatternChanged()
    }

    // Shared entry point for text changes and filter changes.
    fun onSearchPatternChanged() {

        val progressBar = requireView().findViewById<ProgressBar>(AppViewIds.progressBar)
        // The bar is faded in only when it is fully hidden, so repeated calls during typing do not
        // restart the animation.
        if (progressBar.alpha == 0f) {
            progressBar.animate()
                .setDuration(500)
                .alpha(1f)
                .withStartAction {
                    requireView().findViewById<TextView>(AppViewIds.listEmptyTextView).visibility =
                        View.INVISIBLE
                }
                .start()
        }
        // Every search goes through searchTimerWatchDog instead of calling the view model
        // directly.
        searchTimerWatchDog.schedule {
            viewModel?.search(this@LectureFragment.searchPattern, lectureGroupIdList)
        }
    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"
        /**
         * Matched in onPermissionsGranted to tell this request apart from others.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 0x01
        val DOWNLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * The title goes into arguments so onCreate can read it back when the fragment is
         * recreated.
         */
        fun newInstance(title: String = "") = LectureFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
        }
    }
}
