/*
 * Holds an offset and a size as one immutable value, with generated equality and copy.
 */
package ir.cylabex.app.logic.webservice.argument.audiobook

data class AllAudioBookListArgs(val offset: Int, val size: Int)
