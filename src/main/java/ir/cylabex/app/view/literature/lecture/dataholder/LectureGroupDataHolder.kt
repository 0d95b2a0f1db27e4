/*
 * Pairs a lecture group's database entity with its lecture rows, whose count drives the header's
 * expand behaviour.
 */
package ir.cylabex.app.view.literature.lecture.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.model.db.lecturegroup.LectureGroupEntity

data class LectureGroupDataHolder(
    val lectureGroupEntity: LectureGroupEntity,
    val lectures: List<LectureDataHolder>
) : PrimeDataHolder()
