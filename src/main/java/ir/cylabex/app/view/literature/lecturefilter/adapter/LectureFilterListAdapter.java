/*
 * Supplies view holders to a PrimeAdapter list: a row whose data class is LectureFilterDataHolder
 * gets a new LectureFilterViewHolder, built with this adapter as its delegate and the item
 * callback stored at that moment.
 */
package ir.cylabex.app.view.literature.lecturefilter.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.literature.lecturefilter.callback.ItemLectureFilterCallback;
import ir.cylabex.app.view.literature.lecturefilter.dataholder.LectureFilterDataHolder;
import ir.cylabex.app.view.literature.lecturefilter.viewholder.LectureFilterViewHolder;

public final class LectureFilterListAdapter extends PrimeAdapter {

    private ItemLectureFilterCallback itemLectureFilterCallback;

    public final ItemLectureFilterCallback getItemLectureFilterCallback() {
        return itemLectureFilterCallback;
    }

    /**
     * Holders read the callback only when they are created, so set it before the list builds its
     * rows; holders made earlier keep the old value.
     */
    public final void setItemLectureFilterCallback(ItemLectureFilterCallback itemLectureFilterCallback) {
        this.itemLectureFilterCallback = itemLectureFilterCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> klass) {

        if (Intrinsics.areEqual(klass, LectureFilterDataHolder.class)) {
            return new LectureFilterViewHolder(this, itemLectureFilterCallback);
        }

        // Any other data class gets null, as this adapter only knows the lecture filter row.
        return null;
    }
}
