/*
 * Holds one score list row: a title, a subtitle and an integer score.
 */
package ir.cylabex.app.view.userscore.dataholder

import com.aminography.primeadapter.PrimeItem

data class ScoreDataHolder(val title: String, val subtitle: String, val score: Int): PrimeItem()
