/*
 * Groups quiz, course and step ids with a list of MyAnswer entries.
 */
package ir.cylabex.app.logic.webservice.argument.match

import ir.cylabex.app.logic.webservice.response.match.MyAnswer

data class AnswerListArgs(
    val quizId: Long,
    val courseId: Long,
    val stepId: Long,
    val answerList: List<MyAnswer>
)
