/*
 * Represents a quiz answer summary read from JSON: rate, right and wrong points, a result string,
 * a flag for showing the answer book, and a list of question and answer id pairs. The five scalar
 * fields have setters, so they can be adjusted after parsing. The wrong-question list is final and
 * is only set by the constructor or when the object is deserialised.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class Answer {

    @SerializedName("quizResult")
    private String quizResult;

    @SerializedName("rate")
    private Integer rate;

    @SerializedName("rightPoint")
    private Integer rightPoint;

    @SerializedName("showAnswerBook")
    private Boolean showAnswerBook;

    @SerializedName("wrongPoint")
    private Integer wrongPoint;

    /**
     * Has no setter, so the reference stays as it was constructed or deserialised; only the getter
     * exposes it.
     */
    @SerializedName("wrongPointQuestions")
    private final List<WrongPointQuestions> wrongPointQuestions;

    /**
     * Pairs the questionId and answerId keys of one entry in wrongPointQuestions; both are final,
     * nullable Longs.
     */
    public final class WrongPointQuestions {

        @SerializedName("answerId")
        private final Long answerId;

        @SerializedName("questionId")
        private final Long questionId;

        public WrongPointQuestions(Long questionId, Long answerId) {
            this.questionId = questionId;
            this.answerId = answerId;
        }

        public WrongPointQuestions(Long questionId, Long answerId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls questionId and bit 2 nulls answerId; for example, mask 2 keeps
            // questionId and drops answerId.
            this((mask & 1) != 0 ? null : questionId, (mask & 2) != 0 ? null : answerId);
        }

        public final Long getAnswerId() {
            return this.answerId;
        }

        public final Long getQuestionId() {
            return this.questionId;
        }
    }

    public Answer() {
        // 63 is 1+2+4+8+16+32, which sets every mask bit, so all six fields start as null.
        this(null, null, null, null, null, null, 63, null);
    }

    public Answer(Integer rate, Integer rightPoint, Integer wrongPoint, String quizResult, Boolean showAnswerBook, List<WrongPointQuestions> list) {
        this.rate = rate;
        this.rightPoint = rightPoint;
        this.wrongPoint = wrongPoint;
        this.quizResult = quizResult;
        this.showAnswerBook = showAnswerBook;
        this.wrongPointQuestions = list;
    }

    public Answer(Integer rate, Integer rightPoint, Integer wrongPoint, String quizResult, Boolean showAnswerBook, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each argument in order is tied to the next power of two: rate 1, rightPoint 2,
        // wrongPoint 4, quizResult 8, showAnswerBook 16, list 32. For example, mask 40 (32+8)
        // nulls quizResult and list and keeps the other four.
        this((mask & 1) != 0 ? null : rate, (mask & 2) != 0 ? null : rightPoint, (mask & 4) != 0 ? null : wrongPoint, (mask & 8) != 0 ? null : quizResult, (mask & 16) != 0 ? null : showAnswerBook, (mask & 32) != 0 ? null : list);
    }

    public final String getQuizResult() {
        return this.quizResult;
    }

    public final Integer getRate() {
        return this.rate;
    }

    public final Integer getRightPoint() {
        return this.rightPoint;
    }

    public final Boolean getShowAnswerBook() {
        return this.showAnswerBook;
    }

    public final Integer getWrongPoint() {
        return this.wrongPoint;
    }

    public final List<WrongPointQuestions> getWrongPointQuestions() {
        return this.wrongPointQuestions;
    }

    public final void setQuizResult(String quizResult) {
        this.quizResult = quizResult;
    }

    public final void setRate(Integer rate) {
        this.rate = rate;
    }

    public final void setRightPoint(Integer rightPoint) {
        this.rightPoint = rightPoint;
    }

    public final void setShowAnswerBook(Boolean showAnswerBook) {
        this.showAnswerBook = showAnswerBook;
    }

    public final void setWrongPoint(Integer wrongPoint) {
        this.wrongPoint = wrongPoint;
    }
}
