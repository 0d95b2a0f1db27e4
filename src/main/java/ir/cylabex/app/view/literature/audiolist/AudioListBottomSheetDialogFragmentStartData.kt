/*
 * Carries the book info into the audio list sheet as a Serializable fragment argument.
 */
package ir.cylabex.app.view.literature.audiolist

import ir.cylabex.app.logic.webservice.response.book.BookInfo
import java.io.Serializable

data class AudioListBottomSheetDialogFragmentStartData(val bookInfo: BookInfo?) : Serializable
