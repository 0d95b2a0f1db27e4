/*
 * Wraps a single non-null url string in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.note

data class AdobeConnectLoginArgs(
    val url: String
)
