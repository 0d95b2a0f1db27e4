/*
 * Immutable list-row model carrying only a drawable resource for a contact-us address item.
 */
package ir.cylabex.app.view.contactus.dataholder

import androidx.annotation.DrawableRes
import com.aminography.primeadapter.PrimeDataHolder

data class ContactUsAddressDataHolder(
    @field:DrawableRes val imageResId: Int
) : PrimeDataHolder()
