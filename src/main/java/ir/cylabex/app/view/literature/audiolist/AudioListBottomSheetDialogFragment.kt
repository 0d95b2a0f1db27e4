/*
 * Shows a bottom sheet that lists a book's audio parts, sometimes led by a demo entry, and pairs
 * each row with its download state from AppFileManager. A download tap stores the chosen item and
 * asks for storage permission. When permission is granted, a job is scheduled to fetch the media
 * URL, and the matching ResponseEvent writes that URL into the stored model and starts the
 * download. AppFileManager events refresh the row with the same key. The fragment is registered on
 * the default EventBus from onCreate to onDestroy, and the pending-item fields carry state from
 * the tap, through the permission result, to the job response.
 */
package ir.cylabex.app.view.literature.audiolist

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetMultimediaUrlSuccessEvent
import ir.cylabex.app.logic.job.book.MultimediaUrlJob
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.literature.audiolist.adapter.AudioListAdapter
import ir.cylabex.app.view.literature.audiolist.dataholder.AudioItemDataHolder
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback
import ir.cylabex.app.view.literature.details.dataholder.ReadButtonBookDetailsDataHolder
import ir.cylabex.app.view.literature.details.dataholder.TextButtonBookDetailsDataHolder
import ir.cylabex.app.view.player.PlayerDataHolder
import kotlinx.android.synthetic.main.fragment_audio_list_bottom_sheet.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.Locale

class AudioListBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_audio_list_bottom_sheet), ItemButtonClickCallback, IDownloadItemCallback, EasyPermissions.PermissionCallbacks {

    companion object {

        /**
         * The start data goes into the arguments under "startData", the same key onInitViews reads
         * it back from.
         */
        fun newInstance(startData: AudioListBottomSheetDialogFragmentStartData): AudioListBottomSheetDialogFragment {
            val fragment = AudioListBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("startData", startData)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * onPermissionsGranted checks this code so it only acts on the download request.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1

        val DOWNLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * The same id is passed to the scheduled MultimediaUrlJob and compared against incoming
         * ResponseEvents, so only that job's response is handled here.
         */
        val JOB_ID_GET_MULTIMEDIA_URL = JobIdFactory.createJobId(this)

    }

    private var bookInfo: BookInfo? = null
    /**
     * This field and toFileDetail hold the item from the latest download tap until the next tap
     * replaces them, so the later permission and response callbacks act on that item.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null
    private var adapter: AudioListAdapter? = null

    /**
     * Only the read-button holder does anything, and it closes the sheet; every other holder is
     * ignored.
     */
    override fun onButtonClicked(dataHolder: PrimeDataHolder) {
        when (dataHolder) {
            is TextButtonBookDetailsDataHolder -> {}
            is ReadButtonBookDetailsDataHolder -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registering here and unregistering in onDestroy limits the period in which the
        // @Subscribe methods receive events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both values are stored before the request because the result arrives later, in
     * onPermissionsGranted.
     */
    override fun onDownloadClicked(toDownloadDataModel: DownloadDataModel?, toFileDetail: FileDetail?) {
        this.toDownloadDataModel = toDownloadDataModel
        this.toFileDetail = toFileDetail
        EasyPermissions.requestPermissions(PermissionRequest.Builder(this, REQUEST_CODE_DOWNLOAD_PERMISSION, *DOWNLOAD_PERMISSIONS)
                .setRationale(R.string.download_rationale)
                .setTheme(R.style.AppCompatAlertDialogStyle)
                .build())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        // Only audio-book download events touch this list.
        when (event.downloadInfo.itemType) {

            FileTypeEnum.AUDIO_BOOK -> {

                // The adapter is scanned off the main thread for the row whose download key
                // matches. The row is updated and redrawn on the UI thread. The scan stops at the
                // first match, so if two rows share a key only the first is refreshed.
                event.doAsync {

                    val adapterItemCount = adapter?.itemCount ?: 0
                    for (i in 0 until adapterItemCount) {
                        val primeDataHolder = adapter?.getItem(i)
                        if (primeDataHolder is AudioItemDataHolder) {
                            if (primeDataHolder.downloadInfo.key == event.downloadInfo.key) {
                                uiThread {
                                    // The row's info is replaced before the notify, so the redraw
                                    // at its listPosition shows the new state.
                                    primeDataHolder.downloadInfo = event.downloadInfo
                                    adapter?.notifyItemChanged(primeDataHolder.listPosition)
                                }
                                return@doAsync
                            }
                        }
                    }
                }
            }

            else -> {}
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: ResponseEvent) {
        // Every ResponseEvent on the bus arrives here, so the job id filters them. The cast
        // assumes any response with this id is a success event.
        if (event.jobId == JOB_ID_GET_MULTIMEDIA_URL) {
            ProgressDialogManager.getInstance(requireActivity()).dismiss()
            val model = (event as GetMultimediaUrlSuccessEvent).responseModel
            if (toDownloadDataModel != null) {
                // The URL returned by the job is written onto the pending model, which is then
                // handed to startDownload.
                toDownloadDataModel?.downloadUrl = model.result!!
                toDownloadDataModel?.let { data -> AppFileManager.getInstance(activityContext).startDownload(data) }
            }
        }
    }

    override fun onInitViews(rootView: View) {
        // This reads back the arguments set in newInstance.
        val startData = arguments?.getSerializable("startData") as AudioListBottomSheetDialogFragmentStartData
        bookInfo = startData.bookInfo

        val dataList = mutableListOf<AudioItemDataHolder>()
        // The demo is listed only for an unbought book that has parts and whose first part is not the demo itself
        var showDemo = bookInfo?.audio?.demo != null && bookInfo?.audio?.buy == false
        // Example: with demo id 5 and parts [5, 6], the demo is not listed; with parts [6, 7], the
        // list shows the demo and then both parts.
        showDemo = showDemo && (bookInfo?.audio?.multimediaList?.size ?: 0) > 0 && bookInfo?.audio?.multimediaList?.get(0)?.id != bookInfo?.audio?.demo?.id
        if (showDemo) {
            bookInfo?.audio?.demo?.let { multimedia ->
                val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(multimedia.id.toString(), FileTypeEnum.AUDIO_BOOK)
                downloadInfo.extra = multimedia.id.toString()
                dataList.add(AudioItemDataHolder(multimedia, multimedia.description ?: getString(R.string.demo_audio_file), downloadInfo))
            }
        }
        bookInfo?.audio?.multimediaList?.forEachIndexed { index, multimedia ->
            val downloadInfo = AppFileManager.getInstance(activityContext).getDownloadInfo(multimedia.id.toString(), FileTypeEnum.AUDIO_BOOK)
            downloadInfo.extra = multimedia.id.toString()
            // Whichever label is used, the description or the fallback resource, it is passed
            // through format with the 1-based index, so the third part gets 3.
            dataList.add(AudioItemDataHolder(multimedia, String.format(Locale.getDefault(), multimedia.description ?: getString(R.string.container_part_count), index + 1), downloadInfo))
        }

        adapter = PrimeAdapter.with(rootView.recyclerView)
                .setLayoutManager(LinearLayoutManager(activity))
                .setHasFixedSize(true)
                .setDraggable(false)
                .setExpandable(false)
                .set()
                .build(AudioListAdapter::class.java)
        // Download taps from the rows come back to onDownloadClicked.
        adapter?.setIDownloadItemCallback(this)
        adapter?.replaceDataList(dataList)

        rootView.titleTextView.text = startData.bookInfo?.title
        rootView.closeImageButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    /**
     * If a download model is pending, a progress dialog is shown and the URL job is scheduled with
     * the item id and the book's audio id. Otherwise, if a file detail is pending, a
     * PlayerDataHolder is posted to the bus.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {
            if (toDownloadDataModel != null) {
                ProgressDialogManager.getInstance(requireActivity()).show()
                MultimediaUrlJob(JOB_ID_GET_MULTIMEDIA_URL, toDownloadDataModel?.itemId!!.toLong(), bookInfo?.audio?.id!!.toLong()).schedule(activityContext)
            } else if (toFileDetail != null) EventBus.getDefault().post(PlayerDataHolder(toFileDetail?.name!!, toFileDetail?.itemId!!, toFileDetail?.itemType!!))
        }
    }

    /**
     * After the base setup, the background of the root view's parent is set to the transparent
     * color.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }

}
