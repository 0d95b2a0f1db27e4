/*
 * Wraps one non-null code string in an immutable value with structural equality.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class ProprietaryCodeSendArgs(val code: String)
