/*
 * Holds a single type string, with no check on its content.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class CourseCategoryListArgs(
    val type: String
)
