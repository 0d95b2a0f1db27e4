/*
 * Fills the workbook header row with the score, coefficient and weighted score column titles that
 * the header data holder carries.
 */
package ir.cylabex.app.view.course.workbook.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.course.workbook.dataholder.WorkbookHeaderDataHolder;

/**
 * Column titles of the workbook table. The lesson column has no title.
 */
public final class WorkbookHeaderViewHolder extends PrimeViewHolder<WorkbookHeaderDataHolder> {

    public WorkbookHeaderViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_workbook_header);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(WorkbookHeaderDataHolder dataHolder) {
        // The titles come from the data holder rather than from fixed resources, so the code that
        // builds the list decides the header text.
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.scoreTextView)).setText(dataHolder.getScore());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.coefficientTextView)).setText(dataHolder.getCoefficient());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.scoreFromAllTextView)).setText(dataHolder.getScoreFromAll());
    }
}
