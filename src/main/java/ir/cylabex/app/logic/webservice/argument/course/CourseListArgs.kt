/*
 * Holds a course type, a category id, an offset and a size, none of them nullable.
 */
package ir.cylabex.app.logic.webservice.argument.course

data class CourseListArgs(
    val courseType: String,
    val courseCategoryId: Long,
    val offset: Int,
    val size: Int
)
