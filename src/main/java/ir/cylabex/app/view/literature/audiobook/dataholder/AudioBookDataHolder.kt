/*
 * Wraps one AudioBookEntity as a PrimeDataHolder item; because the entity is a var, it can be
 * replaced in place.
 */
package ir.cylabex.app.view.literature.audiobook.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.model.db.audiobook.AudioBookEntity

data class AudioBookDataHolder(var audioBookEntity: AudioBookEntity) : PrimeDataHolder()
