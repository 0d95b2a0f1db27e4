/*
 * Row data for a PrimeAdapter list of match steps: a nullable Step, a nullable expiry flag, and a
 * last-step flag that defaults to false.
 */
package ir.cylabex.app.view.match.matchsteps.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.match.Step

data class MatchStepDataHolder(
    val step: Step? = null,
    val matchExpired: Boolean? = null,
    val lastStep: Boolean = false
) : PrimeDataHolder()
