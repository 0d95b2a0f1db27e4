/*
 * Pairs an item and file type with a stored file name.
 */
package ir.cylabex.app.model.db.filename

import java.io.Serializable

/**
 * Only playbackPosition can change after construction; id defaults to null.
 */
data class FileNameEntity(
        val id:Int? = null,
        val itemId :String,
        val fileType: String,
        val fileName: String,
        var playbackPosition: Long = 0
        ): Serializable {
}
