/*
 * Holds one Long stepId, and two instances are equal when their ids match.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class StepByIdArgs(
    val stepId: Long
)
