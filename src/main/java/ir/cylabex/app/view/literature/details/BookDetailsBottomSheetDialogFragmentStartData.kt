/*
 * Bundles nullable book info, nullable lecture, a file type and a loaded flag into one
 * Java-serializable value.
 */
package ir.cylabex.app.view.literature.details

import ir.cylabex.app.logic.webservice.response.base.Lecture
import ir.cylabex.app.logic.webservice.response.book.BookInfo
import ir.cylabex.app.model.db.download.FileTypeEnum
import java.io.Serializable

/**
 * Writing it fails at runtime unless each non-null field's type is also serializable.
 */
data class BookDetailsBottomSheetDialogFragmentStartData(
    val bookInfo: BookInfo?,
    val lecture: Lecture?,
    val fileType: FileTypeEnum,
    val isLoadedBook: Boolean = false
) : Serializable
