/*
 * One list row's quiz, course id and five boolean flags. For Gson, the key "quizId" fills the quiz
 * object and each flag reads its own name. The constructor defaults every flag to false and
 * courseId to null.
 */
package ir.cylabex.app.view.course.courseparticipate.dataholder

import com.google.gson.annotations.SerializedName

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.webservice.response.match.Match

data class CourseParticipateButtonsDataHolder(
        @SerializedName("quizId")
        var quiz: Match.Quiz?,
        val courseId: Long? = null,
        @SerializedName("quizAllowed")
        var quizAllowed: Boolean = false,
        @SerializedName("passed")
        var passed: Boolean = false,
        @SerializedName("certificateAllowed")
        var certificateAllowed: Boolean = false,
        @SerializedName("expiredCourse")
        var expiredCourse: Boolean = false,
        @SerializedName("boughtCourse")
        var boughtCourse: Boolean = false
) : PrimeDataHolder()
