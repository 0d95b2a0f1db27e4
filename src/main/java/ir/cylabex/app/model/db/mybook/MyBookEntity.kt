/*
 * Plain book record with page count and start page; only autoId has a default, null.
 */
package ir.cylabex.app.model.db.mybook

data class MyBookEntity(

    val autoId: Int? = null,

    val id: Int?,
    val title: String?,
    val thumbnail: String?,
    val pageCount: Int?,
    val price: Int?,
    val startPage: Int?,
    val download: Boolean?,
    val json: String?

)
