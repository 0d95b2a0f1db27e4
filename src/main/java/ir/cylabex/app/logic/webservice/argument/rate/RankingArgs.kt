/*
 * Holds one Int filter id as an immutable value with structural equality.
 */
package ir.cylabex.app.logic.webservice.argument.rate

data class RankingArgs(val userRateFilterId: Int)
