/*
 * Holds one course record that Gson reads from JSON and writes back to it, with each field bound
 * to a JSON key by its annotation. Match.fromJson forwards to the Companion singleton, which
 * parses a string into a Match, and toJson turns an instance back into a string. A course can nest
 * another Match as its preCourse and can carry an inner Quiz record, and both are read by the same
 * annotation rules. Most fields are final and set once through the constructors, while six Boolean
 * flags have setters so callers can update them after parsing.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.io.Serializable;

/**
 * Implements Serializable so instances can also go through Java serialization, which then needs
 * the nested Multimedia, Match and Quiz values to be serializable whenever they are set.
 */
public final class Match implements Serializable {

    /**
     * Single shared parser instance, built through the marker constructor with a null marker that
     * is ignored.
     */
    public static final Companion Companion = new Companion(null);

    // Static form for Kotlin callers that write Match.fromJson(json).
    public static Match fromJson(String json) {
        return Companion.fromJson(json);
    }


    @SerializedName(value = "id")
    private final Long id;

    @SerializedName(value = "title")
    private final String title;

    @SerializedName(value = "multimedia")
    private final Multimedia multimedia;

    /**
     * Another course of the same shape, so the JSON can nest courses inside each other and each
     * nested one is parsed by the same rules.
     */
    @SerializedName(value = "preCourse")
    private final Match preCourse;

    @SerializedName(value = "description")
    private final String description;

    @SerializedName(value = "teacher")
    private final String teacher;

    @SerializedName(value = "price")
    private final Integer price;

    @SerializedName(value = "paymentType")
    private final String paymentType;

    @SerializedName(value = "userStartTime")
    private final Long userStartTime;

    @SerializedName(value = "startTime")
    private final Long startTime;

    @SerializedName(value = "expireTime")
    private final Long expireTime;

    @SerializedName(value = "maxFeasibleDays")
    private final Integer maxFeasibleDays;

    @SerializedName(value = "stepSize")
    private final Integer stepSize;

    @SerializedName(value = "passGrade")
    private final Integer passGrade;

    @SerializedName(value = "minDelayQuiz")
    private final Integer minDelayQuiz;

    /**
     * Inner Quiz record read from the quiz key, left null when the JSON has none.
     */
    @SerializedName(value = "quiz")
    private final Quiz quiz;

    /**
     * This flag and the five after it are non-final so their setters can change them; expired and
     * chatRoomEnabled stay fixed after construction.
     */
    @SerializedName(value = "sectionBuy")
    private Boolean sectionBuy;

    @SerializedName(value = "certificateAllowed")
    private Boolean certificateAllowed;

    @SerializedName(value = "starting")
    private Boolean starting;

    @SerializedName(value = "passed")
    private Boolean passed;

    @SerializedName(value = "quizAllowed")
    private Boolean quizAllowed;

    @SerializedName(value = "doing")
    private Boolean doing;

    @SerializedName(value = "expired")
    private final Boolean expired;
    @SerializedName(value = "chatRoomEnabled")

    private final Boolean chatRoomEnabled;


    /**
     * The mask 16777215 is 0xFFFFFF, the low 24 bits set, one per field parameter, so the bitmask
     * constructor turns every argument into null and the object starts with all fields null.
     */
    public Match() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 16777215, null);
    }

    /**
     * Stores each argument as is, with no checks, so any of them may be null.
     */
    public Match(Long id, String title, Multimedia multimedia, Match preCourse, String description,
                 String teacher, Integer price, String paymentType, Long userStartTime, Long startTime, Long expireTime, Integer maxFeasibleDays,
                 Integer stepSize, Integer passGrade, Integer minDelayQuiz, Quiz quiz,
                 Boolean sectionBuy, Boolean certificateAllowed, Boolean starting, Boolean passed,
                 Boolean quizAllowed, Boolean doing, Boolean expired, Boolean chatRoomEnabled
    ) {
        this.id = id;
        this.title = title;
        this.multimedia = multimedia;
        this.preCourse = preCourse;
        this.description = description;
        this.teacher = teacher;
        this.price = price;
        this.paymentType = paymentType;
        this.userStartTime = userStartTime;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.maxFeasibleDays = maxFeasibleDays;
        this.stepSize = stepSize;
        this.passGrade = passGrade;
        this.minDelayQuiz = minDelayQuiz;
        this.quiz = quiz;
        this.sectionBuy = sectionBuy;
        this.certificateAllowed = certificateAllowed;
        this.starting = starting;
        this.passed = passed;
        this.quizAllowed = quizAllowed;
        this.doing = doing;
        this.expired = expired;
        this.chatRoomEnabled = chatRoomEnabled;
    }


    // Each set bit in i replaces the matching argument with null.
    public Match(Long id, String title, Multimedia multimedia, Match preCourse, String description,
                 String teacher, Integer price, String paymentType, Long userStartTime, Long startTime, Long expireTime, Integer maxFeasibleDays,
                 Integer stepSize, Integer passGrade, Integer minDelayQuiz, Quiz quiz,
                 Boolean sectionBuy, Boolean certificateAllowed, Boolean starting, Boolean passed,
                 Boolean quizAllowed, Boolean doing, Boolean expired,Boolean chatRoomEnabled,
                 int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n nulls parameter n in declaration order, from 1 for id up to 8388608 for
        // chatRoomEnabled; for example i = 5 (1 + 4) sets id and multimedia to null and keeps
        // every other argument.
        this(
                (i & 1) != 0 ? null : id,
                (i & 2) != 0 ? null : title,
                (i & 4) != 0 ? null : multimedia,
                (i & 8) != 0 ? null : preCourse,
                (i & 16) != 0 ? null : description,
                (i & 32) != 0 ? null : teacher,
                (i & 64) != 0 ? null : price,
                (i & 128) != 0 ? null : paymentType,
                (i & 256) != 0 ? null : userStartTime,
                (i & 512) != 0 ? null : startTime,
                (i & 1024) != 0 ? null : expireTime,
                (i & 2048) != 0 ? null : maxFeasibleDays,
                (i & 4096) != 0 ? null : stepSize,
                (i & 8192) != 0 ? null : passGrade,
                (i & 16384) != 0 ? null : minDelayQuiz,
                (i & 32768) != 0 ? null : quiz,
                (i & 65536) != 0 ? null : sectionBuy,
                (i & 131072) != 0 ? null : certificateAllowed,
                (i & 262144) != 0 ? null : starting,
                (i & 524288) != 0 ? null : passed,
                (i & 1048576) != 0 ? null : quizAllowed,
                (i & 2097152) != 0 ? null : doing,
                (i & 4194304) != 0 ? null : expired,
                (i & 8388608) != 0 ? null : chatRoomEnabled
        );
    }


    public final Boolean getCertificateAllowed() {
        return this.certificateAllowed;
    }

    public final Boolean getChatRoomEnabled() {
        return this.chatRoomEnabled;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getDoing() {
        return this.doing;
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final Boolean getExpired() {
        return this.expired;
    }

    public final Long getId() {
        return this.id;
    }

    public final Integer getMaxFeasibleDays() {
        return this.maxFeasibleDays;
    }

    public final Integer getMinDelayQuiz() {
        return this.minDelayQuiz;
    }

    public final Multimedia getMultimedia() {
        return this.multimedia;
    }

    public final Integer getPassGrade() {
        return this.passGrade;
    }

    public final Boolean getPassed() {
        return this.passed;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final Match getPreCourse() {
        return this.preCourse;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final Quiz getQuiz() {
        return this.quiz;
    }

    public final Boolean getQuizAllowed() {
        return this.quizAllowed;
    }

    public final Boolean getSectionBuy() {
        return this.sectionBuy;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Boolean getStarting() {
        return this.starting;
    }

    public final Integer getStepSize() {
        return this.stepSize;
    }

    public final String getTeacher() {
        return this.teacher;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Long getUserStartTime() {
        return this.userStartTime;
    }

    /**
     * Only the six non-final flags have setters, and each one overwrites the field in place, so
     * every holder of this instance sees the change.
     */
    public final void setCertificateAllowed(Boolean certificateAllowed) {
        this.certificateAllowed = certificateAllowed;
    }

    public final void setDoing(Boolean doing) {
        this.doing = doing;
    }

    public final void setPassed(Boolean passed) {
        this.passed = passed;
    }

    public final void setQuizAllowed(Boolean quizAllowed) {
        this.quizAllowed = quizAllowed;
    }


    public final void setSectionBuy(Boolean sectionBuy) {
        this.sectionBuy = sectionBuy;
    }

    public final void setStarting(Boolean starting) {
        this.starting = starting;
    }

    /**
     * Builds a new Gson with default settings on each call and serializes the annotated fields,
     * including the nested preCourse and quiz; null fields are left out of the output, as Gson
     * does by default.
     */
    public final String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        // Kotlin's non-null check on the result, which throws if Gson returns null; the text names
        // the checked expression.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");

        return json;
    }


    /**
     * Quiz settings attached to a course; as a non-static inner class, a Quiz created with new
     * needs an enclosing Match instance and keeps a reference to it.
     */
    public final class Quiz implements Serializable {
        @SerializedName(value = "id")
        private final Long id;

        @SerializedName(value = "passPoint")
        private final Integer passPoint;

        @SerializedName(value = "questionCount")
        private final Integer questionCount;

        @SerializedName(value = "time")
        private final Long time;

        @SerializedName(value = "startTime")
        private final Long startTime;

        @SerializedName(value = "endTime")
        private final Long endTime;

        @SerializedName(value = "coefficient")
        private final Float coefficient;

        /**
         * The third parameter, named question, fills questionCount.
         */
        public Quiz(Long id, Integer passPoint, Integer question, Long time, Long startTime, Long endTime, Float coefficient) {
            this.id = id;
            this.passPoint = passPoint;
            this.questionCount = question;
            this.time = time;
            this.startTime = startTime;
            this.endTime = endTime;
            this.coefficient = coefficient;
        }

        // Each set bit in i replaces the matching argument with null.
        public Quiz(Long id, Integer passPoint, Integer counter, Long time, Long startTime, Long endTime, Float coefficient, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Same bit scheme as the Match constructor, here over seven parameters; for example i
            // = 64 nulls only coefficient.
            this(
                    (i & 1) != 0 ? null : id,
                    (i & 2) != 0 ? null : passPoint,
                    (i & 4) != 0 ? null : counter,
                    (i & 8) != 0 ? null : time,
                    (i & 16) != 0 ? null : startTime,
                    (i & 32) != 0 ? null : endTime,
                    (i & 64) != 0 ? null : coefficient);
        }

        public final Float getCoefficient() {
            return this.coefficient;
        }

        public final Long getEndTime() {
            return this.endTime;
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

        public final Long getStartTime() {
            return this.startTime;
        }

        public final Long getTime() {
            return this.time;
        }
    }

    /**
     * Holds the parsing entry point that Match.fromJson forwards to.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking a marker that is ignored; it only delegates to the private
         * one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Match fromJson(String jsonString) {
            // Returns null for a null string instead of passing it to Gson; otherwise a new Gson
            // maps the JSON keys onto the annotated fields and leaves absent keys null.
            return jsonString != null ? (Match) new Gson().fromJson(jsonString, Match.class) : null;
        }
    }
}
