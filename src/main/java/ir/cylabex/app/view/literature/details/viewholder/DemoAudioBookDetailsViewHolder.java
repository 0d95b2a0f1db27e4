/*
 * Shows the demo part of an audio book in the same audio row layout and leaves all formatting and
 * click handling to AudioBookDetailsViewHolder.bind.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.details.dataholder.DemoAudioBookDetailsDataHolder;

/**
 * Binds the free demo part of an audio book like any other part.
 */
public final class DemoAudioBookDetailsViewHolder extends PrimeViewHolder<DemoAudioBookDetailsDataHolder> {

    private final IDownloadItemCallback iDownloadItemCallback;

    public DemoAudioBookDetailsViewHolder(PrimeDelegate delegate, IDownloadItemCallback iDownloadItemCallback) {
        super(delegate, R.layout.list_item_audio);
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @Override
    protected void bindDataToView(final DemoAudioBookDetailsDataHolder dataHolder) {
        // The demo data holder's audio takes the place of the multimedia, so its size, duration,
        // id and url drive this row.
        AudioBookDetailsViewHolder.bind(itemView, dataHolder.getAudio(), dataHolder.getTitle(), dataHolder.getDownloadInfo(), dataHolder.getColor(), iDownloadItemCallback);
    }

}
