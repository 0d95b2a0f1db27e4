/*
 * Wraps an optional MyMatchEntity, null by default, as a PrimeAdapter list item.
 */
package ir.cylabex.app.view.main.activities.mymatch.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.model.db.match.MyMatchEntity

data class MyMatchEntityDataHolder(val match: MyMatchEntity? = null) : PrimeDataHolder()
