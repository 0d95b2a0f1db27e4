package ir.cylabex.app.view.userscore.scores.dataholder

import com.aminography.primeadapter.b_2

/**
 * Generated equals and hashCode compare only title, subtitle and score.
 */
data class ScoreDataHolder(
    val title: String,
    val subtitle: String,
    val score: Int
) : b_2()
