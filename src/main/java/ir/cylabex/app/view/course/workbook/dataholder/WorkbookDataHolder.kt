/*
 * Immutable row data for a PrimeAdapter list: optional name, point, coefficient and final point,
 * plus an integer view-type marker.
 */
package ir.cylabex.app.view.course.workbook.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class WorkbookDataHolder(
    val name: String? = null,
    val point: Double? = null,
    val coefficient: Double? = null,
    val finalPoint: Double? = null,
    val viewTypeTotal: Int = 0
) : PrimeDataHolder()
