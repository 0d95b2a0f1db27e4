/*
 * Wraps one Match so it can be a row in the match list.
 */
package ir.cylabex.app.view.match.match.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.match.Match

data class MatchDataHolder(val match: Match? = null) : PrimeDataHolder()
