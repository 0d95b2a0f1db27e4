/*
 * Header row data for the workbook list: three optional text labels held as strings.
 */
package ir.cylabex.app.view.course.workbook.dataholder

import com.aminography.primeadapter.PrimeDataHolder

data class WorkbookHeaderDataHolder(
    val score: String? = null,
    val coefficient: String? = null,
    val scoreFromAll: String? = null
):PrimeDataHolder()
