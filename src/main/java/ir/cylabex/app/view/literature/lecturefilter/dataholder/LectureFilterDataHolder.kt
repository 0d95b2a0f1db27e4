/*
 * Holds one lecture group row: its id, its title and its checkbox state.
 */
package ir.cylabex.app.view.literature.lecturefilter.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class LectureFilterDataHolder(val lectureGroupId: Int, val title: String, var isChecked: Boolean = false) : PrimeDataHolder()
