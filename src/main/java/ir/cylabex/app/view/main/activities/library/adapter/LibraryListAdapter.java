/*
 * Creates view holders for the library list: section titles, a strip of saved books, a strip of
 * saved audio books and saved lecture rows. Each of the three stored callbacks goes to one row
 * kind only. A callback is read when its holder is created, so the setters must run before the
 * list first binds rows. Saved lecture rows reuse MyLectureViewHolder, so they behave as in the
 * lecture list.
 */
package ir.cylabex.app.view.main.activities.library.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.audiobook.callback.IContainerSimpleAudioBookItemCallback;
import ir.cylabex.app.view.literature.audiobook.dataholder.ContainerSimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.viewholder.ContainerSimpleAudioBookViewHolder;
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.viewholder.ContainerSimpleBookViewHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder;
import ir.cylabex.app.view.literature.lecture.viewholder.MyLectureViewHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;

/**
 * Library list: section titles, the my-books and my-audio-books strips, and my lectures.
 */
public final class LibraryListAdapter extends PrimeAdapter {

    /**
     * Handed to the saved book strip holder when it is created.
     */
    private IContainerSimpleBookItemCallback iContainerSimpleBookItemCallback;
    /**
     * Handed to the saved audio book strip holder when it is created.
     */
    private IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback;
    /**
     * Handed to MyLectureViewHolder, which treats null as no listener for download and open while
     * cancel still works.
     */
    private IDownloadItemCallback iDownloadItemCallback;

    public final IContainerSimpleBookItemCallback getIContainerSimpleBookItemCallback() {
        return iContainerSimpleBookItemCallback;
    }

    public final void setIContainerSimpleBookItemCallback(IContainerSimpleBookItemCallback iContainerSimpleBookItemCallback) {
        this.iContainerSimpleBookItemCallback = iContainerSimpleBookItemCallback;
    }

    public final IContainerSimpleAudioBookItemCallback getIContainerSimpleAudioBookItemCallback() {
        return iContainerSimpleAudioBookItemCallback;
    }

    public final void setIContainerSimpleAudioBookItemCallback(IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback) {
        this.iContainerSimpleAudioBookItemCallback = iContainerSimpleAudioBookItemCallback;
    }

    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    public final void setIDownloadItemCallback(IDownloadItemCallback iDownloadItemCallback) {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        // Classes are compared by exact identity, so a subclass of a listed data holder gets null
        // below.
        if (cls == TitleDataHolder.class) {
            return new TitleViewHolder(this);
        }
        if (cls == ContainerSimpleBookDataHolder.class) {
            return new ContainerSimpleBookViewHolder(this, iContainerSimpleBookItemCallback);
        }
        if (cls == ContainerSimpleAudioBookDataHolder.class) {
            return new ContainerSimpleAudioBookViewHolder(this, iContainerSimpleAudioBookItemCallback);
        }
        // My lecture rows are the only rows here that take the download callback.
        if (cls == MyLectureDataHolder.class) {
            return new MyLectureViewHolder(this, iDownloadItemCallback);
        }
        // Any other data holder class gets null.
        return null;
    }
}
