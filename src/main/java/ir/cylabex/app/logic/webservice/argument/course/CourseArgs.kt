/*
 * Holds one non-null course id, and equality compares only that id.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class CourseArgs(
    val courseId: Long
)
