/*
 * Holds one download record's fields, each nullable, with value-based equality and copying.
 */
package ir.cylabex.app.model.db.download

data class DownloadEntity(

        val id: Int?,
        val fileId: String?,
        val fileType: String?,
        val downloadPath: String?,
        val downloadProgress: Int?,
        val downloadState: String?

)
