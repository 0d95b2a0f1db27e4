/*
 * Binds one audio row: title, duration, size, background color and a button whose label and click
 * action follow the item's download state. At click time the listener reads the state again from
 * the data holder and acts on the state it finds then. If the download is not running or is
 * finished, the click goes to IDownloadItemCallback. A new or retried download passes a
 * DownloadDataModel, and a finished one passes a FileDetail. If the download is queued, ready or
 * running, the click cancels it directly through the AppFileManager singleton.
 */
package ir.cylabex.app.view.literature.audiolist.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.anko.Sdk27PropertiesKt;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.FormatUtils;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.audiolist.dataholder.AudioItemDataHolder;

public final class AudioItemViewHolder extends PrimeViewHolder<AudioItemDataHolder> {
 private final IDownloadItemCallback iDownloadItemCallback;

 public AudioItemViewHolder(PrimeDelegate delegate, IDownloadItemCallback iDownloadItemCallback) {
  super(delegate, R.layout.list_item_audio);
  this.iDownloadItemCallback = iDownloadItemCallback;
 }

 @Override
 protected void bindDataToView(final AudioItemDataHolder audioItemDataHolder) {
  String buttonText;
  final View view = this.itemView;
  // A null size becomes 0 bytes. Otherwise the megabyte value is scaled and truncated to long, so
  // 1.5 becomes 1,572,864 bytes.
  Float size = audioItemDataHolder.getMultimedia().getSize();
  long durationSeconds = 0;
  // size is given in megabytes
  long sizeBytes = (size == null ? 0 : (long) (size.floatValue() * 1024f * 1024f));
  Integer duration = audioItemDataHolder.getMultimedia().getDuration();
  if (duration != null) {
   durationSeconds = (long) duration.intValue();
  }
  // formatDuration is fed milliseconds, so a 90-second item becomes 90,000; a null duration
  // formats as zero.
  long durationMillis = durationSeconds * ((long) 1000);
  ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView)).setText(audioItemDataHolder.getTitle());
  ((AppCompatTextView) view.findViewById(AppViewIds.durationTextView)).setText(FormatUtils.helper.formatDuration(durationMillis));
  AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(AppViewIds.sizeTextView);
  FormatUtils.FormatHelper formatHelper = FormatUtils.helper;
  Context context = view.getContext();
  appCompatTextView.setText(formatHelper.formatSize(context, sizeBytes));
  // The row background takes the color carried by the data holder, so each item can differ.
  Sdk27PropertiesKt.setBackgroundColor(view, audioItemDataHolder.getColor());
  ((AppCompatTextView) view.findViewById(AppViewIds.durationTextView)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(view.getContext(), R.drawable.ic_access_alarm_black_16dp), null);
  ((AppCompatTextView) view.findViewById(AppViewIds.sizeTextView)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(view.getContext(), R.drawable.ic_cloud_download_black_16dp), null);
  AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(AppViewIds.button);
  // Every listed state gets a label; any other value throws NoWhenBranchMatchedException during
  // bind.
  switch (audioItemDataHolder.getDownloadInfo().getState()) {
   case NOT_STARTED:
   case CANCELED:
    buttonText = view.getContext().getString(R.string.download);
    break;
   case QUEUED:
   case READY:
    buttonText = view.getContext().getString(R.string.cancel_download);
    break;
   case DOWNLOADING:
    // With progress 42 the label reads the cancel text followed by " (42%)", so it refreshes only
    // when the row is bound again.
    buttonText = view.getContext().getString(R.string.cancel_download) + " (" + audioItemDataHolder.getDownloadInfo().getProgress() + "%)";
    break;
   case FINISHED:
    buttonText = view.getContext().getString(R.string.play_lecture);
    break;
   case FAILED:
    buttonText = view.getContext().getString(R.string.download_failed);
    break;
   default:
    throw new NoWhenBranchMatchedException();
  }
  appCompatButton.setText(buttonText);
  ((AppCompatButton) view.findViewById(AppViewIds.button)).setOnClickListener(new View.OnClickListener() {
   @Override
   public final void onClick(View clickedView) {
    DownloadDataModel downloadDataModel;
    IDownloadItemCallback downloadItemCallback;
    // Here FAILED starts a new download like NOT_STARTED and CANCELED, and unknown states fall to
    // a default that does nothing instead of throwing.
    switch (audioItemDataHolder.getDownloadInfo().getState()) {
     case NOT_STARTED:
     case CANCELED:
     case FAILED:
      FileUtils.FileHelper fileHelper = FileUtils.helper;
      // The multimedia id, as text, is both the download id and part of the file name; a null
      // description falls back to the AUDIO_BOOK enum name.
      String multimediaId = String.valueOf(audioItemDataHolder.getMultimedia().getId());
      String description = audioItemDataHolder.getMultimedia().getDescription();
      if (description == null) {
       description = FileTypeEnum.AUDIO_BOOK.name();
      }
      String createAudioFileName = fileHelper.createAudioFileName(multimediaId, description);
      String downloadId = String.valueOf(audioItemDataHolder.getMultimedia().getId());
      FileTypeEnum fileTypeEnum = FileTypeEnum.AUDIO_BOOK;
      String url = audioItemDataHolder.getMultimedia().getUrl();
      // A missing URL is passed on as an empty string instead of null.
      if (url == null) {
       url = "";
      }
      DownloadDataModel newDownload = new DownloadDataModel(downloadId, fileTypeEnum, url, createAudioFileName);
      downloadItemCallback = iDownloadItemCallback;
      if (downloadItemCallback != null) {
       // A new download sends a model and a null FileDetail, while FINISHED sends a null model and
       // a FileDetail, so the callback tells the cases apart by which argument is null; without a
       // callback, nothing happens.
       downloadItemCallback.onDownloadClicked(newDownload, null);
       return;
      }
      return;
     case QUEUED:
     case READY:
     case DOWNLOADING:
      // Cancel skips the callback and targets the download by multimedia id and AUDIO_BOOK type,
      // so it works even with no callback set.
      SingletonHolder companion = AppFileManager.Companion;
      Context context = view.getContext();
      ((AppFileManager) companion.getInstance(context)).cancelDownload(String.valueOf(audioItemDataHolder.getMultimedia().getId()), FileTypeEnum.AUDIO_BOOK);
      return;
     case FINISHED:
      downloadDataModel = null;
      downloadItemCallback = iDownloadItemCallback;
      if (downloadItemCallback != null) {
       downloadItemCallback.onDownloadClicked(downloadDataModel, new FileDetail(String.valueOf(audioItemDataHolder.getMultimedia().getId()), FileTypeEnum.AUDIO_BOOK, audioItemDataHolder.getTitle()));
       return;
      }
      return;
     default:
      return;
    }
   }
  });
 }
}
