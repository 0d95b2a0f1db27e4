/*
 * Wraps one non-null mobile string; equal mobiles give equal instances.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class RequestVerificationCodeArgs(
    val mobile: String
)
