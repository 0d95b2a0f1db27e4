/*
 * Groups four non-null strings, a Firebase token plus an identifier and version markers, into one
 * value.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class RefreshFirebaseTokenArgs(
    val fbToken: String,
    val lastAppVersionFbTokenRefresh: String,
    val uniqueIdentifier: String,
    val lastMetadataVersionFbTokenRefresh: String
)
