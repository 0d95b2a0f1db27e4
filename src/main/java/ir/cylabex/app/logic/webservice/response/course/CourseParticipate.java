/*
 * Describes one step of a course: the step and course ids, a title and text, an Integer under
 * "attachFile", a quiz with its point, pass and fail messages, a list of EducationalContent items
 * and several boolean flags. Gson fills it from JSON after the no-arg constructor starts every
 * field at null or false. Five members, allowed, passed, expiredCourse, quizPoint and
 * showButtonInFooter, have setters, so code holding an instance can update them in place; the
 * other fields stay as decoded.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.match.Step;

import java.util.List;

public final class CourseParticipate {

    /**
     * Defaults to false, so a missing JSON key reads the same as an explicit false; setAllowed
     * changes it later.
     */
    @SerializedName("allowed")
    private boolean allowed;

    @SerializedName("attachFile")
    private final Integer attachFile;

    @SerializedName("courseId")
    private final Long courseId;

    @SerializedName("educationalContent")
    private final List<EducationalContent> educationalContent;

    @SerializedName("expiredCourse")
    private boolean expiredCourse;

    @SerializedName("failStepMsg")
    private final String failStepMsg;

    @SerializedName("passStepMsg")
    private final String passStepMsg;

    @SerializedName("passed")
    private boolean passed;

    /**
     * The field name and JSON key differ: the value under "quizId" is decoded into a Step.Quiz
     * object.
     */
    @SerializedName("quizId")
    private final Step.Quiz quiz;

    /**
     * A boxed Double, so null stays distinct from 0.0; setQuizPoint can replace it, including with
     * null.
     */
    @SerializedName("quizPoint")
    private Double quizPoint;

    /**
     * Like the other boolean flags, false when the key is missing, and changeable through
     * setShowButtonInFooter.
     */
    @SerializedName("showButtonInFooter")
    private boolean showButtonInFooter;

    @SerializedName("stepId")
    private final Long stepId;

    @SerializedName("text")
    private final String text;

    @SerializedName("title")
    private final String title;

    /**
     * 16383 is 2^14 - 1, which sets all fourteen bits from 1 to 8192, so every argument takes its
     * default: null for the ten object arguments and false for the four booleans.
     */
    public CourseParticipate() {
        this(null, null, null, null, null, null, null, false, false, false, null, null, null, false, 16383, null);
    }

    public CourseParticipate(Long stepId, String title, String text, Integer attachFile, Double quizPoint, Step.Quiz quiz, Long courseId, boolean allowed, boolean passed, boolean expiredCourse, String passStepMsg, String failStepMsg, List<EducationalContent> educationalContent, boolean showButtonInFooter) {
        this.stepId = stepId;
        this.title = title;
        this.text = text;
        this.attachFile = attachFile;
        this.quizPoint = quizPoint;
        this.quiz = quiz;
        this.courseId = courseId;
        this.allowed = allowed;
        this.passed = passed;
        this.expiredCourse = expiredCourse;
        this.passStepMsg = passStepMsg;
        this.failStepMsg = failStepMsg;
        this.educationalContent = educationalContent;
        this.showButtonInFooter = showButtonInFooter;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CourseParticipate(Long stepId, String title, String text, Integer attachFile, Double quizPoint, Step.Quiz quiz, Long courseId, boolean allowed, boolean passed, boolean expiredCourse, String passStepMsg, String failStepMsg, List educationalContent, boolean showButtonInFooter, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order; for example, mask 128 alone defaults only allowed to false
        // and keeps the other thirteen arguments as passed.
        this((mask & 1) != 0 ? null : stepId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : text, (mask & 8) != 0 ? null : attachFile, (mask & 16) != 0 ? null : quizPoint, (mask & 32) != 0 ? null : quiz, (mask & 64) != 0 ? null : courseId, (mask & 128) != 0 ? false : allowed, (mask & 256) != 0 ? false : passed, (mask & 512) != 0 ? false : expiredCourse, (mask & 1024) != 0 ? null : passStepMsg, (mask & 2048) != 0 ? null : failStepMsg, (mask & 4096) != 0 ? null : educationalContent, (mask & 8192) != 0 ? false : showButtonInFooter);
    }

    public final boolean getAllowed() {
        return this.allowed;
    }

    public final Integer getAttachFile() {
        return this.attachFile;
    }

    public final Long getCourseId() {
        return this.courseId;
    }

    /**
     * Returns the stored list directly, which is null when the key was missing.
     */
    public final List<EducationalContent> getEducationalContent() {
        return this.educationalContent;
    }

    public final boolean getExpiredCourse() {
        return this.expiredCourse;
    }

    public final String getFailStepMsg() {
        return this.failStepMsg;
    }

    public final String getPassStepMsg() {
        return this.passStepMsg;
    }

    public final boolean getPassed() {
        return this.passed;
    }

    public final Step.Quiz getQuiz() {
        return this.quiz;
    }

    public final Double getQuizPoint() {
        return this.quizPoint;
    }

    public final boolean getShowButtonInFooter() {
        return this.showButtonInFooter;
    }

    public final Long getStepId() {
        return this.stepId;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public final void setExpiredCourse(boolean expiredCourse) {
        this.expiredCourse = expiredCourse;
    }

    public final void setPassed(boolean passed) {
        this.passed = passed;
    }

    public final void setQuizPoint(Double quizPoint) {
        this.quizPoint = quizPoint;
    }

    public final void setShowButtonInFooter(boolean showButtonInFooter) {
        this.showButtonInFooter = showButtonInFooter;
    }

    /**
     * One downloadable item attached to a step, with an id, title, Float size, download link and
     * start page; it is static, so it can be built without a CourseParticipate.
     */
    public static final class EducationalContent {

        /**
         * Filled from the JSON key "startPage", so renaming this field leaves the wire format
         * unchanged while editing the annotation changes it.
         */
        @SerializedName("startPage")
        private final Integer bookStartPage;

        @SerializedName("downloadLink")
        private final String downloadLink;

        @SerializedName("id")
        private final Long id;

        @SerializedName("size")
        private final Float size;

        @SerializedName("title")
        private final String title;

        /**
         * Mask 31 sets bits 1 through 16, nulling all five arguments.
         */
        public EducationalContent() {
            this(null, null, null, null, null, 31, null);
        }

        public EducationalContent(Long id, String title, Float size, String downloadLink, Integer bookStartPage) {
            this.id = id;
            this.title = title;
            this.size = size;
            this.downloadLink = downloadLink;
            this.bookStartPage = bookStartPage;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public EducationalContent(Long id, String title, Float size, String downloadLink, Integer bookStartPage, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : size, (mask & 8) != 0 ? null : downloadLink, (mask & 16) != 0 ? null : bookStartPage);
        }

        public final Integer getBookStartPage() {
            return this.bookStartPage;
        }

        public final String getDownloadLink() {
            return this.downloadLink;
        }

        public final Long getId() {
            return this.id;
        }

        public final Float getSize() {
            return this.size;
        }

        public final String getTitle() {
            return this.title;
        }
    }
}
