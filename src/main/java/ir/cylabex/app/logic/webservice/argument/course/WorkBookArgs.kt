/*
 * Wraps a single course id, so two instances with equal ids compare equal.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class WorkBookArgs(
    val courseId: Long
)
