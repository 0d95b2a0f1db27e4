/*
 * Carries timing settings for a question set, read from the "result" key of a response into the
 * nested QuestionTime type: id, pass point, question count, time, a float coefficient and a
 * duration. The outer model extends the base response model and exposes the nested object through
 * getResult. Every field is a nullable boxed value, so callers must check for null before
 * unboxing.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class GetQuestionTimeResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final QuestionTime result;

    /**
     * Inner class with six final, nullable fields mapped by their JSON keys; it has no no-argument
     * constructor.
     */
    public final class QuestionTime {

        @SerializedName("coefficient")
        private final Float coefficient;

        @SerializedName("durationTime")
        private final Long durationTime;

        @SerializedName("id")
        private final Long id;

        @SerializedName("passPoint")
        private final Integer passPoint;

        @SerializedName("questionCount")
        private final Integer questionCount;

        @SerializedName("time")
        private final Long time;

        public QuestionTime(Long id, Integer passPoint, Integer questionCount, Long time, Float coefficient, Long durationTime) {
            this.id = id;
            this.passPoint = passPoint;
            this.questionCount = questionCount;
            this.time = time;
            this.coefficient = coefficient;
            this.durationTime = durationTime;
        }

        public QuestionTime(Long id, Integer passPoint, Integer questionCount, Long time, Float coefficient, Long durationTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bits follow argument order: id 1, passPoint 2, questionCount 4, time 8,
            // coefficient 16, durationTime 32. For example, mask 9 (8+1) nulls id and time.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : passPoint, (mask & 4) != 0 ? null : questionCount, (mask & 8) != 0 ? null : time, (mask & 16) != 0 ? null : coefficient, (mask & 32) != 0 ? null : durationTime);
        }

        public final Float getCoefficient() {
            return this.coefficient;
        }

        public final Long getDurationTime() {
            return this.durationTime;
        }

        public final Long getId() {
            return this.id;
        }

        public final Integer getPassPoint() {
            return this.passPoint;
        }

        public final Integer getQuestionCount() {
            return this.questionCount;
        }

        public final Long getTime() {
            return this.time;
        }
    }

    public GetQuestionTimeResponseModel() {
        // Mask 1 leaves result null.
        this(null, 1, null);
    }

    public GetQuestionTimeResponseModel(QuestionTime questionTime) {
        super(null, null, 3, null);
        this.result = questionTime;
    }

    public GetQuestionTimeResponseModel(QuestionTime questionTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : questionTime);
    }

    public final QuestionTime getResult() {
        return this.result;
    }
}
