/*
 * Callback through which a survey row reports a like tap and the item's current like state.
 */
package ir.cylabex.app.view.match.stepdetail.survey;

public interface SurveyCallback {
    void onLikeClick(long surveyId, boolean isLiked);
}
