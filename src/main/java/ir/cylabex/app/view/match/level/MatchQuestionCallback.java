/*
 * Callbacks the question screen implements; onSetAnswerResult opens results and onShowKeyMatch
 * shows the key.
 */
package ir.cylabex.app.view.match.level;

import ir.cylabex.app.logic.webservice.response.match.Answer;

import java.util.ArrayList;
import java.util.Map;

public interface MatchQuestionCallback {
    void clickAnswer(int i, ArrayList<Integer> checkedItems, Map<Long, Long> answerMap, boolean checked);

    void onSetAnswerResult(Answer answer);

    void onShowKeyMatch();
}
