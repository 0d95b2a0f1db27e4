/*
 * Binds one lecture row of a literature details list. It shows the lecture's title, duration and
 * size with icons, tints the row with the data holder's colour, and makes the single button a
 * download, cancel or play control based on the download state. The label is chosen at bind time,
 * but the click handler reads the state from the data holder again when tapped, so the action
 * follows the state at that moment. Starting and playing go through the injected callback, while
 * cancelling goes straight to the app file manager.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadState;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.FormatUtils;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.details.dataholder.LectureBookDetailsDataHolder;


import ui.view.extensions.ViewColorExtensions;

public final class LectureBookDetailsViewHolder extends PrimeViewHolder<LectureBookDetailsDataHolder> {

    /**
     * Nullable. Every use checks it and otherwise does nothing, so a row built without it can
     * still cancel downloads but cannot start or play them.
     */
    private final IDownloadItemCallback iDownloadItemCallback;

    /**
     * Hands the lecture row layout to the library base class and keeps the callback for the click
     * handler.
     */
    public LectureBookDetailsViewHolder(PrimeDelegate delegate, IDownloadItemCallback iDownloadItemCallback) {
        super(delegate, R.layout.list_item_lecture_book_details);
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    /**
     * Each bind replaces the button's click listener, so a recycled holder never acts on an
     * earlier data holder.
     */
    @Override
    protected void bindDataToView(final LectureBookDetailsDataHolder dataHolder) {
        View itemView = this.itemView;
        // data: size converted to bytes, duration to milliseconds
        Multimedia multimedia = dataHolder.getLecture().getMultimedia();
        // A missing multimedia object and a missing size both end up as zero bytes below.
        Float sizeMb = multimedia == null ? null : multimedia.getSize();
        // The size is scaled before being cut to whole bytes, e.g. 2.7 becomes 2.7 * 1024 * 1024,
        // about 2831155 bytes.
        long sizeBytes = sizeMb == null ? 0L : (long) (sizeMb.floatValue() * 1024 * 1024);
        // Duration is treated as seconds, so for example 95 becomes 95000 ms. The ternary already
        // yields a long, so the multiply by 1000 is done in long arithmetic and cannot wrap as an
        // int would.
        Integer integer = multimedia == null ? null : multimedia.getDuration();
        long duration = (integer == null ? 0L : integer) * 1000;
        // set text
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getLecture().getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.durationTextView)).setText(FormatUtils.helper.formatDuration(duration));
        ((AppCompatTextView) itemView.findViewById(AppViewIds.sizeTextView)).setText(FormatUtils.helper.formatSize(itemView.getContext(), sizeBytes));
        // Tints the row with the holder's colour, then puts the alarm and download icons at the
        // right end of the duration and size texts. The button label then maps CANCELED and
        // NOT_STARTED to download, QUEUED and READY to cancel, and DOWNLOADING to cancel plus
        // progress, as in "(42%)". FINISHED maps to play, FAILED to a failure text, and any other
        // state to an empty label.
        ViewColorExtensions.applyColor(itemView, dataHolder.getColor());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.durationTextView)).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_access_alarm_black_16dp),
                null
        );
        ((AppCompatTextView) itemView.findViewById(AppViewIds.sizeTextView)).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_cloud_download_black_16dp),
                null
        );
        // button
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setText(
                dataHolder.getDownloadInfo().getState() == DownloadState.CANCELED ?
                        itemView.getContext().getString(R.string.download) :
                        dataHolder.getDownloadInfo().getState() == DownloadState.NOT_STARTED ?
                                itemView.getContext().getString(R.string.download) :
                                dataHolder.getDownloadInfo().getState() == DownloadState.QUEUED ?
                                        itemView.getContext().getString(R.string.cancel_download) :
                                        dataHolder.getDownloadInfo().getState() == DownloadState.READY ?
                                                itemView.getContext().getString(R.string.cancel_download) :
                                                dataHolder.getDownloadInfo().getState() == DownloadState.DOWNLOADING ?
                                                        itemView.getContext().getString(R.string.cancel_download) + " (" + dataHolder.getDownloadInfo().getProgress() + "%)" :
                                                        dataHolder.getDownloadInfo().getState() == DownloadState.FINISHED ?
                                                                itemView.getContext().getString(R.string.play_lecture) :
                                                                dataHolder.getDownloadInfo().getState() == DownloadState.FAILED ?
                                                                        itemView.getContext().getString(R.string.download_failed) : ""

        );
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setOnClickListener(view -> {
            // Groups states by action. FAILED starts a fresh download just like CANCELED and
            // NOT_STARTED, even though its label is the failure text.
            switch (dataHolder.getDownloadInfo().getState()) {
                case CANCELED:
                case NOT_STARTED:
                case FAILED: {
                    Multimedia multimedia2 = dataHolder.getLecture().getMultimedia();
                    // With no multimedia or no URL there is nothing to fetch, so the tap is
                    // ignored.
                    if (multimedia2 == null) return;
                    String url = multimedia2.getUrl();
                    if (url == null) return;
                    String title = dataHolder.getLecture().getTitle();
                    // The multimedia id, as a string, keys the download and also goes into the
                    // audio file name together with the title. The cancel and finished branches
                    // rebuild the same string id.
                    DownloadDataModel downloadDataModel = new DownloadDataModel(
                            String.valueOf(dataHolder.getLecture().getMultimedia().getId()),
                            FileTypeEnum.LECTURE,
                            url,
                            FileUtils.helper.createAudioFileName(
                                    String.valueOf(dataHolder.getLecture().getMultimedia().getId()),
                                    title == null ? FileTypeEnum.LECTURE.name() : title
                            )
                    );
                    // The model is built before this check, so with no callback it is simply
                    // dropped.
                    if (iDownloadItemCallback == null) return;
                    // A download model with a null file detail; the finished branch passes the
                    // reverse pair.
                    iDownloadItemCallback.onDownloadClicked(downloadDataModel, null);
                    break;
                }
                case DOWNLOADING:
                case QUEUED:
                case READY: {
                    // Cancelling needs no callback. It uses the file manager singleton with the
                    // same string id and the LECTURE type that the start branch used.
                    AppFileManager.Companion.getInstance(itemView.getContext()).cancelDownload(
                            String.valueOf(dataHolder.getLecture().getMultimedia() == null ? null : dataHolder.getLecture().getMultimedia().getId()),
                            FileTypeEnum.LECTURE
                    );
                    break;
                }
                // A null title falls back to the enum name, as when the download was started.
                case FINISHED: {
                    if (iDownloadItemCallback == null) return;
                    // A null download model with a file detail carrying the same id, type and
                    // title fallback as the start branch.
                    iDownloadItemCallback.onDownloadClicked(null, new FileDetail(
                            String.valueOf(dataHolder.getLecture().getMultimedia() == null ? null : dataHolder.getLecture().getMultimedia().getId()),
                            FileTypeEnum.LECTURE,
                            dataHolder.getLecture().getTitle() == null ? FileTypeEnum.LECTURE.name() : dataHolder.getLecture().getTitle()
                    ));
                }
            }
        });
    }

}
