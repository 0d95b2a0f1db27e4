/*
 * Pairs a title with a drawable resource id as a PrimeAdapter data holder.
 */
package ir.cylabex.app.view.main.home.dataholder

import androidx.annotation.DrawableRes
import com.aminography.primeadapter.PrimeDataHolder

data class HomeDataHolder(val title: String, @DrawableRes val imageResId: Int) : PrimeDataHolder()
