/*
 * Binds one survey media item to its list row: a mime icon or a loaded banner image, the
 * description and like count, and a download icon and progress ring driven by the item's download
 * state. A click on the banner cancels an active download through the app file manager, asks the
 * download callback to start a download, or opens a finished file, depending on that state. Likes
 * change on a tap on the like icon or a double tap on the card. Both paths edit the shared
 * Multimedia object in place and report the new flag to the survey callback. Both callbacks are
 * fixed at construction and may be null, in which case their notices are skipped.
 */
package ir.cylabex.app.view.match.stepdetail.survey.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadState;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.download.FileDetail;
import ir.cylabex.app.tools.CircleProgressBar;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.match.stepdetail.survey.SurveyCallback;
import ir.cylabex.app.view.match.stepdetail.survey.dataholder.SurveyDataHolder;

/**
 * Keeps the two callbacks handed over by the adapter; all view work happens in bindDataToView,
 * which reads the data holder again on each bind and from inside each listener.
 */
public final class SurveyViewHolder extends PrimeViewHolder<SurveyDataHolder> {
    /**
     * Gets the item id and the new liked flag after each like toggle; when null, the row still
     * updates its icon and count but nothing is reported.
     */
    @Nullable
    final SurveyCallback callback;

    /**
     * Gets download start requests and finished-file opens from the banner click; when null, those
     * clicks do nothing, while cancelling and opening a BOOK without an id still work.
     */
    @Nullable
    private final IDownloadItemCallback iDownloadItemCallback;

    public SurveyViewHolder(@NotNull PrimeDelegate delegate, @Nullable SurveyCallback callback,
                            @Nullable IDownloadItemCallback iDownloadItemCallback) {
        // Inflates list_item_survey as the row layout; the delegate is the adapter that created
        // this holder.
        super(delegate, R.layout.list_item_survey);
        this.callback = callback;
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindDataToView(@NotNull SurveyDataHolder dataHolder) {
        View v = itemView;
        // A missing Multimedia stops the bind with a NullPointerException, because every later
        // step reads it.
        if (dataHolder.getMultimedia() == null) {
            throw new NullPointerException();
        }

        // The mime text picks the fallback icon now and the file type later, so requireNonNull
        // aborts the bind if it is absent.
        String mimeType = dataHolder.getMultimedia().getMime();
        Objects.requireNonNull(mimeType);
        ((AppCompatImageView) v.findViewById(AppViewIds.mimeImageView))
                .setImageResource(JobIdFactory.getTypeMediaIconRes(mimeType));

        // Mime values are compared with enum names, so only an item whose mime is "IMAGE" loads
        // its URL into the banner and hides the icon. Each branch sets both views because a row's
        // views are bound again for other items and must not keep an earlier item's picture or
        // visibility.
        if (Objects.equals(dataHolder.getMultimedia().getMime(), FileTypeEnum.IMAGE.name())) {
            View v1 = itemView;
            AppCompatImageView bannerImageView = (AppCompatImageView) v1.findViewById(AppViewIds.bannerImageView);
            ImageLoaderKt.loadImageFromUrlWithDefaults(
                    bannerImageView,
                    dataHolder.getMultimedia().getUrl(),
                    false,
                    0,
                    6,
                    null);
            ((AppCompatImageView) v1.findViewById(AppViewIds.mimeImageView)).setVisibility(View.GONE);
        } else {
            // Resource 0 clears the banner, so a non-image item shows only its mime icon.
            View v2 = itemView;
            ((AppCompatImageView) v2.findViewById(AppViewIds.bannerImageView)).setImageResource(0);
            ((AppCompatImageView) v2.findViewById(AppViewIds.mimeImageView)).setVisibility(View.VISIBLE);
        }

        View view = itemView;
        ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView))
                .setText(dataHolder.getMultimedia().getDescription());
        ((AppCompatTextView) view.findViewById(AppViewIds.likeCountTextView))
                .setText(String.valueOf(dataHolder.getMultimedia().getLike()));

        KeyboardUtils.DpConverter dpConverter = KeyboardUtils.Companion;
        Context context = itemView.getContext();
        // The screen size feeds the banner height set below.
        Point point = dpConverter.getScreenSize(context);

        ViewGroup.LayoutParams params =
                ((AppCompatImageView) itemView.findViewById(AppViewIds.bannerImageView)).getLayoutParams();

        // Worked example: a screen 1080 px wide with dip(48) equal to 144 px gives a banner height
        // of (1080 - 144) / 2 = 468 px; integer division drops any odd half pixel.
        View v3 = itemView;
        Context context2 = v3.getContext();
        // Banner height is half of the screen width minus 48dp
        params.height = (point.x - DimensionsKt.dip(context2, 48)) / 2;


        View v4 = itemView;
        int downloadIconRes;
        // QUEUED and DOWNLOADING show a close icon, matching the banner click that cancels them;
        // READY and FINISHED get the file-type icon, though the next step hides it for those two
        // states.
        switch (dataHolder.getDownloadInfo().getState()) {
            case QUEUED:
            case DOWNLOADING:
                downloadIconRes = R.drawable.ic_close_white_24dp;
                break;
            case READY:
            case FINISHED:
                downloadIconRes = JobIdFactory.getTypeIconRes(dataHolder.getMultimedia().getMime());
                break;
            // Other states, such as NOT_STARTED, CANCELED and FAILED
            default:
                downloadIconRes = R.drawable.ic_arrow_downward_white_24dp;
                break;
        }
        ((AppCompatImageView) v4.findViewById(AppViewIds.downloadImageView)).setImageResource(downloadIconRes);

        // The icon and the progress ring are shown or hidden together: hidden for READY and
        // FINISHED, shown for every other state.
        if (dataHolder.getDownloadInfo().getState() == DownloadState.READY ||
                dataHolder.getDownloadInfo().getState() == DownloadState.FINISHED) {
            ((AppCompatImageView) v4.findViewById(AppViewIds.downloadImageView)).setVisibility(View.GONE);
            ((CircleProgressBar) v4.findViewById(AppViewIds.downloadProgressBar)).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) v4.findViewById(AppViewIds.downloadImageView)).setVisibility(View.VISIBLE);
            ((CircleProgressBar) v4.findViewById(AppViewIds.downloadProgressBar)).setVisibility(View.VISIBLE);
        }

        View v5 = itemView;
        float progress;
        // The ring keeps the stored progress only for QUEUED, DOWNLOADING, READY and any other
        // unlisted state. NOT_STARTED, CANCELED, FAILED and FINISHED reset it to 0, so a rebound
        // row does not show a stale arc.
        switch (dataHolder.getDownloadInfo().getState()) {
            case NOT_STARTED:
            case CANCELED:
            case FAILED:
            case FINISHED:
                progress = 0f;
                break;
            default:
                progress = dataHolder.getDownloadInfo().getProgress();
                break;
        }
        ((CircleProgressBar) v5.findViewById(AppViewIds.downloadProgressBar)).setProgressWithAnimation(progress);


        View view2 = itemView;
        ((AppCompatImageView) view2.findViewById(AppViewIds.bannerImageView))
                .setOnClickListener(clickedView -> {
                    // The state is read when the banner is clicked, not when the row is bound, so
                    // a later change to the same data holder still selects the matching action.
                    switch (dataHolder.getDownloadInfo().getState()) {
                        case QUEUED:
                        case READY:
                        case DOWNLOADING: {
                            // QUEUED, READY and DOWNLOADING all cancel through the shared
                            // AppFileManager instance. The download is keyed by the item id as
                            // text and the file type mapped from the mime.
                            SingletonHolder fileManagerHolder = AppFileManager.Companion;
                            Context ctx = itemView.getContext();
                            ((AppFileManager) fileManagerHolder.getInstance(ctx)).cancelDownload(
                                    String.valueOf(dataHolder.getMultimedia().getId()),
                                    JobIdFactory.toFileTypeEnum(dataHolder.getMultimedia().getMime())
                            );
                            break;
                        }
                        case NOT_STARTED:
                        case CANCELED:
                        case FAILED: {
                            // Without a URL the click does nothing. Otherwise a DownloadDataModel
                            // is built from the id, file type, URL and a file name derived from
                            // the id and type, and is passed to the callback with a null second
                            // argument.
                            String url = dataHolder.getMultimedia().getUrl();
                            if (url != null) {
                                DownloadDataModel downloadDataModel = new DownloadDataModel(
                                        String.valueOf(dataHolder.getMultimedia().getId()),
                                        JobIdFactory.toFileTypeEnum(dataHolder.getMultimedia().getMime()),
                                        url,
                                        FileUtils.helper.createFileName2(
                                                String.valueOf(dataHolder.getMultimedia().getId()),
                                                JobIdFactory.toFileTypeEnum(dataHolder.getMultimedia().getMime())
                                        )
                                );
                                if (iDownloadItemCallback != null) {
                                    iDownloadItemCallback.onDownloadClicked(downloadDataModel, null);
                                }
                            }
                            break;
                        }
                        case FINISHED: {
                            // A finished BOOK without an id opens the reader directly from its URL
                            // and description, and both must be non-null. A finished BOOK with an
                            // id, or any other finished file, goes to the download callback as a
                            // FileDetail with a null first argument.
                            if (Objects.equals(dataHolder.getMultimedia().getMime(), "BOOK")) {
                                if (dataHolder.getMultimedia().getId() == null) {
                                    Context ctx = itemView.getContext();
                                    OnePageBookReaderActivity.Companion.start(
                                            ctx,
                                            Objects.requireNonNull(dataHolder.getMultimedia().getUrl()),
                                            Objects.requireNonNull(dataHolder.getMultimedia().getDescription())
                                    );
                                } else if (iDownloadItemCallback != null) {
                                    iDownloadItemCallback.onDownloadClicked(
                                            null,
                                            new FileDetail(
                                                    String.valueOf(dataHolder.getMultimedia().getId()),
                                                    JobIdFactory.toFileTypeEnum(dataHolder.getMultimedia().getMime()),
                                                    Objects.requireNonNull(dataHolder.getMultimedia().getDescription())
                                            )
                                    );
                                }
                            } else if (iDownloadItemCallback != null) {
                                iDownloadItemCallback.onDownloadClicked(
                                        null,
                                        new FileDetail(
                                                String.valueOf(dataHolder.getMultimedia().getId()),
                                                JobIdFactory.toFileTypeEnum(dataHolder.getMultimedia().getMime()),
                                                Objects.requireNonNull(dataHolder.getMultimedia().getDescription())
                                        )
                                );
                            }
                            break;
                        }
                        // Any state not listed above makes the banner click do nothing.
                        default:
                            break;
                    }
                });

        // The like icon shows the liked flag at bind time; the handlers below change the icon in
        // place when the flag flips.
        if (dataHolder.getMultimedia().getLiked())
            ((AppCompatImageView) view2.findViewById(AppViewIds.likeImageView))
                    .setImageResource(R.drawable.ic_like_fill_24dp);
        else
            ((AppCompatImageView) view2.findViewById(AppViewIds.likeImageView))
                    .setImageResource(R.drawable.ic_like_border_24dp);

        // The detector only reacts to double taps. It is fed solely by the card's touch listener
        // at the end of this method and sees no events without it.
        GestureDetector gd = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {

                // A non-null survey state blocks liking. Its text is shown as a short toast, and
                // false is returned with the count and flag unchanged.
                if (dataHolder.getSurveyState() != null) {
                    Context toastContext = itemView.getContext();
                    if (toastContext != null) {
                        Toast.makeText(toastContext, dataHolder.getSurveyState(), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }

                // The count moves one step toward the new state, and a null count is treated as 0.
                // For example, an unliked item with a null count becomes 1, and a liked item with
                // count 5 becomes 4.
                if (!dataHolder.getMultimedia().getLiked()) {
                    Multimedia multimedia = dataHolder.getMultimedia();
                    Integer like = dataHolder.getMultimedia().getLike();
                    multimedia.setLike((like != null ? like : 0) + 1);
                    ((AppCompatImageView) itemView.findViewById(AppViewIds.likeImageView))
                            .setImageResource(R.drawable.ic_like_fill_24dp);
                } else {
                    Multimedia multimedia = dataHolder.getMultimedia();
                    Integer like = dataHolder.getMultimedia().getLike();
                    multimedia.setLike((like != null ? like : 0) - 1);
                    ((AppCompatImageView) itemView.findViewById(AppViewIds.likeImageView))
                            .setImageResource(R.drawable.ic_like_border_24dp);
                }
                // The flag flips only after the count changes, so the branch above follows the old
                // state and the callback gets the new one. requireNonNull makes a missing id throw
                // before the callback runs, after the count and flag have already changed.
                dataHolder.getMultimedia().setLiked(!dataHolder.getMultimedia().getLiked());
                if (callback != null) {
                    callback.onLikeClick(Objects.requireNonNull(dataHolder.getMultimedia().getId()),
                            dataHolder.getMultimedia().getLiked());
                }
                ((AppCompatTextView) itemView.findViewById(AppViewIds.likeCountTextView))
                        .setText(String.valueOf(dataHolder.getMultimedia().getLike()));
                // Returning true marks the double tap as handled once the toggle is done.
                return true;
            }
        });

        ((AppCompatImageView) itemView.findViewById(AppViewIds.likeImageView)).setOnClickListener(clickedView -> {
            // This is the same guard and toggle as the double tap, applied to a tap on the like
            // icon. Both copies edit the same Multimedia object, so any change to one must be made
            // to the other.
            if (dataHolder.getSurveyState() != null) {
                Context toastContext = itemView.getContext();
                if (toastContext != null) {
                    Toast.makeText(toastContext, dataHolder.getSurveyState(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // As in the double tap, a null count counts as 0 before adding or removing one like.
            if (!dataHolder.getMultimedia().getLiked()) {
                Multimedia multimedia = dataHolder.getMultimedia();
                Integer like = dataHolder.getMultimedia().getLike();
                multimedia.setLike((like != null ? like : 0) + 1);
                ((AppCompatImageView) itemView.findViewById(AppViewIds.likeImageView))
                        .setImageResource(R.drawable.ic_like_fill_24dp);
            } else {
                Multimedia multimedia = dataHolder.getMultimedia();
                Integer like = dataHolder.getMultimedia().getLike();
                multimedia.setLike((like != null ? like : 0) - 1);
                ((AppCompatImageView) itemView.findViewById(AppViewIds.likeImageView))
                        .setImageResource(R.drawable.ic_like_border_24dp);
            }
            // The flag flips after the count update, so the callback and the count text both show
            // the new state.
            dataHolder.getMultimedia().setLiked(!dataHolder.getMultimedia().getLiked());
            if (callback != null) {
                callback.onLikeClick(Objects.requireNonNull(dataHolder.getMultimedia().getId()),
                        dataHolder.getMultimedia().getLiked());
            }
            ((AppCompatTextView) itemView.findViewById(AppViewIds.likeCountTextView))
                    .setText(String.valueOf(dataHolder.getMultimedia().getLike()));
        });


        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((touchedView, event) -> {
            // Each touch on the card goes to the double-tap detector and then to the row view.
            // Returning false lets the card's own touch handling run as well.
            gd.onTouchEvent(event);
            itemView.onTouchEvent(event);
            return false;
        });
    }

}
