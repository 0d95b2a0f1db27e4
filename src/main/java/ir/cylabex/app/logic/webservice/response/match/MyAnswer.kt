/*
 * Pairs a question id with an answer id as one immutable value.
 */
package ir.cylabex.app.logic.webservice.response.match

data class MyAnswer(
    val questionId: Long,
    val answerId: Long,
)
