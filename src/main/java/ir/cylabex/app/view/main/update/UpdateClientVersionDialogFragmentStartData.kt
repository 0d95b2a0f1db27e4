/*
 * Serializable argument whose flag, when false, closes an up-to-date dialog at once.
 */
package ir.cylabex.app.view.main.update

import java.io.Serializable

data class UpdateClientVersionDialogFragmentStartData(
        var isFromUserAction: Boolean
) : Serializable
