/*
 * Holds a course type string plus Int offset and size values.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class MatchListArgs(
    val courseType: String,
    val offset: Int,
    val size: Int
)
