/*
 * Pairs an Int user id with a password string in one immutable value.
 */
package ir.cylabex.app.logic.webservice.argument.token

data class RequestTokenArgs(
    val userId: Int,
    val password: String
)
