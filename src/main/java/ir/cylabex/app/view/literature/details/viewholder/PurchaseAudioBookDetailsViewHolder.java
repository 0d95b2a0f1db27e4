/*
 * Binds the audio purchase row of a literature details list. The row shows a file-count title, the
 * total duration and size with icons, and the row colour, and its button shows either the audio
 * price or a free-files text. Unlike the lecture row, duration and size go to the formatters
 * exactly as the data holder supplies them, with no unit conversion here. Every tap forwards the
 * whole data holder to the shared button callback.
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
import ir.cylabex.app.tools.FormatUtils;
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback;
import ir.cylabex.app.view.literature.details.dataholder.PurchaseAudioBookDetailsDataHolder;

import java.util.Locale;

import ui.view.extensions.ViewColorExtensions;

public final class PurchaseAudioBookDetailsViewHolder extends PrimeViewHolder<PurchaseAudioBookDetailsDataHolder> {

    /**
     * Nullable; when it is null, taps on the button do nothing.
     */
    private final ItemButtonClickCallback callback;

    public PurchaseAudioBookDetailsViewHolder(PrimeDelegate delegate, ItemButtonClickCallback callback) {
        // Hands the purchase row layout to the library base class.
        super(delegate, R.layout.list_item_purchase_audio_book_details);
        this.callback = callback;
    }

    /**
     * Each bind resets every text and the click listener, so a recycled holder shows only the
     * current data.
     */
    @Override
    protected void bindDataToView(final PurchaseAudioBookDetailsDataHolder dataHolder) {
        View itemView = this.itemView;
        // set text
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(String.format(
                Locale.getDefault(),
                itemView.getContext().getString(R.string.container_file_count),
                dataHolder.getFileCount()
        ));
        ((AppCompatTextView) itemView.findViewById(AppViewIds.durationTextView)).setText(FormatUtils.helper.formatDuration(dataHolder.getDuration()));
        ((AppCompatTextView) itemView.findViewById(AppViewIds.sizeTextView)).setText(FormatUtils.helper.formatSize(itemView.getContext(), dataHolder.getSize()));
        // Tints the row, then puts the alarm and download icons at the right end of the duration
        // and size texts. The button uses the buy template whenever the book info, its audio part
        // or the price is missing, passing a null price argument in those cases. A price of
        // exactly 0 takes the free text, and any other price, such as 50000, is formatted into the
        // buy template with the default locale.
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
        // a price of zero means the audio files are free
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setText(
                dataHolder.getBookInfo() == null ?
                        String.format(
                                Locale.getDefault(),
                                itemView.getContext().getString(R.string.container_buy_audio),
                                dataHolder.getBookInfo() == null ? null : dataHolder.getBookInfo().getAudio() == null ? null : dataHolder.getBookInfo().getAudio().getPrice()
                        ) :
                        dataHolder.getBookInfo().getAudio() == null ?
                                String.format(
                                        Locale.getDefault(),
                                        itemView.getContext().getString(R.string.container_buy_audio),
                                        dataHolder.getBookInfo() == null ? null : dataHolder.getBookInfo().getAudio() == null ? null : dataHolder.getBookInfo().getAudio().getPrice()
                                ) :
                                dataHolder.getBookInfo().getAudio().getPrice() == null ?
                                        String.format(
                                                Locale.getDefault(),
                                                itemView.getContext().getString(R.string.container_buy_audio),
                                                dataHolder.getBookInfo() == null ? null : dataHolder.getBookInfo().getAudio() == null ? null : dataHolder.getBookInfo().getAudio().getPrice()
                                        ) :
                                        dataHolder.getBookInfo().getAudio().getPrice() == 0 ?
                                                itemView.getContext().getString(R.string.free_view_files) :
                                                String.format(Locale.getDefault(), itemView.getContext().getString(R.string.container_buy_audio), dataHolder.getBookInfo().getAudio().getPrice())
        );
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setOnClickListener(view -> {
            // The null check runs at tap time, so the row still binds and shows its label when no
            // callback was given.
            if (callback == null) return;
            // Passes the data holder rather than the view, so the callback works from the row's
            // data.
            callback.onButtonClicked(dataHolder);
        });
    }

}
