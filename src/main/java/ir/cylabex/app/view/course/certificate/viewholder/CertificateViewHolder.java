/*
 * Renders one certificate row with its title, price and date, plus a single action button whose
 * label and click behaviour depend on whether the certificate was bought and on its download
 * state. Binding reads everything from the CertificateDataHolder. The click listener reads the
 * holder again when tapped, so it acts on the state current at click time rather than on the label
 * last shown. Unbought rows hand the course id to CourseCallback. Bought rows start a download
 * through IDownloadItemCertificateCallback, or cancel or open one through the AppFileManager
 * instance.
 */
package ir.cylabex.app.view.course.certificate.viewholder;

import android.graphics.drawable.Drawable;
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
import ir.cylabex.app.logic.webservice.response.course.Certificate;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.view.course.CourseCallback;
import ir.cylabex.app.view.course.certificate.IDownloadItemCertificateCallback;
import ir.cylabex.app.view.course.certificate.dataholder.CertificateDataHolder;

public final class CertificateViewHolder extends PrimeViewHolder<CertificateDataHolder> {
    /**
     * Both callbacks may be null. Each click path checks its callback before calling, and a null
     * callback makes that tap do nothing.
     */
    private final CourseCallback courseCallback;
    private final IDownloadItemCertificateCallback iDownloadItemCertificateCallback;

    public CertificateViewHolder(PrimeDelegate delegate, CourseCallback courseCallback, IDownloadItemCertificateCallback iDownloadItemCertificateCallback) {
        // The layout resource is fixed, so every row built here inflates list_item_certificate.
        super(delegate, R.layout.list_item_certificate);
        this.courseCallback = courseCallback;
        this.iDownloadItemCertificateCallback = iDownloadItemCertificateCallback;
    }

    @Override
    protected void bindDataToView(CertificateDataHolder certificateDataHolder) {
        // Each bind re-applies the date and price icons in the right-hand slot, the third
        // argument, of the text views' compound drawables.
        View itemView = this.itemView;

        ((AppCompatTextView) itemView.findViewById(AppViewIds.dateTextView))
                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_date_range_black_16dp),
                        null);

        ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView))
                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_price_black_16dp),
                        (Drawable) null);

        Certificate certificate = certificateDataHolder.getCertificate();
        // A missing certificate or course leaves the title null instead of throwing.
        Match course = certificate != null ? certificate.getCourse() : null;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(
                course != null ? course.getTitle() : null);

        // Without a course the price falls back to 0, which selects the free label. The positive
        // branch walks the full getter chain again, which is reachable only when a course exists.
        // A price such as 15000 is shown as the number followed by the currency word.
        int price = course != null ? course.getPrice() : 0;

        ((AppCompatTextView) itemView.findViewById(AppViewIds.priceTextView)).setText(price > 0 ?
                certificateDataHolder.getCertificate().getCourse().getPrice() + " تومان"
                : itemView.getContext().getString(R.string.free));

        // The certificate time is treated as epoch milliseconds and shown as a Persian calendar
        // date string.
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(certificateDataHolder.getCertificate().getTime());
        String timeTopic = persianCalendar.getDateText();

        ((AppCompatTextView) itemView.findViewById(AppViewIds.dateTextView)).setText(timeTopic);

        // The base label depends on the bought flag: the get label if bought, the buy label
        // otherwise.
        String buttonText;
        if (certificateDataHolder.getCertificate().getBought()) {
            buttonText = itemView.getContext().getString(R.string.get_certificate);
        } else {
            buttonText = itemView.getContext().getString(R.string.buy_certificate);
        }

        // The download state overrides the buy/get label where a download is involved.
        switch (certificateDataHolder.getDownloadInfo().getState()) {
            // The not-started and canceled states keep the buy or get label unchanged.
            case NOT_STARTED:
            case CANCELED:
                break;
            case QUEUED:
            case READY:
                buttonText = itemView.getContext().getString(R.string.cancel_download);
                break;
            // For example, DOWNLOADING at progress 42 shows the cancel label followed by " (42%)".
            case DOWNLOADING:
                buttonText = itemView.getContext().getString(R.string.cancel_download) + " ("
                        + certificateDataHolder.getDownloadInfo().getProgress() + "%)";
                break;
            case FINISHED:
                buttonText = itemView.getContext().getString(R.string.show);
                break;
            case FAILED:
                buttonText = itemView.getContext().getString(R.string.download_failed);
                break;
        }

        int buyCertificateButton = AppViewIds.buyCertificateButton;
        ((AppCompatButton) itemView.findViewById(buyCertificateButton)).setText(buttonText);

        ((AppCompatButton) itemView.findViewById(AppViewIds.buyCertificateButton))
                .setOnClickListener(v -> {
                    // Only bought certificates reach the download paths, and the state is read
                    // here at click time.
                    if (certificateDataHolder.getCertificate().getBought()) {
                        switch (certificateDataHolder.getDownloadInfo().getState()) {
                            case NOT_STARTED:
                            case CANCELED:
                            case FAILED:
                                // A null URL is replaced before the model is built, so
                                // DownloadDataModel never receives null. The replacement is also
                                // written back into the certificate itself.
                                if (certificateDataHolder.getCertificate().getUrl() == null) {
                                    certificateDataHolder.getCertificate().setUrl("");
                                }

                                // The model takes the download id, file type and URL, plus a file
                                // name built by createFileName2 from that same id and file type.
                                DownloadDataModel downloadDataModel =
                                        new DownloadDataModel(certificateDataHolder.
                                                getDownloadInfo().getId(), certificateDataHolder.getDownloadInfo().getFileType(),
                                                certificateDataHolder.getCertificate().getUrl(),
                                                FileUtils.helper.createFileName2(certificateDataHolder.getDownloadInfo().getId(), certificateDataHolder.getDownloadInfo().getFileType()));

                                // FAILED also lands in this branch, so a tap after a failure sends
                                // a new download request with the course id alongside. With no
                                // callback the tap does nothing.
                                IDownloadItemCertificateCallback callback = this.iDownloadItemCertificateCallback;
                                if (callback != null) {
                                    callback.onDownloadClicked(downloadDataModel, certificateDataHolder.getCertificate().getCourse().getId());
                                    break;
                                }
                                break;
                            // Any in-progress state cancels through the AppFileManager instance
                            // for this context. It passes the same id and file type that a started
                            // download was built with.
                            case QUEUED:
                            case READY:
                            case DOWNLOADING:
                                ((AppFileManager) AppFileManager.Companion.getInstance(itemView.getContext()))
                                        .cancelDownload(certificateDataHolder.getDownloadInfo().getId(), certificateDataHolder.getDownloadInfo().getFileType());
                                break;

                            case FINISHED:
                                // Opens the downloaded file, leaving the last argument at its default.
                                AppFileManager.openItem((AppFileManager) AppFileManager.Companion.getInstance(itemView.getContext()),
                                        certificateDataHolder.getDownloadInfo().getId(), certificateDataHolder.getDownloadInfo().getFileType(),
                                        null, 4, null);
                                break;
                        }
                    } else {
                        // Unbought certificates never touch downloads. The course id goes to
                        // CourseCallback for purchase, and a null callback ignores the tap.
                        CourseCallback courseCallback = this.courseCallback;
                        if (courseCallback != null) {
                            courseCallback.onBuyCertificate(certificateDataHolder.getCertificate().getCourse().getId());
                        }
                    }
                });
    }
}
