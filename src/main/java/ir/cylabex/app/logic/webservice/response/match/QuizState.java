/*
 * Lists the quiz states the app tells apart; the constants carry no data.
 */
package ir.cylabex.app.logic.webservice.response.match;

public enum QuizState {
    NOTHING,
    NOT_STARTED,
    EXPIRED,
    MAX_COUNT,
    ADMIN_DENY
}
