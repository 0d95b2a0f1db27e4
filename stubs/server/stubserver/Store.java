/*
 * Stand-in for the app's backend (not the real server): the in-memory state of the replacement server,
 * loaded from seed.json. Written from the app's calls (logic/webservice/IWebService and its models).
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final long DAY = 86_400_000L;

    static final class User {
        int id;
        String mobile, secret, firstName, lastName, fatherName, nationalCode, email, gender, invitationCode, avatarUrl;
        long birthDate = -1;
        Long avatarMediaId;
        Integer invitedBy;
        boolean invited, editable = true, admin;
    }

    static final class Media {
        long id;
        String kind, mime, description, contentType, fileName;
        int duration;
        boolean locked;
        transient byte[] bytes;
    }

    static final class Org { long id; String name, code; }

    static final class Membership { int userId; long orgId; }

    static final class Banner { long id; String text, destinationUrl; long mediaId; }

    static final class Book {
        int id, price, startPage = 1;
        String title, description, printOrder, printDate, sellLink;
        Long thumbMediaId;
        List<Integer> lectureIds = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
        List<Index> index = new ArrayList<>();
    }

    static final class Page { int id, bookId, pageNumber; String page, foot; boolean show = true; }

    static final class Index { int id, page, level = 1; String title; List<Index> subTitles = new ArrayList<>(); }

    static final class AudioBook {
        int id, bookId, price;
        String title, description, announcer, cdLink;
        Long demoMediaId;
        List<Long> partMediaIds = new ArrayList<>();
    }

    static final class LectureSubject { int id; String title; List<Lecture> lectures = new ArrayList<>(); }

    static final class Lecture { int id; String title, description; long mediaId; transient LectureSubject subject; }

    static final class Category { long id; String title, type; }

    static final class Course {
        long id, categoryId, startTime, expireTime;
        String type, title, description, teacher, paymentType;
        Long mediaId, preCourseId, quizId;
        int price, maxFeasibleDays, passGrade, minDelayQuiz;
        Integer startDay, expireDay;
        boolean chatRoomEnabled;
        OnlineClass onlineClass;
    }

    static final class OnlineClass { String room, adobeLogin, adobePass, cookie; }

    static final class Step {
        long id, courseId;
        String title, description, text, uploadMime, passStepMsg, failStepMsg, sendFileSuccessMsg, sendFileFailMsg;
        List<Long> mediaIds = new ArrayList<>();
        List<Integer> indexIds = new ArrayList<>();
        Long quizId, pollId;
        Integer bookId;
        int rate, maxFileSize;
        boolean uploadEnabled;
    }

    static final class Quiz {
        long id, startTime, endTime;
        int passPoint, durationMin, maxAttempts = 3;
        float coefficient = 1;
        Integer startDay, endDay;
        boolean adminDeny;
        List<Question> questions = new ArrayList<>();
    }

    static final class Question { long id, correct; String text; List<Option> options = new ArrayList<>(); }

    static final class Option { long id; String text; }

    static final class Poll {
        long id, stepId, startTime, expireTime;
        String title, description;
        Integer startDay, expireDay;
        boolean active = true;
        List<Long> mediaIds = new ArrayList<>();
    }

    static final class Like { long id, mediaId, date; int userId; }

    static final class Comment { long id, date; Long courseId, stepId, parentId; int userId; String text; Double day; }

    static final class Subject { int id, userId; String title; }

    static final class Note {
        int id, userId, bookId;
        Integer pageId, pageNumber;
        String title, content, bookName;
        List<Integer> subjectIds = new ArrayList<>();
        long createDate, editDate;
        Double day;
    }

    static final class RateModel { int id, rate; String text, description, rateType; }

    static final class RateFilter { int id; String title; Integer startDay, expireDay; long startTime, expireTime; boolean active = true; }

    static final class RateEntry { int id, userId, rateModelId, rate; long time; Double day; String description; }

    static final class UserCourse {
        long id, courseId, startTime, passTime;
        int userId;
        boolean doing, bought, passed, certificateAllowed, certificateBought;
        Long certificateMediaId;
        Double passDay;
    }

    /** Per user and quiz: attempts, fail time and best result. */
    static final class QuizProgress { int attempts, rightPoint; long lastFailTime, startedAt; double quizPoint; boolean passed; }

    static final class Upload { long id, stepId, mediaId, time; int userId; }

    static final class Payment { String payKey, kind, state = "PEND"; int userId, amount; long itemId, date; }

    static final class Version { String latestVersionName, message, forcedType; int latestVersionCode, minimumVersionCode; }

    // seeded lists (names are the keys of seed.json)
    Version version = new Version();
    List<User> users = new ArrayList<>();
    List<Media> media = new ArrayList<>();
    List<Org> organizations = new ArrayList<>();
    List<Membership> memberships = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Book> books = new ArrayList<>();
    List<AudioBook> audioBooks = new ArrayList<>();
    List<LectureSubject> lectureSubjects = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Step> steps = new ArrayList<>();
    List<Quiz> quizzes = new ArrayList<>();
    List<Poll> polls = new ArrayList<>();
    List<Like> likes = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Subject> subjects = new ArrayList<>();
    List<Note> notes = new ArrayList<>();
    List<RateModel> rateModels = new ArrayList<>();
    List<RateFilter> rateFilters = new ArrayList<>();
    List<RateEntry> rates = new ArrayList<>();
    List<UserCourse> userCourses = new ArrayList<>();
    List<String> myBooks = new ArrayList<>();        // "userId:bookId"
    List<String> myAudioBooks = new ArrayList<>();   // "userId:audioBookId"
    List<String> myLectures = new ArrayList<>();     // "userId:lectureId"

    // runtime state
    transient Map<String, String[]> codes = new HashMap<>();        // mobile -> {code, expiresAt}
    transient Map<String, String> lastCodes = new HashMap<>();
    transient Map<String, Integer> tokens = new HashMap<>();         // token -> userId
    transient Map<String, String[]> devices = new HashMap<>();       // fbToken -> {userId, version, id, metadata}
    transient Map<String, QuizProgress> quizProgress = new HashMap<>(); // "userId:quizId"
    transient Map<String, Long> commentsRead = new HashMap<>();      // "userId:stepId"
    transient Map<String, Object[]> mediaKeys = new HashMap<>();     // key -> {mediaId, expiresAt}
    transient List<Upload> uploads = new ArrayList<>();
    transient Map<String, Payment> payments = new HashMap<>();
    transient Set<String> owned;                                     // all "kind:userId:id" ownership rows
    transient long seq = 100_000;

    long nextId() { return ++seq; }

    static Store load() {
        Gson gson = new Gson();
        try (InputStream in = open()) {
            Store s = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            s.init();
            return s;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static InputStream open() throws java.io.IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        String prop = System.getProperty("stubserver.seed");
        for (String p : new String[]{prop, "stubs/server/seed.json", "seed.json"}) {
            if (p == null) continue;
            Path path = Paths.get(p);
            if (Files.isRegularFile(path)) return Files.newInputStream(path);
        }
        throw new java.io.FileNotFoundException("seed.json not found on the class path or in stubs/server/");
    }

    private void init() {
        long now = System.currentTimeMillis();
        codes = new HashMap<>(); lastCodes = new HashMap<>(); tokens = new HashMap<>(); devices = new HashMap<>();
        quizProgress = new HashMap<>(); commentsRead = new HashMap<>(); mediaKeys = new HashMap<>();
        uploads = new ArrayList<>(); payments = new HashMap<>(); seq = 100_000;
        owned = new LinkedHashSet<>();
        for (String k : myBooks) owned.add("book:" + k);
        for (String k : myAudioBooks) owned.add("audio:" + k);
        for (String k : myLectures) owned.add("lecture:" + k);
        for (Media m : media) MediaFiles.generate(m);
        for (Book b : books) for (Page p : b.pages) p.bookId = b.id;
        for (LectureSubject ls : lectureSubjects) for (Lecture l : ls.lectures) l.subject = ls;
        for (Course c : courses) {
            if (c.startDay != null) c.startTime = now + c.startDay * DAY;
            if (c.expireDay != null) c.expireTime = now + c.expireDay * DAY;
        }
        for (Quiz q : quizzes) {
            if (q.startDay != null) q.startTime = now + q.startDay * DAY;
            if (q.endDay != null) q.endTime = now + q.endDay * DAY;
        }
        for (Poll p : polls) {
            if (p.startDay != null) p.startTime = now + p.startDay * DAY;
            if (p.expireDay != null) p.expireTime = now + p.expireDay * DAY;
        }
        for (RateFilter f : rateFilters) {
            if (f.startDay != null) f.startTime = now + f.startDay * DAY;
            if (f.expireDay != null) f.expireTime = now + f.expireDay * DAY;
        }
        for (Comment c : comments) if (c.day != null) c.date = now + (long) (c.day * DAY);
        for (Note n : notes) if (n.day != null) n.createDate = n.editDate = now + (long) (n.day * DAY);
        for (RateEntry r : rates) if (r.day != null) r.time = now + (long) (r.day * DAY);
        for (UserCourse uc : userCourses) {
            if (uc.passDay != null) uc.passTime = now + (long) (uc.passDay * DAY);
            if (uc.startTime == 0) uc.startTime = uc.passTime != 0 ? uc.passTime - 7 * DAY : now;
            if (uc.passed) {
                Course c = course(uc.courseId);
                List<Long> quizIds = new ArrayList<>();
                if (c != null && c.quizId != null) quizIds.add(c.quizId);
                for (Step st : steps) if (c != null && st.courseId == c.id && st.quizId != null) quizIds.add(st.quizId);
                for (Long id : quizIds) {
                    QuizProgress qp = progress(uc.userId, id);
                    qp.passed = true; qp.attempts = 1; qp.quizPoint = 100; qp.rightPoint = quiz(id).questions.size();
                }
            }
        }
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    User user(int id) { return find(users, u -> u.id == id); }
    Media media(long id) { return find(media, m -> m.id == id); }
    Book book(int id) { return find(books, b -> b.id == id); }
    AudioBook audioOfBook(int bookId) { return find(audioBooks, a -> a.bookId == bookId); }
    AudioBook audio(long id) { return find(audioBooks, a -> a.id == id); }
    Course course(long id) { return find(courses, c -> c.id == id); }
    Step step(long id) { return find(steps, s -> s.id == id); }
    Quiz quiz(long id) { return find(quizzes, q -> q.id == id); }
    Poll poll(long id) { return find(polls, p -> p.id == id); }
    Comment comment(long id) { return find(comments, c -> c.id == id); }
    RateModel rateModel(String type) { return find(rateModels, r -> type.equals(r.rateType)); }

    Lecture lecture(int id) {
        for (LectureSubject ls : lectureSubjects) for (Lecture l : ls.lectures) if (l.id == id) return l;
        return null;
    }

    UserCourse userCourse(Integer userId, long courseId) {
        return userId == null ? null : find(userCourses, uc -> uc.userId == userId && uc.courseId == courseId);
    }

    QuizProgress progress(int userId, long quizId) {
        return quizProgress.computeIfAbsent(userId + ":" + quizId, k -> new QuizProgress());
    }

    boolean owns(String kind, Integer userId, long id) {
        return userId != null && owned.contains(kind + ":" + userId + ":" + id);
    }

    void own(String kind, int userId, long id) { owned.add(kind + ":" + userId + ":" + id); }

    List<Long> ownedIds(String kind, int userId) {
        List<Long> ids = new ArrayList<>();
        String prefix = kind + ":" + userId + ":";
        for (String k : owned) if (k.startsWith(prefix)) ids.add(Long.parseLong(k.substring(prefix.length())));
        return ids;
    }

    void addRate(int userId, String rateType, int rate, String description) {
        RateModel m = rateModel(rateType);
        RateEntry e = new RateEntry();
        e.id = (int) nextId(); e.userId = userId; e.rateModelId = m == null ? 0 : m.id;
        e.rate = rate; e.time = System.currentTimeMillis(); e.description = description;
        rates.add(e);
    }

    int rateSum(int userId, long from, long to) {
        int sum = 0;
        for (RateEntry r : rates) if (r.userId == userId && r.time >= from && r.time <= to) sum += r.rate;
        return sum;
    }
}
