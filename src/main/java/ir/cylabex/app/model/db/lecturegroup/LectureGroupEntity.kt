/*
 * Nullable record of a lecture group's title, count and json string.
 */
package ir.cylabex.app.model.db.lecturegroup

data class LectureGroupEntity( val id:Int?,
                               val title :String?,
                               val lectureCount :Int?,
                               val json:String?
)
