package ir.cylabex.app.logic.webservice.response.note;

import b.c.c.v.c_2;

import d.z.d.e_2;
import d.z.d.i_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.note.subject.Subject;

import java.util.List;

/**
 * Response to updating a note. The updated note comes back in result, which can be null, so
 * callers check getResult before reading its fields.
 */
public final class UpdateNoteResponseModel extends BaseResponseModel {
    @c_2("result")
    private final Result result;

    /**
     * Mask 1 replaces the only argument with null, so this constructor leaves result null.
     */
    public UpdateNoteResponseModel() {
        this(null, 1, null);
    }

    public UpdateNoteResponseModel(Result result) {
        super(null, null, 3, null);
        this.result = result;
    }

    /**
     * Bit 1 of mask turns result into null and marker is never read. With mask 0 the given result
     * is kept as it is.
     */
    public UpdateNoteResponseModel(Result result, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * This is an inner class, so each instance needs an enclosing UpdateNoteResponseModel. Every
     * field may be null, including subjects and both dates.
     */
    public final class Result {
        @c_2("id")
        private final Integer id;
        @c_2("bookId")
        private final Integer bookId;
        @c_2("pageId")
        private final Integer pageId;
        @c_2("subjects")
        private final List<Subject> subjects;
        @c_2("title")
        private final String title;
        @c_2("content")
        private final String content;
        @c_2("bookName")
        private final String bookName;
        @c_2("pageNumber")
        private final Integer pageNumber;
        @c_2("createDate")
        private final Long createDate;
        @c_2("editDate")
        private final Long editDate;

        public Result(Integer id, Integer bookId, Integer pageId, List<Subject> subjects, String title, String content, String bookName, Integer pageNumber, Long createDate, Long editDate) {
            i_2.e(UpdateNoteResponseModel.this, "this$0");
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

        /**
         * Each mask bit nulls one argument in parameter order: 1 is id, 2 is bookId, 4 is pageId,
         * and so on up to 512 for editDate. For example, mask 3 nulls id and bookId and keeps the
         * rest. Marker is never read.
         */
        public Result(Integer id, Integer bookId, Integer pageId, List subjects, String title, String content, String bookName, Integer pageNumber, Long createDate, Long editDate, int mask, e_2 marker) {
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : bookId, (mask & 4) != 0 ? null : pageId, (mask & 8) != 0 ? null : subjects, (mask & 16) != 0 ? null : title, (mask & 32) != 0 ? null : content, (mask & 64) != 0 ? null : bookName, (mask & 128) != 0 ? null : pageNumber, (mask & 256) != 0 ? null : createDate, (mask & 512) != 0 ? null : editDate);
        }
    }
}
