/*
 * Holds user profile fields; every string may be null, but birthDate is a required Long.
 */
package ir.cylabex.app.logic.webservice.argument.user

data class UpdateUserInfoCodeArgs(
    val picUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val fatherName: String?,
    val email: String?,
    val nationalCode: String?,
    val gender: String?,
    val birthDate: Long
)
