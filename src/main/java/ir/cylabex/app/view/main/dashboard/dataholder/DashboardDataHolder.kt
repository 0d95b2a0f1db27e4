/*
 * Carries one list row's display text and image resource id for the prime adapter.
 */
package ir.cylabex.app.view.main.dashboard.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class DashboardDataHolder(

    val title: String,
    val imageResId: Int

) : PrimeDataHolder()
