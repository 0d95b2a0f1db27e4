/*
 * Stand-in for the app's backend (not the real server): book endpoints of the replacement server (books,
 * pages, index, my books, audio books, media URLs, lectures, advanced search, notes and note subjects).
 * Written from the app's calls in logic/webservice/IWebService.
 */
package stubserver;

import static stubserver.StubServer.err;
import static stubserver.StubServer.m;

import stubserver.StubServer.Auth;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class BookApi {
    private final StubServer s;
    private final Store db;

    BookApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.post("book/list", Auth.NONE, this::books);
        s.post("api/book/list", Auth.REQUIRED, this::books);
        s.post("book/info", Auth.NONE, q -> book(bookOr404(q.integer("bookId")), null));
        s.post("book/pages", Auth.NONE, this::pages);
        s.post("book/single/page", Auth.NONE, this::singlePage);
        s.post("book/index", Auth.NONE, q -> index(bookOr404(q.integer("bookId")).index));
        s.post("api/book/download/add", Auth.REQUIRED, this::myBookAdd);
        s.post("api/book/download/history", Auth.REQUIRED, q -> owned(q, "book"));
        s.post("audio/book/list", Auth.NONE, this::audioBooks);
        s.post("api/audio/book/list", Auth.REQUIRED, this::audioBooks);
        s.post("api/purchase/audio", Auth.REQUIRED, this::audioAdd);
        s.post("api/purchase/audio/history", Auth.REQUIRED, q -> owned(q, "audio"));
        s.post("multimedia/getUrl", Auth.OPTIONAL, this::mediaUrl);
        s.get("lecture/subjects", Auth.NONE, this::lectureGroups);
        s.get("api/lecture/subjects", Auth.REQUIRED, this::lectureGroups);
        s.post("api/lecture/download", Auth.REQUIRED, this::lectureAdd);
        s.get("api/lecture/download/history", Auth.REQUIRED, this::lectureHistory);
        s.post("api/payment/audio/stepOne", Auth.REQUIRED, this::payAudio);
        s.post("search/advance", Auth.NONE, this::search);
        s.post("api/note/add", Auth.REQUIRED, q -> saveNote(q, false));
        s.post("api/note/update", Auth.REQUIRED, q -> saveNote(q, true));
        s.post("api/note/list-notes", Auth.REQUIRED, this::notes);
        s.post("api/note/delete", Auth.REQUIRED, this::deleteNote);
        s.post("api/note-subject/add", Auth.REQUIRED, this::addSubject);
        s.post("api/note-subject/delete", Auth.REQUIRED, this::deleteSubject);
        s.post("api/note-subject/update", Auth.REQUIRED, this::updateSubject);
        s.post("api/note-subject/list", Auth.REQUIRED, this::subjects);
    }

    // ------------------------------------------------------------------ books

    private Store.Book bookOr404(int id) {
        Store.Book b = db.book(id);
        if (b == null) throw err(404, "Book not found");
        return b;
    }

    Map<String, Object> book(Store.Book b, Integer userId) {
        List<Object> lectures = new ArrayList<>();
        for (Integer id : b.lectureIds) {
            Store.Lecture l = db.lecture(id);
            if (l != null) lectures.add(lecture(l, userId));
        }
        Store.AudioBook a = db.audioOfBook(b.id);
        return m("id", b.id, "title", b.title, "description", b.description, "printOrder", b.printOrder, "printDate", b.printDate,
                "price", b.price, "pageCount", b.pages.size(), "startPage", b.startPage, "sellLink", b.sellLink,
                "thumbnail", s.media(b.thumbMediaId), "download", db.owns("book", userId, b.id), "lectures", lectures,
                "audio", a == null ? null : audio(a, userId));
    }

    private Map<String, Object> audio(Store.AudioBook a, Integer userId) {
        List<Object> parts = new ArrayList<>();
        for (Long id : a.partMediaIds) parts.add(s.media(id));
        return m("id", a.id, "title", a.title, "description", a.description, "announcer", a.announcer, "price", a.price,
                "buy", db.owns("audio", userId, a.id), "cdLink", a.cdLink, "demo", s.media(a.demoMediaId), "multimediaList", parts);
    }

    private Object books(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Book b : StubServer.page(db.books, q.integer("offset", 0), q.integer("size", 1000))) out.add(book(b, q.uid()));
        return out;
    }

    static Map<String, Object> page(Store.Page p) {
        return m("id", p.id, "bookId", p.bookId, "pageNumber", p.pageNumber, "page", p.page, "foot", p.foot, "show", p.show);
    }

    private Object pages(Req q) {
        List<Store.Page> pages = new ArrayList<>(bookOr404(q.integer("bookId")).pages);
        pages.sort(Comparator.comparingInt(p -> p.pageNumber));
        List<Object> out = new ArrayList<>();
        for (Store.Page p : pages) out.add(page(p));
        return out;
    }

    private Object singlePage(Req q) {
        int id = q.integer("bookPageId");
        for (Store.Book b : db.books) for (Store.Page p : b.pages) if (p.id == id) return page(p);
        throw err(404, "Page not found");
    }

    static List<Object> index(List<Store.Index> entries) {
        List<Object> out = new ArrayList<>();
        for (Store.Index i : entries) out.add(indexEntry(i));
        return out;
    }

    static Map<String, Object> indexEntry(Store.Index i) {
        return m("id", i.id, "title", i.title, "page", i.page, "level", i.level, "subTitles", index(i.subTitles));
    }

    private Object myBookAdd(Req q) {
        Store.Book b = bookOr404(q.integer("bookId"));
        if (db.owns("book", q.uid(), b.id)) return "The book is already in your library";
        db.own("book", q.user.id, b.id);
        return "The book was added to your library";
    }

    /** Books (kind "book") or audio books (kind "audio", listed by their book) the caller owns. */
    private Object owned(Req q, String kind) {
        List<Object> out = new ArrayList<>();
        for (Long id : db.ownedIds(kind, q.user.id)) {
            Store.Book b = kind.equals("book") ? db.book(id.intValue()) : db.audio(id) == null ? null : db.book(db.audio(id).bookId);
            if (b != null) out.add(book(b, q.uid()));
        }
        return StubServer.page(out, q.integer("offset", 0), q.integer("size", 1000));
    }

    // ------------------------------------------------------------------ audio books and media URLs

    private Object audioBooks(Req q) {
        List<Store.Book> withAudio = new ArrayList<>();
        for (Store.Book b : db.books) if (db.audioOfBook(b.id) != null) withAudio.add(b);
        List<Object> out = new ArrayList<>();
        for (Store.Book b : StubServer.page(withAudio, q.integer("offset", 0), q.integer("size", 1000))) out.add(book(b, q.uid()));
        return out;
    }

    private Object audioAdd(Req q) {
        Store.AudioBook a = db.audioOfBook(q.integer("bookId"));
        if (a == null) throw err(404, "This book has no audio book");
        if (db.owns("audio", q.uid(), a.id)) return "The audio book is already yours";
        if (a.price > 0) throw err(402, "This audio book must be bought first");
        db.own("audio", q.user.id, a.id);
        return "The audio book was added";
    }

    private Object mediaUrl(Req q) {
        long mediaId = q.num("multimediaId");
        Store.AudioBook a = db.audio(q.num("audioBookId"));
        if (a == null) throw err(404, "Audio book not found");
        boolean demo = a.demoMediaId != null && a.demoMediaId == mediaId;
        if (!demo && !a.partMediaIds.contains(mediaId)) throw err(404, "This file is not part of the audio book");
        if (!demo) {
            if (q.user == null) throw err(403, "Sign in to listen to this audio book");
            if (a.price > 0 && !db.owns("audio", q.uid(), a.id)) throw err(403, "Buy the audio book to listen to it");
        }
        return s.signedUrl(mediaId);
    }

    private Object payAudio(Req q) {
        Store.AudioBook a = db.audio(q.num("audioBookId"));
        if (a == null) throw err(404, "Audio book not found");
        if (a.price == 0) throw err(400, "This audio book is free");
        if (db.owns("audio", q.uid(), a.id)) throw err(400, "You already bought this audio book");
        Store.Payment p = s.newPayment(q.user.id, "AUDIO", a.id, a.price);
        return m("id", a.id, "amount", p.amount, "payKey", p.payKey, "payUrl", s.payUrl(p), "paymentState", p.state, "date", p.date);
    }

    // ------------------------------------------------------------------ lectures

    private Map<String, Object> lecture(Store.Lecture l, Integer userId) {
        return m("id", l.id, "title", l.title, "description", l.description,
                "lectureSubject", m("id", l.subject.id, "title", l.subject.title), "multiMedia", s.media(l.mediaId),
                "download", db.owns("lecture", userId, l.id));
    }

    private Object lectureGroups(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.LectureSubject ls : db.lectureSubjects) {
            List<Object> lectures = new ArrayList<>();
            for (Store.Lecture l : ls.lectures) lectures.add(lecture(l, q.uid()));
            out.add(m("id", ls.id, "title", ls.title, "lectures", lectures));
        }
        return out;
    }

    private Object lectureAdd(Req q) {
        // The app sends the id of the lecture's downloaded file (its multimedia id) as lectureId.
        Store.Lecture l = null;
        for (Store.LectureSubject ls : db.lectureSubjects) for (Store.Lecture x : ls.lectures) if (x.mediaId == q.integer("lectureId")) l = x;
        if (l == null) throw err(404, "Lecture not found");
        db.own("lecture", q.user.id, l.id);
        return "The lecture was added to your library";
    }

    private Object lectureHistory(Req q) {
        List<Object> out = new ArrayList<>();
        for (Long id : db.ownedIds("lecture", q.user.id)) {
            Store.Lecture l = db.lecture(id.intValue());
            if (l != null) out.add(lecture(l, q.uid()));
        }
        return out;
    }

    // ------------------------------------------------------------------ advanced search

    static String plain(String html) {
        if (html == null) return "";
        return html.replaceAll("<[^>]*>", " ").replace("&laquo;", "«").replace("&raquo;", "»").replace("&nbsp;", " ")
                .replace("&amp;", "&").replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    private Object search(Req q) {
        String text = q.str("text") == null ? "" : q.str("text").trim().toLowerCase(Locale.ROOT);
        String domain = q.str("searchDomain"), filter = q.str("searchFilter");
        if (text.isEmpty()) throw err(400, "Enter a search text");
        if (!"ALL".equals(filter) && !"AND".equals(filter)) throw err(400, "Unknown search filter");
        String[] words = text.split("\\s+");
        Predicate<String> hit = "ALL".equals(filter) ? t -> plain(t).contains(text) : t -> {
            String p = plain(t);
            for (String w : words) if (!p.contains(w)) return false;
            return true;
        };
        List<Long> ids = new ArrayList<>();
        for (com.google.gson.JsonElement e : q.array("bookIds")) ids.add(e.getAsLong());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store.Book b : db.books) {
            if (!ids.isEmpty() && !ids.contains((long) b.id)) continue;
            if ("TITLE".equals(domain)) {
                if (hit.test(b.title)) found.add(m("book", book(b, null)));
            } else if ("INDEX".equals(domain)) {
                List<Store.Index> flat = new ArrayList<>();
                flatten(b.index, flat);
                for (Store.Index i : flat) if (hit.test(i.title)) found.add(m("book", book(b, null), "bookIndex", indexEntry(i)));
            } else if ("TEXT".equals(domain)) {
                for (Store.Page p : b.pages) if (hit.test(p.page + " " + (p.foot == null ? "" : p.foot))) found.add(m("book", book(b, null), "bookPage", page(p)));
            } else {
                throw err(400, "Unknown search domain");
            }
        }
        int n = found.size();
        return m("searchResponse", StubServer.page(found, q.integer("offset", 0), q.integer("size", 20)),
                "bookCount", "TITLE".equals(domain) ? n : 0, "bookIndexCount", "INDEX".equals(domain) ? n : 0,
                "bookPageCount", "TEXT".equals(domain) ? n : 0);
    }

    private static void flatten(List<Store.Index> in, List<Store.Index> out) {
        for (Store.Index i : in) {
            out.add(i);
            flatten(i.subTitles, out);
        }
    }

    // ------------------------------------------------------------------ notes and note subjects

    private Map<String, Object> note(Store.Note n) {
        List<Object> subjects = new ArrayList<>();
        for (Integer id : n.subjectIds) {
            Store.Subject sj = Store.find(db.subjects, x -> x.id == id);
            if (sj != null) subjects.add(subject(sj));
        }
        return m("id", n.id, "bookId", n.bookId, "pageId", n.pageId, "subjects", subjects, "title", n.title, "content", n.content,
                "bookName", n.bookName, "pageNumber", n.pageNumber, "createDate", n.createDate, "editDate", n.editDate);
    }

    private static Map<String, Object> subject(Store.Subject sj) { return m("id", sj.id, "title", sj.title); }

    private Object saveNote(Req q, boolean update) {
        Store.Note n;
        long now = System.currentTimeMillis();
        if (update) {
            int id = q.integer("noteId");
            n = Store.find(db.notes, x -> x.id == id && x.userId == q.user.id);
            if (n == null) throw err(404, "Note not found");
        } else {
            n = new Store.Note();
            n.id = (int) db.nextId(); n.userId = q.user.id; n.createDate = now;
        }
        n.bookId = q.integer("bookId");
        if (n.bookId != 0 && db.book(n.bookId) == null) throw err(404, "Book not found"); // 0: a note without a book
        n.pageId = q.has("pageId") ? Integer.valueOf(q.integer("pageId")) : n.pageId;
        n.pageNumber = q.has("pageNumber") ? Integer.valueOf(q.integer("pageNumber")) : n.pageNumber;
        n.title = q.has("title") ? q.str("title") : n.title;
        n.content = q.has("content") ? q.str("content") : n.content;
        n.bookName = q.has("bookName") || n.bookId == 0 ? q.str("bookName") : db.book(n.bookId).title;
        if (!update && q.has("createDate")) n.createDate = q.num("createDate");
        n.editDate = q.has("editDate") ? q.num("editDate") : now;
        if (q.has("subjects")) {
            n.subjectIds = new ArrayList<>();
            for (String title : q.strings("subjects")) n.subjectIds.add(subjectByTitle(q.user.id, title, true).id);
        }
        if (!update) db.notes.add(n);
        return note(n);
    }

    private Store.Subject subjectByTitle(int userId, String title, boolean create) {
        String t = title.trim();
        Store.Subject sj = Store.find(db.subjects, x -> x.userId == userId && x.title.equals(t));
        if (sj == null && create) {
            sj = new Store.Subject();
            sj.id = (int) db.nextId(); sj.userId = userId; sj.title = t;
            db.subjects.add(sj);
        }
        return sj;
    }

    private Object notes(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Note n : db.notes) if (n.userId == q.user.id) out.add(note(n));
        return out;
    }

    private Object deleteNote(Req q) {
        int id = q.integer("noteId");
        Store.Note n = Store.find(db.notes, x -> x.id == id && x.userId == q.user.id);
        if (n == null) throw err(404, "Note not found");
        db.notes.remove(n);
        return null;
    }

    private Store.Subject ownSubject(Req q) {
        int id = q.integer("id");
        Store.Subject sj = Store.find(db.subjects, x -> x.id == id && x.userId == q.user.id);
        if (sj == null) throw err(404, "Subject not found");
        return sj;
    }

    private Object addSubject(Req q) {
        String title = q.str("title");
        if (title == null || title.isBlank()) throw err(400, "Enter a subject title");
        if (subjectByTitle(q.user.id, title, false) != null) throw err(400, "This subject already exists");
        return subject(subjectByTitle(q.user.id, title, true));
    }

    private Object deleteSubject(Req q) {
        Store.Subject sj = ownSubject(q);
        db.subjects.remove(sj);
        for (Store.Note n : db.notes) n.subjectIds.remove(Integer.valueOf(sj.id));
        return subject(sj);
    }

    private Object updateSubject(Req q) {
        Store.Subject sj = ownSubject(q);
        String title = q.str("title");
        if (title == null || title.isBlank()) throw err(400, "Enter a subject title");
        Store.Subject same = subjectByTitle(q.user.id, title, false);
        if (same != null && same != sj) throw err(400, "This subject already exists");
        sj.title = title.trim();
        return subject(sj);
    }

    private Object subjects(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Subject sj : db.subjects) if (sj.userId == q.user.id) out.add(subject(sj));
        return out;
    }
}
