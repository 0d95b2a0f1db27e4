package ir.cylabex.app.view.course.workbook.viewholder;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.course.workbook.dataholder.WorkbookDataHolder;

/**
 * One row of the workbook table: lesson name, raw score, coefficient and weighted score. The course
 * summary row (viewTypeTotal 1) has no raw score and is shown in bold.
 */
public final class WorkbookViewHolder extends PrimeViewHolder<WorkbookDataHolder> {

    public WorkbookViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_workbook);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    private static String text(Double value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    protected void bindDataToView(WorkbookDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View itemView = this.itemView;
        // Every bind sets the style, so a recycled row never keeps the summary's bold text.
        int style = dataHolder.getViewTypeTotal() == 1 ? Typeface.BOLD : Typeface.NORMAL;
        int[] ids = {AppViewIds.lessonTextView, AppViewIds.scoreTextView, AppViewIds.coefficientTextView, AppViewIds.scoreFromAllTextView};
        String[] texts = {dataHolder.getName(), text(dataHolder.getPoint()), text(dataHolder.getCoefficient()), text(dataHolder.getFinalPoint())};
        for (int i = 0; i < ids.length; i++) {
            AppCompatTextView textView = itemView.findViewById(ids[i]);
            textView.setText(texts[i]);
            textView.setTypeface(null, style);
        }
    }
}
