/*
 * Groups two Int paging fields and two Long time bounds into one immutable value.
 */
package ir.cylabex.app.logic.webservice.argument.rate

data class RateHistoryArgs(
    val offset: Int,
    val size: Int,
    val startTime: Long,
    val endTime: Long
)
