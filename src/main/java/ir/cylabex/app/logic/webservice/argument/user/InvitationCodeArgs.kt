/*
 * Wraps a single non-null invitation code string as an immutable data class value.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class InvitationCodeArgs(val invitationCode: String)
