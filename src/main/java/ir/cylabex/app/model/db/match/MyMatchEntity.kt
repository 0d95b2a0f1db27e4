/*
 * Carries one match's details, times, limits and status flags as a data class whose twenty-two
 * properties are all nullable and read-only.
 */
package ir.cylabex.app.model.db.match

/**
 * Generated equals covers every property, so instances differing only in json or one flag are
 * unequal; use copy for changes.
 */
data class MyMatchEntity( val id:Long?,
                          val title: String?,
                          val thumbnail:String?,
                          val description:String?,
                          val teacher: String?,
                          val price: Int?,
                          val paymentType:String?,
                          val userStartTime: Long?,
                          val startTime: Long?,
                          val expireTime: Long?,
                          val maxFeasibleDays:Int?,
                          val stepSize: Int?,
                          val passGrade: Int?,
                          val minDelayQuiz: Int?,
                          val sectionBuy: Boolean?,
                          val certificateAllowed: Boolean?,
                          val starting: Boolean?,
                          val passed: Boolean?,
                          val quizAllowed: Boolean?,
                          val doing: Boolean?,
                          val expire: Boolean?,
                          val json: String?
)
