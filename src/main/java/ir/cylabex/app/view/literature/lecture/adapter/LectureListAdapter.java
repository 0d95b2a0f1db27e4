/*
 * Creates the view holders for the lecture list and passes each one the callback it needs. Titles
 * get none, group headers get the lecture item callback for expand taps, and the plain, my and
 * split lecture rows share the download callback. Callbacks are read when a holder is created, so
 * both setters must run before the list first binds rows.
 */
package ir.cylabex.app.view.literature.lecture.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.lecture.callback.ILectureItemCallback;
import ir.cylabex.app.view.literature.lecture.dataholder.LectureDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.LectureGroupDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.MyLectureDataHolder;
import ir.cylabex.app.view.literature.lecture.dataholder.SplitLectureDataHolder;
import ir.cylabex.app.view.literature.lecture.viewholder.LectureGroupViewHolder;
import ir.cylabex.app.view.literature.lecture.viewholder.LectureViewHolder;
import ir.cylabex.app.view.literature.lecture.viewholder.MyLectureViewHolder;
import ir.cylabex.app.view.literature.lecture.viewholder.SplitLectureViewHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;

/**
 * Lecture list: titles, group headers and the three kinds of lecture rows.
 */
public final class LectureListAdapter extends PrimeAdapter {

    /**
     * Shared by the three lecture row kinds; MyLectureViewHolder and SplitLectureViewHolder accept
     * null and then ignore download and open taps.
     */
    private IDownloadItemCallback iDownloadItemCallback;
    private ILectureItemCallback iLectureItemCallback;

    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    public final void setIDownloadItemCallback(IDownloadItemCallback iDownloadItemCallback) {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    public final ILectureItemCallback getILectureItemCallback() {
        return iLectureItemCallback;
    }

    public final void setILectureItemCallback(ILectureItemCallback iLectureItemCallback) {
        this.iLectureItemCallback = iLectureItemCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        // Classes are compared by identity, so each if matches one exact data holder class and the
        // order of the checks does not matter.
        if (cls == TitleDataHolder.class) {
            return new TitleViewHolder(this);
        }
        if (cls == LectureGroupDataHolder.class) {
            // Group headers report expand taps; a holder built before setILectureItemCallback
            // keeps null.
            return new LectureGroupViewHolder(this, iLectureItemCallback);
        }
        if (cls == LectureDataHolder.class) {
            return new LectureViewHolder(this, iDownloadItemCallback);
        }
        if (cls == MyLectureDataHolder.class) {
            return new MyLectureViewHolder(this, iDownloadItemCallback);
        }
        if (cls == SplitLectureDataHolder.class) {
            return new SplitLectureViewHolder(this, iDownloadItemCallback);
        }
        // Any other data holder class gets null.
        return null;
    }
}
