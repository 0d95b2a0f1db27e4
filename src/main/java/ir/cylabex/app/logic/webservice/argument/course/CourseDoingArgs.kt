/*
 * Wraps one non-null course id, and the data class supplies copy and equals.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class CourseDoingArgs(
    val courseId: Long
)
