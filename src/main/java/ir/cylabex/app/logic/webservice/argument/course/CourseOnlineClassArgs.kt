/*
 * Carries one non-null course id as an immutable value.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class CourseOnlineClassArgs(
    val courseId: Long
)
