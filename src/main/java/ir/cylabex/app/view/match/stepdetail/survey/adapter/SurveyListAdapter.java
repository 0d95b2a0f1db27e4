/*
 * Supplies the row views for a list of survey items: when the PrimeAdapter base asks for a view
 * holder for a data-holder class, SurveyDataHolder gets a SurveyViewHolder wired to the two stored
 * callbacks. Either callback may be null. The holder copies both when it is built, so set them
 * before any rows are created; a later setter call does not reach rows that already exist.
 */
package ir.cylabex.app.view.match.stepdetail.survey.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.match.stepdetail.survey.SurveyCallback;
import ir.cylabex.app.view.match.stepdetail.survey.dataholder.SurveyDataHolder;
import ir.cylabex.app.view.match.stepdetail.survey.viewholder.SurveyViewHolder;

public final class SurveyListAdapter extends PrimeAdapter {

    @Nullable
    private IDownloadItemCallback iDownloadItemCallback;

    @Nullable
    private SurveyCallback surveyCallback;

    @Nullable
    public final IDownloadItemCallback getIDownloadItemCallback() {
        return iDownloadItemCallback;
    }

    @Nullable
    public final SurveyCallback getSurveyCallback() {
        return surveyCallback;
    }

    @Nullable
    @Override
    public PrimeViewHolder<?> makeViewHolder(@NotNull Class<?> dataHolderType) {
        // Only SurveyDataHolder is handled here; every other data-holder class gets null.
        if (SurveyDataHolder.class.equals(dataHolderType)) {
            return new SurveyViewHolder(this, surveyCallback, iDownloadItemCallback);
        }
        return null;
    }

    public final void setIDownloadItemCallback(@Nullable IDownloadItemCallback iDownloadItemCallback) {
        this.iDownloadItemCallback = iDownloadItemCallback;
    }

    public final void setSurveyCallback(@Nullable SurveyCallback surveyCallback) {
        this.surveyCallback = surveyCallback;
    }

}
