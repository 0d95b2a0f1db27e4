/*
 * Shows a bottom sheet that lists the media files already attached to a step and lets the user
 * pick a file from the device and upload it to that step. Loading the list follows one path:
 * onInitViews schedules a MultimediaJob, and the ResponseEvent or JobErrorEvent that comes back
 * over EventBus fills the RecyclerView through setList and setRecyclerView. Uploading follows
 * another path: the button asks for read permission, onPermissionsGranted opens a picker that
 * suits stepMime, and onActivityResult checks the size before sendFileToServer posts the bytes
 * with OkHttp on a background thread. A download click first stores the chosen item in fields,
 * then asks for write permission, and the grant handler reads those fields.
 */
package ir.cylabex.app.view.match.stepdetail.uploadfile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.PrimeAdapter
import com.aminography.primeadapter.PrimeDataHolder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.AppFileManager
import ir.cylabex.app.logic.AppFileManagerEvent
import ir.cylabex.app.logic.download.DownloadDataModel
import ir.cylabex.app.logic.event.base.JobErrorEvent
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.match.GetMultimediaByStepIdSuccessEvent
import ir.cylabex.app.logic.feedback.MultimediaJob
import ir.cylabex.app.logic.webservice.TokenManager
import ir.cylabex.app.logic.webservice.base.BaseWebServiceManager
import ir.cylabex.app.logic.webservice.response.base.Multimedia
import ir.cylabex.app.logic.webservice.response.match.Step
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.download.FileDetail
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.FileUtils
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment
import ir.cylabex.app.view.component.snackbar.CustomSnackBar
import ir.cylabex.app.view.literature.IDownloadItemCallback
import ir.cylabex.app.view.match.stepdetail.uploadfile.adapter.UploadFileListAdapter
import ir.cylabex.app.view.match.stepdetail.uploadfile.dataholder.UploadFileDataHolder
import ir.cylabex.app.view.player.PlayerDataHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Row download clicks reach this class through IDownloadItemCallback, and permission results reach
 * it through EasyPermissions.PermissionCallbacks.
 */
class UploadFileBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_upload_file_bottom_sheet),
    IDownloadItemCallback, EasyPermissions.PermissionCallbacks {

    companion object {
        const val REQUEST_IMAGE_CAPTURE = 0
        /**
         * Every picker launched at the end of the upload-permission branch uses this code, the
         * document picker included, and onActivityResult accepts no other code.
         */
        const val REQUEST_GALLERY_IMAGE = 1

        /**
         * These permission codes form their own numbering, separate from the activity result codes
         * above, and onPermissionsGranted uses them to tell the download flow from the upload
         * flow.
         */
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1
        const val REQUEST_CODE_UPLOAD_PERMISSION = 2

        /**
         * The id is created once, and only ResponseEvent and JobErrorEvent carrying it are handled
         * here, so results of other jobs on the same bus are ignored.
         */
        val JOB_ID_GET_MULTIMEDIAS_URL: String = JobIdFactory.createJobId(this)
        val DOWNLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val UPLOAD_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * The arguments Bundle is left empty; every parameter goes straight into a field of the
         * new instance.
         */
        fun newInstance(
            stepId: Long?, stepMime: Step.StepFileTypeEnum?,
            maximumFileSize: Int, sendFileSuccessMsg: String?, sendFileFailMsg: String?
        ): UploadFileBottomSheetDialogFragment {
            return UploadFileBottomSheetDialogFragment().apply {
                arguments = Bundle()
                this.stepId = stepId
                this.stepMime = stepMime
                this.stepMime = stepMime
                this.maximumFileSize = maximumFileSize
                this.sendFileSuccessMsg = sendFileSuccessMsg
                this.sendFileFailMsg = sendFileFailMsg
            }
        }
    }

    /**
     * setList writes this flag, and the cancel handler reads it to decide whether the empty-list
     * text must be shown again.
     */
    var isListEmpty = false
    /**
     * When either message is null, the snackbars fall back to the string resources for upload
     * success or failure.
     */
    var sendFileSuccessMsg: String? = null
    var sendFileFailMsg: String? = null

    /**
     * Only setRecyclerView assigns this, and the download event handler checks isInitialized
     * before touching it.
     */
    private lateinit var adapter: PrimeAdapter

    /**
     * These fields keep the item from the latest download click until the permission is granted,
     * and a download model, when present, wins over a file detail.
     */
    private var toDownloadDataModel: DownloadDataModel? = null
    private var toFileDetail: FileDetail? = null

    private var stepId: Long? = null
    private var stepMime: Step.StepFileTypeEnum? = null
    /**
     * The value is in megabytes, because it is shown with "MB" and compared with the byte count
     * divided twice by 1024; a value of 0 makes checkFileSize reject every file.
     */
    private var maximumFileSize: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three onEventReceived subscribers get events only between this register call and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onInitViews(rootView: View) {
        rootView.findViewById<AppCompatImageView>(AppViewIds.closeImageButton).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<AppCompatButton>(AppViewIds.uploadFileButton).setOnClickListener {
            uploadFile()
        }
        rootView.findViewById<AppCompatTextView>(AppViewIds.maxSizeTextView).text = "${maximumFileSize} MB"
        // Any stepMime other than video, audio or document, null included, gets the image label,
        // which matches the picker fallback to the image collection.
        rootView.findViewById<AppCompatTextView>(AppViewIds.fileFormatTextView).text = when (stepMime) {
            Step.StepFileTypeEnum.VIDEO -> getString(R.string.video)
            Step.StepFileTypeEnum.AUDIO -> getString(R.string.audio)
            Step.StepFileTypeEnum.DOCUMENT -> getString(R.string.doc)
            else -> {
                getString(R.string.image)
            }
        }

        // The list progress bar stays visible until a ResponseEvent or JobErrorEvent arrives with
        // this fragment's job id.
        getMultimediaList()
    }

    private fun getMultimediaList() {
        rootView.findViewById<ProgressBar>(AppViewIds.listProgressBar).visibility = View.VISIBLE
        // The !! means stepId must not be null here, and the job's result arrives later as an
        // event rather than a return value.
        MultimediaJob(JOB_ID_GET_MULTIMEDIAS_URL, stepId!!).schedule(activityContext)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The parent of rootView is the container the dialog places the layout in, and this gives
        // it the transparent color.
        super.setupDialog(dialog, style)
        (rootView.parent as View).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.transparent))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // With a download model the file is downloaded; otherwise a BOOK is opened by
            // AppFileManager, and every other item type is posted on EventBus as a
            // PlayerDataHolder.
            REQUEST_CODE_DOWNLOAD_PERMISSION -> {
                if (toDownloadDataModel != null) {
                    AppFileManager.getInstance(requireContext()).startDownload(toDownloadDataModel!!)
                } else if (toFileDetail != null) {
                    when (toFileDetail?.itemType) {
                        FileTypeEnum.BOOK -> {
                            AppFileManager.getInstance(requireContext())!!
                                .openItem(
                                    toFileDetail!!.itemId, toFileDetail!!.itemType, toFileDetail?.name!!
                                )
                        }
                        else -> {
                            EventBus.getDefault().post(
                                PlayerDataHolder(
                                    toFileDetail?.name!!,
                                    toFileDetail!!.itemId,
                                    toFileDetail!!.itemType
                                )
                            )
                        }
                    }
                }
            }
            REQUEST_CODE_UPLOAD_PERMISSION -> {
                val intent = when (stepMime) {
                    Step.StepFileTypeEnum.DOCUMENT -> {
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(
                                Intent.EXTRA_MIME_TYPES, arrayOf(
                                    "application/msword",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                    "application/vnd.ms-powerpoint",
                                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                    "application/vnd.ms-excel",
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                    "text/plain",
                                    "application/pdf"
                                )
                            )
                        }
                    }
                    else -> {
                        val source = when (stepMime) {
                            Step.StepFileTypeEnum.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            Step.StepFileTypeEnum.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                            }
                        }
                        Intent(Intent.ACTION_PICK, source)
                    }
                }
                startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * This only asks for read permission, and the picker opens in onPermissionsGranted; when the
     * permission is already held, EasyPermissions reports it as granted at once, so no prompt
     * appears.
     */
    private fun uploadFile() {
        val params = PermissionRequest.Builder(
            this,
            REQUEST_CODE_UPLOAD_PERMISSION,
            *UPLOAD_PERMISSIONS
        )
            .setRationale(R.string.download_rationale)
            .setTheme(R.style.AppCompatAlertDialogStyle)
            .build()

        EasyPermissions.requestPermissions(params)
    }

    /**
     * A null or empty list shows the empty text and sets the flag; otherwise each dto is paired
     * with AppFileManager's download info, keyed by the dto id as a string and the file type
     * derived from its mime, which must not be null.
     */
    private fun setList(dtoList: List<Multimedia>?) {

        if (dtoList != null && dtoList.isNotEmpty()) {
            isListEmpty = false
            rootView.findViewById<AppCompatTextView>(AppViewIds.listEmptyTextView).visibility = View.GONE

            val list = mutableListOf<PrimeDataHolder>()
            dtoList.map { dto ->
                val obj: PrimeDataHolder = UploadFileDataHolder(
                    dto,
                    AppFileManager.getInstance(requireContext())!!.getDownloadInfo(
                        dto.id.toString(),
                        JobIdFactory.fileTypeOf(dto.mime!!)
                    )
                )

                list.add(obj)
            }

            // Each load replaces the whole list instead of merging with earlier rows.
            setRecyclerView(list)

        } else {
            isListEmpty = true
            rootView.findViewById<AppCompatTextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
        }
    }


    /**
     * Every call builds a new adapter and sets the callback again, so after a reload the field
     * points at the latest adapter; the cast holds because the adapter is built from
     * UploadFileListAdapter's class.
     */
    private fun setRecyclerView(list: List<PrimeDataHolder>) {
        adapter = PrimeAdapter.with(rootView.findViewById<RecyclerView>(AppViewIds.recyclerView))
            .setHasFixedSize(true)
            .setDraggable(false)
            .setExpandable(false)
            .setNestedScrollingEnabled(false)
            .set()
            .build(UploadFileListAdapter::class.java)
        (adapter as UploadFileListAdapter).setIDownloadItemCallback(this)
        adapter.replaceDataList(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick is handled, so a pick cancelled by the user does nothing.
        if (requestCode == REQUEST_GALLERY_IMAGE && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data ?: return

            // The size is checked before the file is read, so a file over the limit is never
            // loaded into memory. A picked file that gives nothing to read ends here without a message.
            val size = activityContext.contentResolver.openAssetFileDescriptor(imageUri, "r")?.use { it.length } ?: return
            if (checkFileSize(size)) {
                // If the bytes cannot be read, the method returns without a message.
                val bytes = FileUtils.helper.readUriBytes(activityContext, imageUri) ?: return
                sendFileToServer(bytes, imageUri)
            }

        }

    }

    /**
     * Integer division cuts the size down to whole megabytes, so with a limit of 5, a file of
     * 5,767,168 bytes (5.5 MB) becomes 5, and 5 < 5 fails; a 4.9 MB file becomes 4 and passes.
     */
    private fun checkFileSize(size: Long): Boolean {

        val fileSize = "${size / 1024 / 1024}".toInt()

        // The check is strictly less than, so a file whose whole-megabyte count equals the limit
        // is rejected.
        val isValid = (maximumFileSize != 0 && fileSize < maximumFileSize)

        if (!isValid) {
            // The toast appears only while the fragment is attached to a context.
            context?.let {
                Toast.makeText(it, getString(R.string.invalid_file_size), Toast.LENGTH_SHORT).show()
            }
        }

        return isValid
    }

    /**
     * Posts a multipart form with one part named "file" and the filename "stepId_<stepId>" to
     * step/uploadUserFile, passing userId and stepId as query parameters and sending the token
     * header as an empty string when there is no token.
     */
    private fun sendFileToServer(bytes: ByteArray, uri: Uri) {
        val token = TokenManager.INSTANCE.token()
        val userId = PreferenceManager.getInstance(requireContext()).userId

        // The type comes from the content resolver; when it is null, a toast is shown and the
        // method returns before any network work.
        val mime = context?.contentResolver?.getType(uri)
        Log.d("sssssssssssstep", "acbb: $mime ")
        if (mime == null) {
            Toast.makeText(requireActivity(), getString(R.string.invalid_file), Toast.LENGTH_SHORT).show()
            return
        }
        // MP4 audio is sent as audio/m4a
        val type = MediaType.parse(mime.replace("audio/mp4", "audio/m4a"))

        val client = BaseWebServiceManager.createHttpClient()
        val requestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                "file", "stepId_$stepId", RequestBody.create(type, bytes)
            )
                .build()

        // The base URL is read from a JVM system property, with a fixed default when that property
        // is not set.
        val url =
            System.getProperty("cylabex.api.baseUrl", "https://learning.example/") + "step/uploadUserFile?userId=$userId&stepId=$stepId"

        val request: Request = Request.Builder()
            .url(url)
            .addHeader(
                "token",
                if (token != null) token else ""
            )
            .post(requestBody)
            .build()

        // doAsync holds the fragment weakly, and each uiThread block runs on the main thread only
        // while that reference is still alive; the first block is posted there while this thread
        // goes on to the blocking execute.
        doAsync {
            val call = client.newCall(request)

            uiThread {
                rootView.findViewById<Group>(AppViewIds.progressGroup).visibility = View.VISIBLE
                rootView.findViewById<AppCompatTextView>(AppViewIds.listEmptyTextView).visibility = View.GONE
                JobIdFactory.setViewEnabled(rootView.findViewById<AppCompatButton>(AppViewIds.uploadFileButton), false)

                // Cancelling makes the blocking execute throw IOException, and the catch returns
                // on isCanceled, so this handler's reset is the only UI change and no failure
                // snackbar appears.
                rootView.findViewById<AppCompatImageView>(AppViewIds.cancelImageView).setOnClickListener {
                    call.cancel()

                    Toast.makeText(activityContext, "canceled", Toast.LENGTH_SHORT).show()

                    rootView.findViewById<Group>(AppViewIds.progressGroup).visibility = View.GONE
                    JobIdFactory.setViewEnabled(
                        rootView.findViewById<AppCompatButton>(AppViewIds.uploadFileButton),
                        true
                    )
                    if (isListEmpty) {
                        rootView.findViewById<AppCompatTextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
                    }
                }
            }

            // A call that fails or times out ends as a failed upload; a cancelled one was reset by
            // the cancel button already.
            val response = try {
                // The Firebase Performance wrapper runs the call synchronously on this background
                // thread and records it as a network request.
                FirebasePerfOkHttpClient.execute(call)
            } catch (e: IOException) {
                if (call.isCanceled) return@doAsync
                null
            }

            uiThread {
                // Whatever the outcome, the button is enabled again and the progress group is
                // hidden before a snackbar is chosen.
                JobIdFactory.setViewEnabled(rootView.findViewById<AppCompatButton>(AppViewIds.uploadFileButton), true)
                rootView.findViewById<Group>(AppViewIds.progressGroup).visibility = View.GONE

                // Only a 200 from code() shows the success snackbar and reloads the list; any other
                // value, or no response, shows the failure one.
                if (response?.code() == 200) {

                    CustomSnackBar.show(
                        rootView.findViewById<CoordinatorLayout>(
                            AppViewIds.parentView
                        )!!,
                        sendFileSuccessMsg ?: getString(R.string.upload_file_successful),
                        getString(R.string.ok),
                        null,
                        Snackbar.LENGTH_INDEFINITE
                    ) {

                    }

                    // After a successful upload the list is loaded again, so the new file can
                    // appear among the rows.
                    getMultimediaList()
                } else {

                    CustomSnackBar.show(
                        rootView.findViewById<CoordinatorLayout>(
                            AppViewIds.parentView
                        )!!,
                        sendFileFailMsg ?: getString(R.string.upload_file_fail),
                        getString(R.string.ok),
                        null,
                        Snackbar.LENGTH_INDEFINITE
                    ) {

                    }
                }
            }
        }
    }

    /**
     * Handles download state updates for every listed file type: it copies the rows on the main
     * thread, searches the copy on a background thread, and for each holder whose download key
     * matches, replaces its downloadInfo and refreshes that row on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: AppFileManagerEvent) {
        when (event.downloadInfo.itemType) {
            FileTypeEnum.VIDEO, FileTypeEnum.AUDIO, FileTypeEnum.PDF, FileTypeEnum.AUDIO_BOOK, FileTypeEnum.BOOK, FileTypeEnum.IMAGE -> {
                // No download event is handled before the first list has built the adapter.
                if (!::adapter.isInitialized) return
                val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
                // The async context here belongs to the event object, so the uiThread blocks
                // depend on the event and not on the fragment.
                event.doAsync {
                    val count = items.size
                    if (count > 0) {
                        for (i in 0 until count) {
                            val listItem = items[i]
                            if (listItem is UploadFileDataHolder && listItem.downloadInfo.key == event.downloadInfo.key) {
                                uiThread {
                                    listItem.downloadInfo = event.downloadInfo
                                    // The row is refreshed at the holder's own listPosition, not
                                    // at the loop index.
                                    adapter.notifyItemChanged(listItem.listPosition)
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
    fun onEventReceived(event: ResponseEvent) {
        // Any response with this job id hides the progress bar, but only
        // GetMultimediaByStepIdSuccessEvent replaces the list; other response types leave the rows
        // unchanged.
        if (event.jobId == JOB_ID_GET_MULTIMEDIAS_URL) {
            rootView.findViewById<ProgressBar>(AppViewIds.listProgressBar).visibility = View.GONE
            when (event) {
                is GetMultimediaByStepIdSuccessEvent -> {
                    setList(event.responseModel.result)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: JobErrorEvent) {
        // A load error shows the empty-list text even when rows from an earlier load are still
        // present.
        if (event.jobId == JOB_ID_GET_MULTIMEDIAS_URL) {
            rootView.findViewById<ProgressBar>(AppViewIds.listProgressBar).visibility = View.GONE
            rootView.findViewById<AppCompatTextView>(AppViewIds.listEmptyTextView).visibility = View.VISIBLE
            // A null exception message falls back to the exception's toString().
            Toast.makeText(requireActivity(), event.exception.message ?: event.exception.toString(), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Each click overwrites both stored values, so the grant handler acts on the latest click
     * only.
     */
    override fun onDownloadClicked(toDownloadDataModel: DownloadDataModel?, toFileDetail: FileDetail?) {
        this.toDownloadDataModel = toDownloadDataModel
        this.toFileDetail = toFileDetail

        val params = PermissionRequest.Builder(
            this,
            REQUEST_CODE_DOWNLOAD_PERMISSION,
            *DOWNLOAD_PERMISSIONS
        )
            .setRationale(R.string.download_rationale)
            .setTheme(R.style.AppCompatAlertDialogStyle)
            .build()

        EasyPermissions.requestPermissions(params)
    }


}
