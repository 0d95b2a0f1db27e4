/*
 * Receives a clicked Step together with a caller-supplied string.
 */
package ir.cylabex.app.view.match.matchsteps;

import ir.cylabex.app.logic.webservice.response.match.Step;

public interface StepCallback {
    void clickStep(String str, Step step);
}
