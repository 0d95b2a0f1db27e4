/*
 * Wraps one course type string in an immutable class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class CourseHistoryTypeArgs(
    val courseType: String
)
