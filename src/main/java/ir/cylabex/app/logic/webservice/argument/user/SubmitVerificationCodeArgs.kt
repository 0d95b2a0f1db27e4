/*
 * Pairs a mobile string with a code string; both must be non-null.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class SubmitVerificationCodeArgs(
    val mobile: String,
    val code: String
)
