/*
 * Exception carrying a numeric code and a message, either of which may be null.
 */
package ir.cylabex.app.logic.webservice.base

data class WebserviceException(
    val code: Int?,
    override val message: String?
) : Exception()
