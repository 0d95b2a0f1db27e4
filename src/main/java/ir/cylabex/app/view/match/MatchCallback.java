/*
 * Navigation events the match fragments send to their host; MatchActivity answers them by
 * switching the shown fragment, opening a help page, or popping the back stack.
 */
package ir.cylabex.app.view.match;

import ir.cylabex.app.logic.webservice.response.match.Answer;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.logic.webservice.response.match.Step;
import ir.cylabex.app.view.match.match.dataholder.MatchDataHolder;

public interface MatchCallback {
    void clickMatch(MatchDataHolder item);

    void onBack();

    void onComment(long id);

    void goToStepDetail(Step step, Match match, boolean isLastStep);

    void onResultStep(Answer result, boolean isLastStep);

    void clickAwardButton(String describeAward);

}
