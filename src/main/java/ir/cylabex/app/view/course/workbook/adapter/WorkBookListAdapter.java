/*
 * Adapter for the workbook table that tells PrimeAdapter which view holder to build for each data
 * holder class.
 */
package ir.cylabex.app.view.course.workbook.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.course.workbook.dataholder.WorkbookDataHolder;
import ir.cylabex.app.view.course.workbook.dataholder.WorkbookHeaderDataHolder;
import ir.cylabex.app.view.course.workbook.viewholder.WorkbookHeaderViewHolder;
import ir.cylabex.app.view.course.workbook.viewholder.WorkbookViewHolder;

public final class WorkBookListAdapter extends PrimeAdapter {
    /**
     * A header row with the column titles and one row per score; any other data holder class yields
     * null.
     */
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Classes are compared exactly, so a subclass of either data holder gets no view holder.
        if (Intrinsics.areEqual(dataHolderClass, WorkbookHeaderDataHolder.class))
            return new WorkbookHeaderViewHolder(this);
        if (Intrinsics.areEqual(dataHolderClass, WorkbookDataHolder.class))
            return new WorkbookViewHolder(this);
        return null;
    }
}
