/*
 * Wraps a single Long quiz id in an immutable class compared by value.
 */
package ir.cylabex.app.logic.webservice.argument.match

data class QuestionListArgs(
    val quizId: Long
)
