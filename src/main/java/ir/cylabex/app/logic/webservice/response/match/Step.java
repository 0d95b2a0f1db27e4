package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Step.
 */
public final class Step {
    /**
     * Gets id.
     *
     * @return the id
     */
    public final Long getId() {
        return id;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public final String getText() {
        return text;
    }

    /**
     * Gets course.
     *
     * @return the course
     */
    public final Match getCourse() {
        return course;
    }

    /**
     * Gets multimedias.
     *
     * @return the multimedias
     */
    public final List<Multimedia> getMultimedias() {
        // This is the same list object the constructor received, not a copy. Changing it changes
        // this Step, and the result may be null.
        return multimedias;
    }

    /**
     * Gets quiz.
     *
     * @return the quiz
     */
    public final Quiz getQuiz() {
        return quiz;
    }

    /**
     * Gets book.
     *
     * @return the book
     */
    public final Book getBook() {
        return book;
    }

    /**
     * Gets book index list.
     *
     * @return the book index list
     */
    public final List<BookIndexList> getBookIndexList() {
        // This returns the stored list itself, which may be null, just like getMultimedias.
        return bookIndexList;
    }

    /**
     * Gets quiz point.
     *
     * @return the quiz point
     */
    public final Double getQuizPoint() {
        return quizPoint;
    }

    /**
     * Gets right point.
     *
     * @return the right point
     */
    public final Integer getRightPoint() {
        return rightPoint;
    }

    /**
     * Gets rate.
     *
     * @return the rate
     */
    public final Integer getRate() {
        return rate;
    }

    /**
     * Gets user upload file rate.
     *
     * @return the user upload file rate
     */
    public final Integer getUserUploadFileRate() {
        return userUploadFileRate;
    }

    /**
     * Gets quiz delay denied.
     *
     * @return the quiz delay denied
     */
    public final Boolean getQuizDelayDenied() {
        // The value is a boxed Boolean and may be null. Unboxing it directly in a condition throws
        // NullPointerException.
        return quizDelayDenied;
    }

    /**
     * Gets allowed.
     *
     * @return the allowed
     */
    public final Boolean getAllowed() {
        // The value may be null, just like getQuizDelayDenied. Compare it with Boolean.TRUE rather
        // than unboxing it.
        return allowed;
    }

    /**
     * Gets passed.
     *
     * @return the passed
     */
    public final Boolean getPassed() {
        // The value may be null. Null is distinct from false here, so do not collapse the two
        // without checking what callers expect.
        return passed;
    }

    /**
     * Gets extended.
     *
     * @return the extended
     */
    public final boolean getExtended() {
        // The field is a primitive, so an absent value reads as false rather than null.
        return extended;
    }

    /**
     * Sets extended.
     *
     * @param extended the extended
     */
    public final void setExtended(boolean extended) {
        this.extended = extended;
    }

    /**
     * Gets show button in footer.
     *
     * @return the show button in footer
     */
    public final boolean getShowButtonInFooter() {
        return showButtonInFooter;
    }

    /**
     * Sets show button in footer.
     *
     * @param showButtonInFooter the show button in footer
     */
    public final void setShowButtonInFooter(boolean showButtonInFooter) {
        this.showButtonInFooter = showButtonInFooter;
    }

    /**
     * Is upload file enabled boolean.
     *
     * @return the boolean
     */
    public final boolean isUploadFileEnabled() {
        // The field is a primitive boolean, so a value that was never set reads as false.
        return isUploadFileEnabled;
    }

    /**
     * Sets upload file enabled.
     *
     * @param uploadFileEnabled the upload file enabled
     */
    public final void setUploadFileEnabled(boolean uploadFileEnabled) {
        isUploadFileEnabled = uploadFileEnabled;
    }

    /**
     * Gets has new message.
     *
     * @return the has new message
     */
    public final Boolean getHasNewMessage() {
        // Unlike the other mutable flags, this one is boxed and can be null.
        return hasNewMessage;
    }

    /**
     * Sets has new message.
     *
     * @param hasNewMessage the has new message
     */
    public final void setHasNewMessage(Boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    /**
     * Gets maximum file size.
     *
     * @return the maximum file size
     */
    public final int getMaximumFileSize() {
        // The field is a primitive int, so a value that was never set reads as 0. The code does
        // not fix a unit or apply a bound.
        return maximumFileSize;
    }

    /**
     * Sets maximum file size.
     *
     * @param maximumFileSize the maximum file size
     */
    public final void setMaximumFileSize(int maximumFileSize) {
        this.maximumFileSize = maximumFileSize;
    }

    /**
     * Gets mime.
     *
     * @return the mime
     */
    public final StepFileTypeEnum getMime() {
        return mime;
    }

    /**
     * Sets mime.
     *
     * @param mime the mime
     */
    public final void setMime(StepFileTypeEnum mime) {
        this.mime = mime;
    }

    /**
     * Gets poll id.
     *
     * @return the poll id
     */
    public final Long getPollId() {
        return pollId;
    }

    /**
     * Sets poll id.
     *
     * @param pollId the poll id
     */
    public final void setPollId(Long pollId) {
        this.pollId = pollId;
    }

    /**
     * Gets pass step msg.
     *
     * @return the pass step msg
     */
    public final String getPassStepMsg() {
        return passStepMsg;
    }

    /**
     * Sets pass step msg.
     *
     * @param passStepMsg the pass step msg
     */
    public final void setPassStepMsg(String passStepMsg) {
        this.passStepMsg = passStepMsg;
    }

    /**
     * Gets fail step msg.
     *
     * @return the fail step msg
     */
    public final String getFailStepMsg() {
        return failStepMsg;
    }

    /**
     * Sets fail step msg.
     *
     * @param failStepMsg the fail step msg
     */
    public final void setFailStepMsg(String failStepMsg) {
        this.failStepMsg = failStepMsg;
    }

    /**
     * Gets send file success msg.
     *
     * @return the send file success msg
     */
    public final String getSendFileSuccessMsg() {
        return sendFileSuccessMsg;
    }

    /**
     * Sets send file success msg.
     *
     * @param sendFileSuccessMsg the send file success msg
     */
    public final void setSendFileSuccessMsg(String sendFileSuccessMsg) {
        this.sendFileSuccessMsg = sendFileSuccessMsg;
    }

    /**
     * Gets send file fail msg.
     *
     * @return the send file fail msg
     */
    public final String getSendFileFailMsg() {
        return sendFileFailMsg;
    }

    /**
     * Sets send file fail msg.
     *
     * @param sendFileFailMsg the send file fail msg
     */
    public final void setSendFileFailMsg(String sendFileFailMsg) {
        this.sendFileFailMsg = sendFileFailMsg;
    }

    /**
     * The mime field may be null, because the no-argument constructor and the masked constructor
     * can leave it unset. A switch over getMime() throws NullPointerException on null, so test for
     * null first.
     */
    public enum StepFileTypeEnum {
        /**
         * Image step file type enum.
         */
        IMAGE,
        /**
         * Audio step file type enum.
         */
        AUDIO,
        /**
         * Document step file type enum.
         */
        DOCUMENT,
        /**
         * Video step file type enum.
         */
        VIDEO
    }

    /**
     * Every field carries its own name as the c_2 value. Keep the two identical when renaming a
     * field.
     */
    @SerializedName("id")
    private final Long id;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("text")
    private final String text;
    @SerializedName("course")
    private final Match course;
    @SerializedName("multimedias")
    private final List<Multimedia> multimedias;
    @SerializedName("quiz")
    private final Quiz quiz;
    @SerializedName("book")
    private final Book book;
    @SerializedName("bookIndexList")
    private final List<BookIndexList> bookIndexList;
    @SerializedName("quizPoint")
    private final Double quizPoint;
    @SerializedName("rightPoint")
    private final Integer rightPoint;
    @SerializedName("rate")
    private final Integer rate;
    @SerializedName("userUploadFileRate")
    private final Integer userUploadFileRate;
    @SerializedName("quizDelayDenied")
    private final Boolean quizDelayDenied;
    @SerializedName("allowed")
    private final Boolean allowed;
    @SerializedName("passed")
    private final Boolean passed;
    /**
     * Only the fields from here on are non-final and have setters. The fields above are fixed once
     * the constructor runs.
     */
    @SerializedName("extended")
    private boolean extended;
    @SerializedName("showButtonInFooter")
    private boolean showButtonInFooter;
    @SerializedName("isUploadFileEnabled")
    private boolean isUploadFileEnabled;
    @SerializedName("hasNewMessage")
    private Boolean hasNewMessage;
    @SerializedName("maximumFileSize")
    private int maximumFileSize;
    @SerializedName("mime")
    private StepFileTypeEnum mime;
    @SerializedName("pollId")
    private Long pollId;
    @SerializedName("passStepMsg")
    private String passStepMsg;
    @SerializedName("failStepMsg")
    private String failStepMsg;
    @SerializedName("sendFileSuccessMsg")
    private String sendFileSuccessMsg;
    @SerializedName("sendFileFailMsg")
    private String sendFileFailMsg;

    public Step() {
        // The mask 134217727 is 2^27 - 1, so all 27 low bits are set and every parameter is
        // replaced by its default: null for object values, false for the three primitive booleans
        // and 0 for maximumFileSize. The values passed before the mask are therefore ignored.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, 0, null, null, null, null, null, null, 134217727, null);
    }

    /**
     * All 27 values are stored as given with no checks, so any reference may be null. The lists
     * are kept by reference.
     */
    public Step(Long id, String title, String description, String text, Match course, List<Multimedia> multimedias, Quiz quiz, Book book, List<BookIndexList> bookIndexList, Double quizPoint, Integer rightPoint, Integer rate, Integer userUploadFileRate, Boolean quizDelayDenied, Boolean allowed, Boolean passed, boolean extended, boolean showButtonInFooter, boolean isUploadFileEnabled, Boolean hasNewMessage, int maximumFileSize, StepFileTypeEnum mime, Long pollId, String passStepMsg, String failStepMsg, String sendFileSuccessMsg, String sendFileFailMsg) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.text = text;
        this.course = course;
        this.multimedias = multimedias;
        this.quiz = quiz;
        this.book = book;
        this.bookIndexList = bookIndexList;
        this.quizPoint = quizPoint;
        this.rightPoint = rightPoint;
        this.rate = rate;
        this.userUploadFileRate = userUploadFileRate;
        this.quizDelayDenied = quizDelayDenied;
        this.allowed = allowed;
        this.passed = passed;
        this.extended = extended;
        this.showButtonInFooter = showButtonInFooter;
        this.isUploadFileEnabled = isUploadFileEnabled;
        this.hasNewMessage = hasNewMessage;
        this.maximumFileSize = maximumFileSize;
        this.mime = mime;
        this.pollId = pollId;
        this.passStepMsg = passStepMsg;
        this.failStepMsg = failStepMsg;
        this.sendFileSuccessMsg = sendFileSuccessMsg;
        this.sendFileFailMsg = sendFileFailMsg;
    }

    public Step(Long id, String title, String description, String text, Match course, List multimedias, Quiz quiz, Book book, List bookIndexList, Double quizPoint, Integer rightPoint, Integer rate, Integer userUploadFileRate, Boolean quizDelayDenied, Boolean allowed, Boolean passed, boolean extended, boolean showButtonInFooter, boolean isUploadFileEnabled, Boolean hasNewMessage, int maximumFileSize, StepFileTypeEnum mime, Long pollId, String passStepMsg, String failStepMsg, String sendFileSuccessMsg, String sendFileFailMsg, int mask, DefaultConstructorMarker marker) {
        // Bit k of mask, counted from 0 in parameter order, replaces parameter k with its default.
        // For example, id is 1, quiz is 64, extended is 65536, maximumFileSize is 1048576 and
        // sendFileFailMsg is 67108864. A mask of 65536 | 1048576 = 1114112 resets extended to
        // false and maximumFileSize to 0 and keeps every other argument. Adding a parameter means
        // adding the next power of two here and widening the all-ones mask in the no-argument
        // constructor.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : text, (mask & 16) != 0 ? null : course, (mask & 32) != 0 ? null : multimedias, (mask & 64) != 0 ? null : quiz, (mask & 128) != 0 ? null : book, (mask & 256) != 0 ? null : bookIndexList, (mask & 512) != 0 ? null : quizPoint, (mask & 1024) != 0 ? null : rightPoint, (mask & 2048) != 0 ? null : rate, (mask & 4096) != 0 ? null : userUploadFileRate, (mask & 8192) != 0 ? null : quizDelayDenied, (mask & 16384) != 0 ? null : allowed, (mask & 32768) != 0 ? null : passed, (mask & 65536) != 0 ? false : extended, (mask & 131072) != 0 ? false : showButtonInFooter, (mask & 262144) != 0 ? false : isUploadFileEnabled, (mask & 524288) != 0 ? null : hasNewMessage, (mask & 1048576) != 0 ? 0 : maximumFileSize, (mask & 2097152) != 0 ? null : mime, (mask & 4194304) != 0 ? null : pollId, (mask & 8388608) != 0 ? null : passStepMsg, (mask & 16777216) != 0 ? null : failStepMsg, (mask & 33554432) != 0 ? null : sendFileSuccessMsg, (mask & 67108864) != 0 ? null : sendFileFailMsg);
    }

    /**
     * The type Book index list.
     */
    public final class BookIndexList {
        /**
         * Gets id.
         *
         * @return the id
         */
        public final Long getId() {
            return id;
        }

        /**
         * Gets title.
         *
         * @return the title
         */
        public final String getTitle() {
            return title;
        }

        /**
         * Gets page.
         *
         * @return the page
         */
        public final Integer getPage() {
            return page;
        }

        /**
         * Gets level.
         *
         * @return the level
         */
        public final Integer getLevel() {
            return level;
        }

        /**
         * Gets sub titles.
         *
         * @return the sub titles
         */
        public final ArrayList<String> getSubTitles() {
            // This returns the stored list itself rather than a copy, and it may be null.
            return subTitles;
        }

        @SerializedName("id")
        private final Long id;
        @SerializedName("title")
        private final String title;
        @SerializedName("page")
        private final Integer page;
        @SerializedName("level")
        private final Integer level;
        @SerializedName("subTitles")
        private final ArrayList<String> subTitles;

        public BookIndexList(Long id, String title, Integer page, Integer level, ArrayList<String> subTitles) {
            // BookIndexList is a non-static inner class, so each instance is tied to an enclosing
            // Step. It cannot be created without one.
            Intrinsics.checkNotNullParameter(Step.this, "this$0");
            this.id = id;
            this.title = title;
            this.page = page;
            this.level = level;
            this.subTitles = subTitles;
        }

        public BookIndexList(Long id, String title, Integer page, Integer level, ArrayList subTitles, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2, 4, 8 and 16 of mask null out id, title, page, level and subTitles, in
            // that order. For example, a mask of 31 nulls all five.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : page, (mask & 8) != 0 ? null : level, (mask & 16) != 0 ? null : subTitles);
        }
    }

    /**
     * The type Book.
     */
    public final class Book {
        /**
         * Gets id.
         *
         * @return the id
         */
        public final Long getId() {
            return id;
        }

        /**
         * Gets title.
         *
         * @return the title
         */
        public final String getTitle() {
            return title;
        }

        /**
         * Gets print order.
         *
         * @return the print order
         */
        public final String getPrintOrder() {
            return printOrder;
        }

        /**
         * Gets print date.
         *
         * @return the print date
         */
        public final String getPrintDate() {
            return printDate;
        }

        /**
         * Gets description.
         *
         * @return the description
         */
        public final String getDescription() {
            return description;
        }

        /**
         * Gets price.
         *
         * @return the price
         */
        public final Integer getPrice() {
            return price;
        }

        /**
         * Gets page count.
         *
         * @return the page count
         */
        public final Integer getPageCount() {
            return pageCount;
        }

        /**
         * Gets start page.
         *
         * @return the start page
         */
        public final Integer getStartPage() {
            return startPage;
        }

        /**
         * Gets sell link.
         *
         * @return the sell link
         */
        public final String getSellLink() {
            return sellLink;
        }

        /**
         * Gets thumbnail.
         *
         * @return the thumbnail
         */
        public final Multimedia getThumbnail() {
            return thumbnail;
        }

        /**
         * Gets lectures.
         *
         * @return the lectures
         */
        public final String getLectures() {
            return lectures;
        }

        /**
         * Gets audio.
         *
         * @return the audio
         */
        public final String getAudio() {
            return audio;
        }

        /**
         * Gets download.
         *
         * @return the download
         */
        public final Boolean getDownload() {
            return download;
        }

        @SerializedName("id")
        private final Long id;
        @SerializedName("title")
        private final String title;
        @SerializedName("printOrder")
        private final String printOrder;
        @SerializedName("printDate")
        private final String printDate;
        @SerializedName("description")
        private final String description;
        @SerializedName("price")
        private final Integer price;
        @SerializedName("pageCount")
        private final Integer pageCount;
        @SerializedName("startPage")
        private final Integer startPage;
        @SerializedName("sellLink")
        private final String sellLink;
        @SerializedName("thumbnail")
        private final Multimedia thumbnail;
        @SerializedName("lectures")
        private final String lectures;
        @SerializedName("audio")
        private final String audio;
        @SerializedName("download")
        private final Boolean download;

        public Book(Long id, String title, String printOrder, String printDate, String description, Integer price, Integer pageCount, Integer startPage, String sellLink, Multimedia thumbnail, String lectures, String audio, Boolean download) {
            // Book is a non-static inner class, so every instance needs an enclosing Step.
            Intrinsics.checkNotNullParameter(Step.this, "this$0");
            this.id = id;
            this.title = title;
            this.printOrder = printOrder;
            this.printDate = printDate;
            this.description = description;
            this.price = price;
            this.pageCount = pageCount;
            this.startPage = startPage;
            this.sellLink = sellLink;
            this.thumbnail = thumbnail;
            this.lectures = lectures;
            this.audio = audio;
            this.download = download;
        }

        public Book(Long id, String title, String printOrder, String printDate, String description, Integer price, Integer pageCount, Integer startPage, String sellLink, Multimedia thumbnail, String lectures, String audio, Boolean download, int mask, DefaultConstructorMarker marker) {
            // Bit k of mask nulls parameter k, counting from id at 1 up to download at 4096. For
            // example, a mask of 8191 (2^13 - 1) nulls all thirteen fields.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : printOrder, (mask & 8) != 0 ? null : printDate, (mask & 16) != 0 ? null : description, (mask & 32) != 0 ? null : price, (mask & 64) != 0 ? null : pageCount, (mask & 128) != 0 ? null : startPage, (mask & 256) != 0 ? null : sellLink, (mask & 512) != 0 ? null : thumbnail, (mask & 1024) != 0 ? null : lectures, (mask & 2048) != 0 ? null : audio, (mask & 4096) != 0 ? null : download);
        }
    }

    /**
     * The type Quiz.
     */
    public final class Quiz {
        /**
         * Gets id.
         *
         * @return the id
         */
        public final Long getId() {
            return id;
        }

        /**
         * Gets pass point.
         *
         * @return the pass point
         */
        public final Integer getPassPoint() {
            return passPoint;
        }

        /**
         * Gets question count.
         *
         * @return the question count
         */
        public final Integer getQuestionCount() {
            return questionCount;
        }

        /**
         * Gets time.
         *
         * @return the time
         */
        public final String getTime() {
            return time;
        }

        /**
         * Gets coefficient.
         *
         * @return the coefficient
         */
        public final Float getCoefficient() {
            return coefficient;
        }

        /**
         * Gets start time.
         *
         * @return the start time
         */
        public final Long getStartTime() {
            return startTime;
        }

        /**
         * Gets end time.
         *
         * @return the end time
         */
        public final Long getEndTime() {
            return endTime;
        }

        /**
         * Gets quiz state.
         *
         * @return the quiz state
         */
        public final String getQuizState() {
            return quizState;
        }

        @SerializedName("id")
        private final Long id;

        @SerializedName("passPoint")
        private final Integer passPoint;

        @SerializedName("questionCount")
        private final Integer questionCount;

        @SerializedName("time")
        private final String time;

        @SerializedName("coefficient")
        private final Float coefficient;

        @SerializedName("startTime")
        private final Long startTime;

        @SerializedName("endTime")
        private final Long endTime;

        @SerializedName("quizState")
        private final String quizState;

        public Quiz(Long id, Integer passPoint, Integer questionCount, String time, Float coefficient, Long startTime, Long endTime, String quizState) {
            // Quiz is a non-static inner class, so every instance needs an enclosing Step.
            Intrinsics.checkNotNullParameter(Step.this, "this$0");
            this.id = id;
            this.passPoint = passPoint;
            this.questionCount = questionCount;
            this.time = time;
            this.coefficient = coefficient;
            this.startTime = startTime;
            this.endTime = endTime;
            this.quizState = quizState;
        }

        public Quiz(Long id, Integer passPoint, Integer questionCount, String time, Float coefficient, Long startTime, Long endTime, String quizState, int mask, DefaultConstructorMarker marker) {
            // Bit k of mask nulls parameter k, counting from id at 1 up to quizState at 128. For
            // example, a mask of 255 nulls all eight fields.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : passPoint, (mask & 4) != 0 ? null : questionCount, (mask & 8) != 0 ? null : time, (mask & 16) != 0 ? null : coefficient, (mask & 32) != 0 ? null : startTime, (mask & 64) != 0 ? null : endTime, (mask & 128) != 0 ? null : quizState);
        }
    }
}
