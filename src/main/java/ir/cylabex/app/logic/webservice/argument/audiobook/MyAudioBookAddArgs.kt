/*
 * Holds a single Int book id as an immutable value with generated equality.
 */
package ir.cylabex.app.logic.webservice.argument.audiobook

data class MyAudioBookAddArgs(val bookId: Int)
