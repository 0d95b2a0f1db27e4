/*
 * Holds one course record with every field nullable, so missing values stay null rather than
 * taking defaults.
 */
package ir.cylabex.app.model.db.course

/**
 * No field has a default, so each construction passes all twenty-two values, null where absent.
 */
data class MyCourseEntity(
    val id: Long?,
    val title:String?,
    val thumbnail:String?,
    val description:String?,
    val teacher:String?,
    val price:Int?,
    val paymentType:String?,
    val userStartTime:Long?,
    val startTime:Long?,
    val expireTime:Long?,
    val maxFeasibleDays:Int?,
    val stepSize:Int?,
    val passGrade:Int?,
    val minDelayQuiz:Int?,
    val sectionBuy:Boolean?,
    val certificateAllowed:Boolean?,
    val starting:Boolean?,
    val passed:Boolean?,
    val quizAllowed:Boolean?,
    val doing:Boolean?,
    val expire:Boolean?,
    val json:String?
)
