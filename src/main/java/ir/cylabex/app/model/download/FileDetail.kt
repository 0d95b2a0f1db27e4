/*
 * Pairs an item id with its FileTypeEnum type and an optional name.
 */
package ir.cylabex.app.model.download

import ir.cylabex.app.model.db.download.FileTypeEnum

data class FileDetail(val itemId: String, val itemType: FileTypeEnum, val name: String = "")
