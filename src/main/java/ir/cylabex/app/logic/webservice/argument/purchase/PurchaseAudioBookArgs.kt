/*
 * Wraps one Int audioBookId in a data class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.purchase

data class PurchaseAudioBookArgs(
    val audioBookId: Int
)
