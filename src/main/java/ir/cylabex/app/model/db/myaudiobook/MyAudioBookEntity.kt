/*
 * Plain audiobook record: autoId defaults to null, and every other field must be passed.
 */
package ir.cylabex.app.model.db.myaudiobook

data class MyAudioBookEntity(

    val autoId: Int? = null,

    val id: Int?,
    val title: String?,
    val thumbnail: String?,
    val price: Int?,
    val download: Boolean?,
    val json: String?

)
