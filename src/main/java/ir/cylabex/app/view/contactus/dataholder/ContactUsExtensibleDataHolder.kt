/*
 * List-row model for an extensible contact-us item, holding a title and a drawable resource.
 */
package ir.cylabex.app.view.contactus.dataholder

import androidx.annotation.DrawableRes
import com.aminography.primeadapter.PrimeDataHolder

data class ContactUsExtensibleDataHolder(
    val title: String,
    @field:DrawableRes val imageResId: Int
) : PrimeDataHolder()
