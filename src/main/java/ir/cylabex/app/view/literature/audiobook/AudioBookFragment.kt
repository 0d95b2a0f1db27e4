/*
 * Shows the audio book list with a debounced search and routes taps to the details sheet, the
 * track list sheet, a disc link or a purchase. A view model feeds rows into the adapter and drives
 * the progress bar and empty-list hint, while two jobs are scheduled to load the list and the
 * user's history. A purchase schedules a job under a fixed id. Its result comes back over EventBus
 * and opens the payment URL. EventBus registration lasts from onCreate to onDestroy, and
 * onPurchaseSucceed later swaps the bought book into its row.
 */
package ir.cylabex.app.view.literature.audiobook

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aminography.primeadapter.callback.OnRecyclerViewItemClickListener
import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.AppViewIds
import ir.cylabex.app.R
import ir.cylabex.app.logic.event.base.ResponseEvent
import ir.cylabex.app.logic.event.purchase.PurchaseAudioBookSuccessEvent
import ir.cylabex.app.logic.job.audiobook.AllAudioBookListJob
import ir.cylabex.app.logic.job.audiobook.MyAudioBookHistoryJob
import ir.cylabex.app.logic.purchase.PurchaseAudioBookJob
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseAudioBookResponseModel
import ir.cylabex.app.model.db.audiobook.AudioBookEntity
import ir.cylabex.app.model.db.audiobook.AudioBookListViewModel
import ir.cylabex.app.model.db.download.FileTypeEnum
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity
import ir.cylabex.app.model.pref.PreferenceManager
import ir.cylabex.app.tools.DelayedRunnable
import ir.cylabex.app.tools.KeyboardUtils
import ir.cylabex.app.tools.util.DismissClickListener
import ir.cylabex.app.tools.util.JobIdFactory
import ir.cylabex.app.tools.util.SignUpClickListener
import ir.cylabex.app.view.base.BaseFragment
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager
import ir.cylabex.app.view.literature.AudioBookPurchaseHandler
import ir.cylabex.app.view.literature.audiobook.adapter.AudioBookListAdapter
import ir.cylabex.app.view.literature.audiobook.callback.IAudioBookItemCallback
import ir.cylabex.app.view.literature.audiobook.callback.IContainerSimpleAudioBookItemCallback
import ir.cylabex.app.view.literature.audiobook.dataholder.AudioBookDataHolder
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder
import ir.cylabex.app.view.literature.audiolist.AudioListBottomSheetDialogFragment
import ir.cylabex.app.view.literature.audiolist.AudioListBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.callback.IWaitingItemCallback
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragment
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragmentStartData
import ir.cylabex.app.view.literature.details.callback.IBookDetailsBottomSheetDialogFragmentCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("SetTextI18n")
class AudioBookFragment : BaseFragment(R.layout.fragment_audio_book),
  OnRecyclerViewItemClickListener,
  IContainerSimpleAudioBookItemCallback,
  IAudioBookItemCallback,
  IBookDetailsBottomSheetDialogFragmentCallback,
  IWaitingItemCallback
{
  // Built in onInitViews; any method touching it before then throws, as it is lateinit.
  internal lateinit var     adapter         : AudioBookListAdapter
  private var               viewModel       : AudioBookListViewModel? = null
  private var               title           = ""
  // Every search from onSearchPatternChanged runs through this runnable instead of calling the
  // view model directly.
  private val               searchTimerWatchDog: DelayedRunnable = DelayedRunnable(250)

  override fun onInitViews(rootView: View, savedInstanceState: Bundle?)
  {
    // Looks up views through the fragment's view property, not rootView, so view must already be
    // set when onInitViews runs; every !! here throws otherwise.
    adapter = com.aminography.primeadapter.PrimeAdapter.with(view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!)
      .setLayoutManager(LinearLayoutManager(activity))
      .setItemClickListener(this)
      .setHasFixedSize(true)
      .setDraggable(false)
      .setExpandable(false)
      .set()
      .build(AudioBookListAdapter::class.java)
    adapter.setIContainerSimpleAudioBookItemCallback(this)
    adapter.setIAudioBookItemCallback(this)

    // Scoped to this fragment, so the same view model instance is returned each time the fragment
    // asks for it.
    viewModel = ViewModelProviders.of(this, AudioBookListViewModel.Factory(activityContext)).get(AudioBookListViewModel::class.java)
    viewModel
      ?.init(this) {
        // A null list is ignored, leaving the adapter and progress bar untouched.
        if (it != null)
        {
          // Fade out the progress bar, then show the matching empty-list hint
          view?.findViewById<ProgressBar>(AppViewIds.progressBar)
            ?.animate()
            ?.setDuration(500)
            ?.alpha(0f)
            ?.withEndAction {
              // The pattern is read when the fade ends, not when the list arrived, so a search
              // typed during the 500 ms fade decides the hint text.
              val pattern = viewModel?.searchPattern()
              // Returns quietly if the fragment's view was destroyed before the fade finished.
              val emptyView = view?.findViewById<TextView>(AppViewIds.listEmptyTextView) ?: return@withEndAction
              if (pattern.isNullOrBlank())
              {
                emptyView.text = getString(R.string.please_wait)
              }
              else
              {
                emptyView.text = getString(R.string.no_result_found)
              }
              emptyView.visibility = if (it.size > 1) View.INVISIBLE else View.VISIBLE
            }
            ?.start()
          // Rows are replaced right away; only the hint waits for the fade to end.
          adapter.replaceDataList(it)
        }
      }

    // Each call to onInitViews schedules both jobs again, each with a fresh id from JobIdFactory.
    AllAudioBookListJob(JobIdFactory.create(this), 0, 1000).schedule(activityContext)
    MyAudioBookHistoryJob(JobIdFactory.create(this), 0, 1000).schedule(activityContext)

    val searchEditText = view?.findViewById<AppCompatEditText>(AppViewIds.searchEditText)!!
    searchEditText.clearFocus()
    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?)
      {
        // Fires on every edit, including setText("") from the clear button, so clearing also runs
        // a search with an empty pattern.
        onSearchPatternChanged(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
      {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
      {
        // The clear button is shown only while the field has at least one character.
        val clearImageButton = view?.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)!!
        if (s != null && s.isNotEmpty())
        {
          clearImageButton.visibility = View.VISIBLE
        }
        else
        {
          clearImageButton.visibility = View.INVISIBLE
        }
      }
    })

    val clearImageButton = view?.findViewById<AppCompatImageButton>(AppViewIds.clearImageButton)!!
    // Clearing empties the field, which triggers an empty-pattern search, then hides the keyboard
    // and scrolls back to the first row.
    clearImageButton.setOnClickListener {
      view?.findViewById<AppCompatEditText>(AppViewIds.searchEditText)!!.setText("")
      KeyboardUtils.hideKeyboard(activityContext)
      val recyclerView = view?.findViewById<RecyclerView>(AppViewIds.recyclerView)!!
      recyclerView.smoothScrollToPosition(0)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    // A missing argument bundle or key gives an empty title.
    title = arguments?.getString(ARG_TITLE) ?: ""
    // Registration here and unregistration in onDestroy must stay paired; EventBus throws if the
    // same subscriber is registered twice. Events are still received while the view is torn down
    // and rebuilt.
    EventBus.getDefault()
      .register(this)
  }

  override fun onDestroy()
  {
    super.onDestroy()
    EventBus.getDefault()
      .unregister(this)
  }

  // Both overloads open the same track list sheet from the entity's stored JSON. The one used is
  // picked at compile time by the entity's type.
  private fun onReadBookClick(entity: AudioBookEntity)
  {
    val dialogFragmentData = AudioListBottomSheetDialogFragmentStartData(BookInfo.fromJson(entity.json))
    AudioListBottomSheetDialogFragment
      .newInstance(dialogFragmentData)
      .show(childFragmentManager)
  }

  private fun onReadBookClick(entity: MyAudioBookEntity)
  {
    val dialogFragmentData = AudioListBottomSheetDialogFragmentStartData(BookInfo.fromJson(entity.json))
    AudioListBottomSheetDialogFragment
      .newInstance(dialogFragmentData)
      .show(childFragmentManager)
  }

  override fun onBuyAudioClick(dataHolder: AudioBookDataHolder)
  {
    // Purchased or free books open directly; others go through login and payment
    if (dataHolder.audioBookEntity.purchased == true
      || dataHolder.audioBookEntity.price == 0)
    {

      val bookInfo = BookInfo.fromJson(dataHolder.audioBookEntity.json)
      val dialogFragmentData = AudioListBottomSheetDialogFragmentStartData(bookInfo)
      AudioListBottomSheetDialogFragment
        .newInstance(dialogFragmentData)
        .show(childFragmentManager)

    }
    else
    {
      val activity = requireActivity()
      // A user who is not logged in gets a dialog offering sign-up, and no purchase job is
      // scheduled.
      if (!PreferenceManager
          .getInstance(activity)
          .isLogin())
      {
        val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
        with(builder) {
          setMessage(activity.getString(R.string.needs_login_message))
          setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE)
          setPositiveButton(R.string.action_register, SignUpClickListener(activity))
        }
        val dialog = builder.create()
        // Called before show, as window features must be requested before the dialog's content is
        // created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()

        return
      }

      // Stops silently when the stored JSON does not parse into a BookInfo.
      val bookInfo = BookInfo.fromJson(dataHolder.audioBookEntity.json) ?: return
      ProgressDialogManager
        .getInstance(requireActivity())
        .show()

      // Scheduled under the shared purchase id so that onEventReceived can recognise its result.
      PurchaseAudioBookJob(JOB_ID_PURCHASE_AUDIO_BOOK, bookInfo.audio?.id!!).schedule(activityContext)
    }
  }

  override fun onBuyDiskClick(dataHolder: AudioBookDataHolder)
  {
    val bookInfo = BookInfo.fromJson(dataHolder.audioBookEntity.json)
    val link = bookInfo?.audio?.cdLink

    // Both a book with no audio data and one with no disc link end here with a toast.
    if (link == null)
    {
      val hint = getString(R.string.incorrect_link)
      val toast = Toast.makeText(requireActivity(), hint, Toast.LENGTH_SHORT)
      toast.show()
    }
    else
    {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
  }

  // MAIN delivery lets the handler start an activity directly. The member is only called by
  // EventBus, hence the unused suppression.
  @Subscribe(threadMode = ThreadMode.MAIN)
  @Suppress("unused")
  fun onEventReceived(data: ResponseEvent)
  {
    // Response events from any other job, such as the list and history jobs, are ignored.
    if (data.jobId == JOB_ID_PURCHASE_AUDIO_BOOK)
    {

      data as PurchaseAudioBookSuccessEvent
      val purchaseAudioBookResponseModel: PurchaseAudioBookResponseModel = data.responseModel
      val intent = Intent(Intent.ACTION_VIEW)
      // The bought book's id is stored in AudioBookPurchaseHandler before the payment page opens.
      AudioBookPurchaseHandler.audioBookId = (data.job as PurchaseAudioBookJob).audioBookId
      intent.data = Uri.parse(purchaseAudioBookResponseModel.result?.payUrl)
      startActivity(intent)
    }
  }

  companion object
  {
    private const val ARG_TITLE  = "ARG_TITLE"

    // Made once for the class, so every instance of this fragment shares one purchase job id.
    val JOB_ID_PURCHASE_AUDIO_BOOK = JobIdFactory.create(Companion)

    // Title defaults to an empty string.
    fun newInstance(title: String = "") = AudioBookFragment().apply {
      arguments = Bundle().apply {
        putString(ARG_TITLE, title)
      }
    }
  }

  override fun onInnerItemClick(dataHolder: SimpleAudioBookDataHolder)
  {
    onReadBookClick(dataHolder.audioBookEntity)
  }

  override fun onInnerItemLongClick(dataHolder: SimpleAudioBookDataHolder)
  {
  }

  override fun onItemClick(primeDataHolder: PrimeDataHolder)
  {
    // Only AudioBookDataHolder rows open the details sheet; taps on other row types do nothing.
    if (primeDataHolder is AudioBookDataHolder)
    {
      val dialogFragmentData = BookDetailsBottomSheetDialogFragmentStartData(
        BookInfo.fromJson(primeDataHolder.audioBookEntity.json),
        null,
        FileTypeEnum.AUDIO_BOOK,
        true
      )
      val dialogFragment = BookDetailsBottomSheetDialogFragment
        .newInstance(dialogFragmentData)
      // This fragment is the sheet's callback, though onReadBookClicked and onRetry do nothing
      // here.
      dialogFragment.registerCallback(this)
      dialogFragment.show(childFragmentManager)
    }
  }

  override fun onItemLongClick(primeDataHolder: PrimeDataHolder)
  {
  }

  // Every row whose id matches is updated, since the loop keeps going after a match. An empty
  // adapter leaves the list unchanged.
  fun onPurchaseSucceed(audioBookEntity: AudioBookEntity)
  {
    // Find the purchased book in the list off the main thread, then refresh its row on the UI thread
    doAsync {
      val itemCount = adapter.itemCount
      if (itemCount > 0)
      {
        for (index in 0 until itemCount)
        {
          val item = adapter.getItem(index)
          if (item is AudioBookDataHolder)
          {
            if (item.audioBookEntity.id == audioBookEntity.id)
            {
              uiThread {
                // Entity swap and row refresh run together on the UI thread, using the row's own
                // listPosition as the changed index.
                item.audioBookEntity = audioBookEntity
                adapter.notifyItemChanged(item.listPosition)
              }

            }
          }
        }
      }
    }
  }

  override fun onReadBookClicked(bookInfo: BookInfo)
  {

  }

  override fun onRetry()
  {

  }

  // Call on each text change; it shows loading and queues the search.
  fun onSearchPatternChanged(searchPattern: String)
  {
    val progressBar = view?.findViewById<ProgressBar>(AppViewIds.progressBar)!!
    // The bar fades back in only from fully hidden. A bar that is visible or partway through a
    // fade is left alone, so fast typing starts no second animation.
    if (progressBar.alpha == 0f)
    {
      progressBar.animate()
        ?.setDuration(500)
        ?.alpha(1f)
        ?.withStartAction {
          // The empty-list hint is hidden while a new search runs. The fade-out end action in
          // onInitViews sets its text and shows it when no row matched.
          view?.findViewById<TextView>(AppViewIds.listEmptyTextView)!!.visibility = View.INVISIBLE
        }
        ?.start()
    }

    searchTimerWatchDog.schedule {
      viewModel?.search(searchPattern)
    }
  }
}
