/*
 * List-row model for a contact-us item, pairing a title string with a drawable resource.
 */
package ir.cylabex.app.view.contactus.dataholder

import androidx.annotation.DrawableRes
import com.aminography.primeadapter.PrimeDataHolder

data class ContactUsDataHolder(
    val title: String,
    @field:DrawableRes val imageResId: Int
) : PrimeDataHolder()
