package ir.cylabex.app.view.literature

/**
 * Remembers the audio book whose purchase was started, for the return from the payment page.
 */
object AudioBookPurchaseHandler {
    var audioBookId: Int? = null
}
