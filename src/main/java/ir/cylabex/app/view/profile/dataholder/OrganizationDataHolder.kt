/*
 * Wraps one organization list result, possibly null, as a PrimeAdapter item for binding in a list.
 */
package ir.cylabex.app.view.profile.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel

data class OrganizationDataHolder(
    val organization: GetOrganizationListResponseModel.Result? = null
) : PrimeDataHolder()
