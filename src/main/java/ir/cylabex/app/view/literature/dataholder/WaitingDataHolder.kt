package ir.cylabex.app.view.literature.dataholder

import com.aminography.primeadapter.b_2

/**
 * Any two holders with the same error flag are equal to each other.
 */
data class WaitingDataHolder(
    val error: Boolean,
) : b_2()
