/*
 * Maps each data holder class of the saved-course list to a new view holder, passing the adapter
 * itself as the delegate those view holders report through.
 */
package ir.cylabex.app.view.main.competitions.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;
import ir.cylabex.app.view.main.activities.mycourses.dataholder.MyCourseEntityDataHolder;
import ir.cylabex.app.view.main.activities.mycourses.viewholder.MyCourseEntityViewHolder;

public final class MyCourseEntityListAdapter extends PrimeAdapter {
    /**
     * The title row and one row per saved course; any other data holder class yields null.
     */
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        // The match is on the exact class, so a subclass of a data holder gets no view holder.
        if (Intrinsics.areEqual(cls, MyCourseEntityDataHolder.class)) {
            return new MyCourseEntityViewHolder(this);
        }
        if (Intrinsics.areEqual(cls, TitleDataHolder.class)) {
            return new TitleViewHolder(this);
        }
        return null;
    }
}
