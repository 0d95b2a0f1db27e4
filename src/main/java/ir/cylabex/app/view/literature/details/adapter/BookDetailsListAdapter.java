/*
 * Builds the view holder for each row kind of the book details list and gives it the one of two
 * stored callbacks that row kind needs. makeViewHolder matches the data holder class exactly and
 * creates the matching view holder, with this adapter as its delegate. Plain text and description
 * rows get no callback, the button rows get the item button callback, and the lecture, audio and
 * demo audio rows get the download callback. The setters only change what view holders created
 * later receive.
 */
package ir.cylabex.app.view.literature.details.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback;
import ir.cylabex.app.view.literature.details.dataholder.AudioBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.DemoAudioBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.DescriptionBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.LectureBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.PurchaseAudioBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.ReadButtonBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.TextBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.dataholder.TextButtonBookDetailsDataHolder;
import ir.cylabex.app.view.literature.details.viewholder.AudioBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.DemoAudioBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.DescriptionBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.LectureBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.PurchaseAudioBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.ReadButtonBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.TextBookDetailsViewHolder;
import ir.cylabex.app.view.literature.details.viewholder.TextButtonBookDetailsViewHolder;

/**
 * Rows of the book details sheet. Callbacks are handed to view holders when they are created, so
 * they must be set before the list is shown.
 */
public final class BookDetailsListAdapter extends PrimeAdapter {
    /**
     * Passed to the text button, read button and purchase audio book rows. It is read when a
     * holder is created, so a value set after a holder exists does not reach that holder.
     */
    private ItemButtonClickCallback itemButtonClickCallback;
    /**
     * Passed to the lecture, audio and demo audio rows, which get null if it was never set.
     */
    private IDownloadItemCallback iDownloadItemCallback;

    public final ItemButtonClickCallback getItemButtonClickCallback() {
        return itemButtonClickCallback;
    }

    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> viewHolderClass) {
        // The parameter is compared with data holder classes by identity, so a subclass of one of
        // these data holders matches no branch and gets the null at the end.
        if (viewHolderClass == TextBookDetailsDataHolder.class)
        {
            return new TextBookDetailsViewHolder(this);
        }
        else if (viewHolderClass == TextButtonBookDetailsDataHolder.class)
        {
            return new TextButtonBookDetailsViewHolder(this, itemButtonClickCallback);
        }
        else if (viewHolderClass == ReadButtonBookDetailsDataHolder.class)
        {
            return new ReadButtonBookDetailsViewHolder(this, itemButtonClickCallback);
        }
        else if (viewHolderClass == PurchaseAudioBookDetailsDataHolder.class)
        {
            return new PurchaseAudioBookDetailsViewHolder(this, itemButtonClickCallback);
        }
        else if (viewHolderClass == LectureBookDetailsDataHolder.class)
        {
            return new LectureBookDetailsViewHolder(this, iDownloadItemCallback);
        }
        else if (viewHolderClass == DescriptionBookDetailsDataHolder.class)
        {
            return new DescriptionBookDetailsViewHolder(this);
        }
        else if (viewHolderClass == AudioBookDetailsDataHolder.class)
        {
            return new AudioBookDetailsViewHolder(this, iDownloadItemCallback);
        }
        else if (viewHolderClass == DemoAudioBookDetailsDataHolder.class)
        {
            return new DemoAudioBookDetailsViewHolder(this, iDownloadItemCallback);
        }
        // A data holder class not listed above gets no view holder.
        return null;
    }

    /**
     * Call this before the adapter creates its first button row; holders made earlier keep the
     * value they were given.
     */
    public final void setItemButtonClickCallback(ItemButtonClickCallback itemButtonClickCallback)
    {
        this.itemButtonClickCallback = itemButtonClickCallback;
    }

    public final void setIDownloadItemCallback(IDownloadItemCallback iDownloadItemCallback)
    {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }
}
