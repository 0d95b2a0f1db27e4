/*
 * Wraps a single Long step id in an immutable class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class GetSurveyListArgs(
    val stepId: Long
)
