/*
 * Holds one match question for a list row, with the selected answer and own answer both starting
 * at -1.
 */
package ir.cylabex.app.view.match.level.question.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.match.Question

data class MatchQuestionDataHolder(
    val question: Question? = null,
    var selectAnswer: Int = -1,
    var myAnswer: Int = -1
) : PrimeDataHolder()
