/*
 * Wraps one stored course row as a list item for PrimeAdapter and the click handler.
 */
package ir.cylabex.app.view.main.activities.mycourses.dataholder

import com.aminography.primeadapter.PrimeDataHolder
import ir.cylabex.app.model.db.course.MyCourseEntity

data class MyCourseEntityDataHolder(val course: MyCourseEntity? = null) : PrimeDataHolder()
