/*
 * Holds two Long ids, a multimedia id and an audio book id, as one immutable value.
 */
package ir.cylabex.app.logic.webservice.argument.book

data class MultimediaUrlArgs(val multimediaId: Long, val audioBookId: Long)
