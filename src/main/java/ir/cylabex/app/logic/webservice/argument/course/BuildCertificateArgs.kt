/*
 * Wraps one non-null course id in an immutable data class.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class BuildCertificateArgs(
    val courseId: Long
)
