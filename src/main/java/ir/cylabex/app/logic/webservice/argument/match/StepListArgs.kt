/*
 * Holds one Long courseId, and two instances are equal when their ids match.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class StepListArgs(
    val courseId: Long
)
