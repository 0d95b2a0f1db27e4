/*
 * Combines a multimedia id, a Boolean remove flag and a step id.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class SurveyLikeArgs(
    val multimediaId: Long,
    val remove: Boolean,
    val stepId: Long
)
