/*
 * Plain lecture record carrying its lectureGroupId; autoId alone defaults to null, so callers pass
 * the rest.
 */
package ir.cylabex.app.model.db.mylecture

data class MyLectureEntity(

    val autoId: Int? = null,

    val id: Int?,
    val lectureGroupId: Int?,
    val title: String?,
    val duration: Long?,
    val size: Long?,
    val download: Boolean?,
    val json: String?

)
