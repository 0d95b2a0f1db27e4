/*
 * Holds the server reply to a note update, with the JSON "result" object mapped into a Result
 * carrying the note's ids, title, content, book name, page number, subjects and two timestamps.
 * Every field is final and exposed only through getters, so an instance is fixed once built.
 * Wrapper types let any missing key come through as null, so each value needs a null check before
 * unboxing.
 */
package ir.cylabex.app.logic.webservice.response.note;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.Subject;

import java.util.List;

public final class UpdateNoteResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public UpdateNoteResponseModel() {
        // Goes through the mask constructor with mask 1, so the no-argument form leaves result
        // null.
        this(null, 1, null);
    }

    public UpdateNoteResponseModel(Result result) {
        // Hands the base constructor two nulls plus mask 3, a value whose two lowest bits are both
        // set.
        super(null, null, 3, null);
        this.result = result;
    }

    public UpdateNoteResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        // A set bit 1 in mask throws away the passed Result and stores null; marker is never read.
        this((mask & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * This is a non-static inner class, so every Result needs an enclosing
     * UpdateNoteResponseModel.
     */
    public final class Result {
        @SerializedName("id")
        private final Integer id;
        @SerializedName("bookId")
        private final Integer bookId;
        @SerializedName("pageId")
        private final Integer pageId;
        @SerializedName("subjects")
        private final List<Subject> subjects;
        @SerializedName("title")
        private final String title;
        @SerializedName("content")
        private final String content;
        @SerializedName("bookName")
        private final String bookName;
        @SerializedName("pageNumber")
        private final Integer pageNumber;
        @SerializedName("createDate")
        private final Long createDate;
        @SerializedName("editDate")
        private final Long editDate;

        public Result(Integer id, Integer bookId, Integer pageId, List<Subject> subjects, String title, String content, String bookName, Integer pageNumber, Long createDate, Long editDate) {
            // Throws NullPointerException if the enclosing instance is null, before any field is
            // assigned.
            Intrinsics.checkNotNullParameter(UpdateNoteResponseModel.this, "this$0");
            this.id = id;
            this.bookId = bookId;
            this.pageId = pageId;
            this.subjects = subjects;
            this.title = title;
            this.content = content;
            this.bookName = bookName;
            this.pageNumber = pageNumber;
            this.createDate = createDate;
            this.editDate = editDate;
        }

        public final Integer getBookId() {
            return this.bookId;
        }

        public final String getBookName() {
            return this.bookName;
        }

        public final String getContent() {
            return this.content;
        }

        public final Long getCreateDate() {
            return this.createDate;
        }

        public final Long getEditDate() {
            return this.editDate;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getPageId() {
            return this.pageId;
        }

        public final Integer getPageNumber() {
            return this.pageNumber;
        }

        public final List<Subject> getSubjects() {
            return this.subjects;
        }

        public final String getTitle() {
            return this.title;
        }

        public Result(Integer id, Integer bookId, Integer pageId, List subjects, String title, String content, String bookName, Integer pageNumber, Long createDate, Long editDate, int mask, DefaultConstructorMarker marker) {
            // Bits map to parameters in declaration order, 1 for id through 512 for editDate; mask
            // 1023 sets all ten bits and yields a Result whose every field is null.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : bookId, (mask & 4) != 0 ? null : pageId, (mask & 8) != 0 ? null : subjects, (mask & 16) != 0 ? null : title, (mask & 32) != 0 ? null : content, (mask & 64) != 0 ? null : bookName, (mask & 128) != 0 ? null : pageNumber, (mask & 256) != 0 ? null : createDate, (mask & 512) != 0 ? null : editDate);
        }
    }
}
