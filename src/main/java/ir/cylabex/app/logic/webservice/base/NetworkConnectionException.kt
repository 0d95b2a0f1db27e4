/*
 * Exception signalling a failed network connection, with a default English message.
 */
package ir.cylabex.app.logic.webservice.base

data class NetworkConnectionException(
    override val message: String = "Internet connection failed!"
) : Exception()
