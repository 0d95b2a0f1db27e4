/*
 * Holds nullable audiobook details together with a raw json string.
 */
package ir.cylabex.app.model.db.audiobook

data class AudioBookEntity(
    val id: Int?,
    val title: String?,
    val description: String?,
    val announcer: String?,
    val thumbnail: String?,
    val duration: Long?,
    val size: Long?,
    val price: Int?,
    val fileCount: Int?,
    var purchased: Boolean?,
    val download: Boolean?,
    val json: String?
)
