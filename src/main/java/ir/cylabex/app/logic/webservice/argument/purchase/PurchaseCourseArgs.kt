/*
 * Wraps one Long courseId in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.purchase

data class PurchaseCourseArgs(
    val courseId: Long
)
