/*
 * Binds one downloadable course content row: it shows the item's title and size, picks the action
 * icon and progress ring from the download state, and turns a tap on that icon into the action the
 * state calls for. A tap first reports course activity through CourseParticipateCallback. It then
 * hands a new download to IDownloadItemCallback, cancels a pending one through AppFileManager, or
 * opens a finished file. Both callbacks are optional and every use is guarded, so a missing
 * callback just skips that step.
 */
package ir.cylabex.app.view.course.courseparticipate.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import java.util.function.Supplier;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.webservice.response.course.CourseParticipate;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.CircleProgressBar;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateCallback;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateContentDataHolder;
import ir.cylabex.app.view.literature.IDownloadItemCallback;

public final class CourseParticipateContentViewHolder extends PrimeViewHolder<CourseParticipateContentDataHolder> {
    /**
     * Called via addCourseToDB and courseStartOrDoing on every icon tap, and used to open finished
     * books that carry a content id; when null, these calls are skipped.
     */
    @Nullable
    private final CourseParticipateCallback courseParticipateCallback;
    /**
     * Receives new downloads as a DownloadDataModel and finished non-book files as a FileDetail;
     * the other argument is null in each case.
     */
    @Nullable
    private final IDownloadItemCallback iDownloadItemCallback;

    public CourseParticipateContentViewHolder(PrimeDelegate delegate, @Nullable CourseParticipateCallback courseParticipateCallback, @Nullable IDownloadItemCallback iDownloadItemCallback) {
        super(delegate, R.layout.list_item_participate_content);
        this.courseParticipateCallback = courseParticipateCallback;
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @Override
    protected void bindDataToView(@NotNull CourseParticipateContentDataHolder dataHolder) {
        final View itemView = this.itemView;
        // The row itself is made non-clickable; the download icon below carries the only listener
        // set here.
        itemView.setClickable(false);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.fileNameTextView)).setText(dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.fileSizeTextView)).setText(String.valueOf(dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getSize()));
        ((AppCompatImageView) itemView.findViewById(AppViewIds.downloadImageView)).setImageResource(
                ((Supplier<Integer>) () -> {
                    // QUEUED or DOWNLOADING show a close icon, since a tap then cancels. READY or
                    // FINISHED show the icon for the mime type, which must then be non-null or
                    // requireNonNull throws. Any other state shows the download arrow.
                    switch (dataHolder.getDownloadInfo().getDownloadState()) {
                        case QUEUED:
                        case DOWNLOADING:
                            return R.drawable.ic_close_white_24dp;
                        case READY:
                        case FINISHED:
                            return JobIdFactory.getIconResource(Objects.requireNonNull(dataHolder.getMime()));
                        default:
                            return R.drawable.ic_arrow_downward_white_24dp;
                    }
                }).get());
        ((CircleProgressBar) itemView.findViewById(AppViewIds.downloadProgressBar)).setProgressWithAnimation(
                ((Supplier<Float>) () -> {
                    // The ring shows stored progress only for states not listed here, such as
                    // QUEUED, READY and DOWNLOADING. Idle, cancelled, failed and finished items
                    // reset it to 0, so a finished file shows an empty ring rather than a full
                    // one.
                    switch (dataHolder.getDownloadInfo().getDownloadState()) {
                        case NOT_STARTED:
                        case CANCELED:
                        case FINISHED:
                        case FAILED:
                            return 0F;
                        default:
                            return (float) dataHolder.getDownloadInfo().getProgress();
                    }
                }).get()
        );

        ((AppCompatImageView) itemView.findViewById(AppViewIds.downloadImageView)).setOnClickListener(v -> {

            // Both course callbacks run on every tap, before the state switch, so even a cancel or
            // an open reports activity; the step id must be non-null whenever this callback is
            // set.
            if (courseParticipateCallback != null)
                courseParticipateCallback.addCourseToDB();

            if (courseParticipateCallback != null)
                courseParticipateCallback.courseStartOrDoing(Objects.requireNonNull(dataHolder.getStepId()));

            switch (dataHolder.getDownloadInfo().getDownloadState()) {
                case NOT_STARTED:
                case CANCELED:
                case FAILED:
                    CourseParticipate.EducationalContent content = dataHolder.getEducationalContent();
                    String downloadLink = content != null ? content.getDownloadLink() : null;
                    // Without content or a download link the tap does nothing beyond the course
                    // callbacks above.
                    if (downloadLink != null) {
                        // The download is keyed by the content id as a string plus the file type
                        // derived from the mime, and the local file name is built from the same
                        // two values, so the cancel branch can address it by id and type.
                        DownloadDataModel downloadDataModel = new DownloadDataModel(
                                String.valueOf(dataHolder.getEducationalContent().getId()),
                                JobIdFactory.getFileType(Objects.requireNonNull(dataHolder.getMime())),
                                downloadLink,
                                FileUtils.helper.createFileName2(
                                        String.valueOf(dataHolder.getEducationalContent().getId()),
                                        JobIdFactory.getFileType(dataHolder.getMime())
                                )
                        );
                        if (iDownloadItemCallback != null)
                            iDownloadItemCallback.onDownloadClicked(downloadDataModel, null);
                    }
                    break;
                case QUEUED:
                case READY:
                case DOWNLOADING:
                    // Cancelling passes the same id string and file type the download was created
                    // with.
                    AppFileManager.companion.getInstance(itemView.getContext()).cancelDownload(
                            String.valueOf(dataHolder.getEducationalContent() != null ? dataHolder.getEducationalContent().getId() : null),
                            JobIdFactory.getFileType(Objects.requireNonNull(dataHolder.getMime()))
                    );
                    break;
                case FINISHED:
                    // A finished BOOK without a content id opens the reader directly from its
                    // download link and title, both of which must be non-null.
                    if ("BOOK".equals(dataHolder.getMime()) && (((dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getId())) == null)) {
                        OnePageBookReaderActivity.Companion.start(itemView.getContext(),
                                Objects.requireNonNull(dataHolder.getEducationalContent() != null ? dataHolder.getEducationalContent().getDownloadLink() : null),
                                Objects.requireNonNull(dataHolder.getEducationalContent().getTitle())
                        );
                        break;
                    }
                    // A finished BOOK with an id is opened through the course callback, passing
                    // the id narrowed to int, the title and the start page; with no callback the
                    // tap ends here.
                    if ("BOOK".equals(dataHolder.getMime()) && !(((dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getId())) == null)) {
                        if (courseParticipateCallback == null)
                            break;
                        courseParticipateCallback.onReadBookClick((int) dataHolder.getEducationalContent().getId().longValue(), Objects.requireNonNull(dataHolder.getEducationalContent().getTitle()), Objects.requireNonNull(dataHolder.getEducationalContent().getBookStartPage()));
                        break;
                    }
                    // Any other finished file is passed on as a FileDetail of id, file type and
                    // title, with a null download model.
                    if (iDownloadItemCallback == null)
                        break;
                    iDownloadItemCallback.onDownloadClicked(
                            null,
                            new FileDetail(
                                    String.valueOf(dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getId()),
                                    JobIdFactory.getFileType(Objects.requireNonNull(dataHolder.getMime())),
                                    Objects.requireNonNull(dataHolder.getEducationalContent() == null ? null : dataHolder.getEducationalContent().getTitle())
                            )
                    );
                    break;
            }
        });
    }

}
