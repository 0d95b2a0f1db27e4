/*
 * Immutable data class holding one score entry's title, subtitle and integer score, for use with
 * PrimeAdapter.
 */
package ir.cylabex.app.view.userscore.scores.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class ScoreDataHolder(
    val title: String,
    val subtitle: String,
    val score: Int
) : PrimeDataHolder()
