/*
 * Pairs an offset with a size, read-only, with equals, hashCode and copy generated.
 */
package ir.cylabex.app.logic.webservice.argument.audiobook

data class MyAudioBookListArgs(val offset: Int, val size: Int)
