/*
 * Holds an OS name and integer version code as one immutable value.
 */
package ir.cylabex.app.logic.webservice.argument.version

data class GetClientVersionArgs(
    val os: String,
    val versionCode: Int
)
