/*
 * Wraps one Long courseId, the same type that PurchaseCourseArgs uses.
 */
package ir.cylabex.app.logic.webservice.argument.purchase

data class PurchaseCertificateArgs(
    val courseId: Long
)
