/*
 * Wraps a single Int lectureId in an immutable class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.lecture

data class MyLectureAddArgs(
    val lectureId: Int
)
