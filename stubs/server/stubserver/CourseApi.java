/*
 * Stand-in for the app's backend (not the real server): course and match endpoints of the replacement
 * server (categories, lists, start/doing, steps, quizzes, surveys, uploads, comments, certificates,
 * workbook, online class, course and certificate payment). Written from the app's calls in
 * logic/webservice/IWebService and the upload screen.
 */
package stubserver;

import static stubserver.StubServer.err;
import static stubserver.StubServer.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Auth;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers course, step, quiz, poll, upload, comment and payment endpoints on the given
 * StubServer and answers them from its shared Store. Per-user state such as access, started,
 * passed and allowed is not stored as flags but worked out on each call from UserCourse,
 * QuizProgress, upload and like rows, and match and step build the JSON maps. Some calls depend on
 * earlier ones. A course must be started before doing. A quiz must be fetched by quizGet, which
 * sets startedAt, before answers accepts one submission and clears it. Passing a course's final
 * quiz sets certificateAllowed, which buildCertificate and payCertificate both require.
 */
final class CourseApi {
    private final StubServer s;
    private final Store db;

    CourseApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.post("course/category/listCategoryByType", Auth.OPTIONAL, this::categories);
        s.post("course/list/categoryId", Auth.OPTIONAL, this::byCategory);
        s.post("course/list/type", Auth.OPTIONAL, this::byType);
        s.post("course/byId", Auth.REQUIRED, q -> match(courseOr404(q.num("courseId")), q.uid()));
        s.post("api/user/course/history/type", Auth.REQUIRED, this::history);
        s.post("api/clients/certificate/history", Auth.REQUIRED, this::certificates);
        s.post("api/user/course/start", Auth.REQUIRED, this::start);
        s.post("api/user/course/doing", Auth.REQUIRED, this::doing);
        s.post("api/certificate/build", Auth.REQUIRED, this::buildCertificate);
        s.post("api/question/workbook", Auth.REQUIRED, this::workbook);
        s.post("api/user/course/online-class", Auth.REQUIRED, this::onlineClass);
        s.raw("GET", "vc/*", Auth.NONE, this::adobeLogin);
        s.post("step/list", Auth.REQUIRED, q -> {
            Store.Course c = courseOr404(q.num("courseId"));
            List<Object> out = new ArrayList<>();
            for (Store.Step st : steps(c)) out.add(step(st, q.uid()));
            return out;
        });
        s.post("step/getById", Auth.REQUIRED, q -> step(stepOr404(q.num("stepId")), q.uid()));
        s.post("step/getUploadedUserFiles", Auth.REQUIRED, this::uploads);
        s.raw("POST", "step/uploadUserFile", Auth.REQUIRED, this::upload);
        s.post("api/quiz/get", Auth.REQUIRED, this::quizGet);
        s.post("api/question/list", Auth.REQUIRED, this::questions);
        s.post("api/question/answer/list", Auth.REQUIRED, this::answers);
        s.post("step/getPollingInfo", Auth.REQUIRED, this::poll);
        s.post("multimedia/like", Auth.REQUIRED, this::like);
        s.post("comment/list", Auth.REQUIRED, this::comments);
        s.post("comment/reply/list", Auth.NONE, this::replies);
        s.post("api/comment/add", Auth.REQUIRED, this::addComment);
        s.post("api/payment/course/stepOne", Auth.REQUIRED, this::payCourse);
        s.post("api/payment/certificate/stepOne", Auth.REQUIRED, this::payCertificate);
    }

    // ------------------------------------------------------------------ per-user course rules

    private Store.Course courseOr404(long id) {
        Store.Course c = db.course(id);
        if (c == null) throw err(404, "Course not found");
        return c;
    }

    private Store.Step stepOr404(long id) {
        Store.Step st = db.step(id);
        if (st == null) throw err(404, "Step not found");
        return st;
    }

    private List<Store.Step> steps(Store.Course c) {
        List<Store.Step> out = new ArrayList<>();
        for (Store.Step st : db.steps) if (st.courseId == c.id) out.add(st);
        out.sort(Comparator.comparingLong(st -> st.id));
        return out;
    }

    private static long now() { return System.currentTimeMillis(); }

    private boolean access(Store.Course c, Integer uid) {
        if (c.price == 0 || "CERTIFICATE".equals(c.paymentType)) return true;
        Store.UserCourse uc = db.userCourse(uid, c.id);
        return uc != null && uc.bought;
    }

    private boolean started(Store.Course c, Integer uid) {
        Store.UserCourse uc = db.userCourse(uid, c.id);
        return uc != null && uc.startTime > 0;
    }

    private static boolean expired(Store.Course c) { return c.expireTime > 0 && now() > c.expireTime; }

    private boolean coursePassed(Store.Course c, Integer uid) {
        Store.UserCourse uc = db.userCourse(uid, c.id);
        if (uc != null && uc.passed) return true;
        if (c.quizId != null || !started(c, uid)) return false;
        for (Store.Step st : steps(c)) if (!stepPassed(st, uid)) return false;
        return true;
    }

    private boolean stepPassed(Store.Step st, Integer uid) {
        if (uid == null) return false;
        if (st.quizId != null) return db.progress(uid, st.quizId).passed;
        if (st.uploadEnabled) return Store.find(db.uploads, u -> u.userId == uid && u.stepId == st.id) != null;
        if (st.pollId != null) return voted(db.poll(st.pollId), uid);
        return started(db.course(st.courseId), uid);
    }

    private boolean voted(Store.Poll p, int uid) {
        return p != null && Store.find(db.likes, l -> l.userId == uid && p.mediaIds.contains(l.mediaId)) != null;
    }

    /** allowed: signed in, course open and bought (or free), and every earlier step passed. */
    private boolean stepAllowed(Store.Step st, Integer uid) {
        Store.Course c = db.course(st.courseId);
        if (uid == null || !access(c, uid) || c.startTime > now()) return false;
        for (Store.Step prev : steps(c)) {
            if (prev.id == st.id) return true;
            if (!stepPassed(prev, uid)) return false;
        }
        return true;
    }

    private boolean quizAllowed(Store.Course c, Integer uid) {
        for (Store.Step st : steps(c)) if (st.quizId != null && !stepPassed(st, uid)) return false;
        return uid != null;
    }

    private String quizState(Store.Quiz qz, Integer uid) {
        long now = now();
        if (qz.startTime > 0 && now < qz.startTime) return "NOT_STARTED";
        if (qz.endTime > 0 && now > qz.endTime) return "EXPIRED";
        if (qz.adminDeny) return "ADMIN_DENY";
        if (uid != null) {
            Store.QuizProgress p = db.progress(uid, qz.id);
            if (!p.passed && p.attempts >= qz.maxAttempts) return "MAX_COUNT";
        }
        return "NOTHING";
    }

    private boolean delayDenied(Store.Course c, Store.Quiz qz, Integer uid) {
        if (uid == null || qz == null) return false;
        Store.QuizProgress p = db.progress(uid, qz.id);
        return !p.passed && p.lastFailTime > 0 && p.lastFailTime + c.minDelayQuiz * 60_000L > now();
    }

    // ------------------------------------------------------------------ JSON

    Map<String, Object> match(Store.Course c, Integer uid) {
        Store.UserCourse uc = db.userCourse(uid, c.id);
        Store.Course pre = c.preCourseId == null ? null : db.course(c.preCourseId);
        Store.Quiz qz = c.quizId == null ? null : db.quiz(c.quizId);
        Object quiz = qz != null ? m("id", qz.id, "passPoint", qz.passPoint, "questionCount", qz.questions.size(), "time", (long) qz.durationMin,
                "startTime", qz.startTime, "endTime", qz.endTime, "coefficient", qz.coefficient)
                : "COURSE".equals(c.type) ? m("id", -1L, "startTime", 0L, "endTime", 0L) : null;
        return m("id", c.id, "title", c.title, "multimedia", s.media(c.mediaId),
                "preCourse", pre == null ? null : m("id", pre.id, "title", pre.title, "price", pre.price, "maxFeasibleDays", pre.maxFeasibleDays, "passed", coursePassed(pre, uid)),
                "description", c.description, "teacher", c.teacher, "price", c.price, "paymentType", c.paymentType,
                "userStartTime", uc == null || uc.startTime == 0 ? null : uc.startTime, "startTime", c.startTime, "expireTime", c.expireTime,
                "maxFeasibleDays", c.maxFeasibleDays, "stepSize", steps(c).size(), "passGrade", c.passGrade, "minDelayQuiz", c.minDelayQuiz,
                "quiz", quiz, "sectionBuy", uid != null && access(c, uid), "certificateAllowed", uc != null && uc.certificateAllowed,
                "starting", started(c, uid), "passed", coursePassed(c, uid), "quizAllowed", quizAllowed(c, uid),
                "doing", uc != null && uc.doing, "expired", expired(c), "chatRoomEnabled", c.chatRoomEnabled);
    }

    private Map<String, Object> step(Store.Step st, Integer uid) {
        Store.Course c = db.course(st.courseId);
        Store.Quiz qz = st.quizId == null ? null : db.quiz(st.quizId);
        Store.QuizProgress p = qz == null || uid == null ? null : db.progress(uid, qz.id);
        List<Object> media = new ArrayList<>();
        for (Long id : st.mediaIds) media.add(s.media(id));
        Store.Book b = st.bookId == null ? null : db.book(st.bookId);
        List<Object> indexList = new ArrayList<>();
        if (b != null) {
            Map<Integer, Store.Index> all = new HashMap<>();
            collect(b.index, all);
            for (Integer id : st.indexIds) {
                Store.Index i = all.get(id);
                if (i == null) continue;
                List<String> subs = new ArrayList<>();
                for (Store.Index sub : i.subTitles) subs.add(sub.title);
                indexList.add(m("id", (long) i.id, "title", i.title, "page", i.page, "level", i.level, "subTitles", subs));
            }
        }
        boolean uploaded = uid != null && Store.find(db.uploads, u -> u.userId == uid && u.stepId == st.id) != null;
        Boolean newMessage = null;
        if (c.chatRoomEnabled) {
            long read = uid == null ? 0 : db.commentsRead.getOrDefault(uid + ":" + st.id, 0L);
            newMessage = Store.find(db.comments, x -> x.stepId != null && x.stepId == st.id && x.date > read && (uid == null || x.userId != uid)) != null;
        }
        return m("id", st.id, "title", st.title, "description", st.description, "text", st.text, "course", match(c, uid),
                "multimedias", media,
                "quiz", qz == null ? null : m("id", qz.id, "passPoint", qz.passPoint, "questionCount", qz.questions.size(), "time", qz.durationMin,
                        "coefficient", qz.coefficient, "startTime", qz.startTime, "endTime", qz.endTime, "quizState", quizState(qz, uid)),
                "book", b == null ? null : m("id", (long) b.id, "title", b.title, "printOrder", b.printOrder, "printDate", b.printDate,
                        "description", b.description, "price", b.price, "pageCount", b.pages.size(), "startPage", b.startPage,
                        "sellLink", b.sellLink, "thumbnail", s.media(b.thumbMediaId), "download", db.owns("book", uid, b.id)),
                "bookIndexList", indexList, "quizPoint", p == null ? null : p.quizPoint, "rightPoint", p == null ? null : p.rightPoint,
                "rate", st.rate, "userUploadFileRate", uploaded ? st.rate : 0, "quizDelayDenied", delayDenied(c, qz, uid),
                "allowed", stepAllowed(st, uid), "passed", stepPassed(st, uid), "extended", false, "showButtonInFooter", false,
                "isUploadFileEnabled", st.uploadEnabled, "hasNewMessage", newMessage, "maximumFileSize", st.maxFileSize,
                "mime", st.uploadMime, "pollId", st.pollId, "passStepMsg", st.passStepMsg, "failStepMsg", st.failStepMsg,
                "sendFileSuccessMsg", st.sendFileSuccessMsg, "sendFileFailMsg", st.sendFileFailMsg);
    }

    private static void collect(List<Store.Index> in, Map<Integer, Store.Index> out) {
        for (Store.Index i : in) {
            out.put(i.id, i);
            collect(i.subTitles, out);
        }
    }

    private Map<String, Object> courseAdd(Store.UserCourse uc) {
        return m("id", uc.id, "course", match(db.course(uc.courseId), uc.userId), "startTime", uc.startTime, "time", now(),
                "user", s.account.user(db.user(uc.userId)));
    }

    // ------------------------------------------------------------------ lists

    private List<Object> matches(List<Store.Course> list, Integer uid) {
        List<Object> out = new ArrayList<>();
        for (Store.Course c : list) out.add(match(c, uid));
        return out;
    }

    private Object categories(Req q) {
        String type = q.str("type");
        List<Object> out = new ArrayList<>();
        for (Store.Category cat : db.categories) {
            if (type != null && !type.equals(cat.type)) continue;
            List<Store.Course> list = new ArrayList<>();
            for (Store.Course c : db.courses) if (c.categoryId == cat.id && cat.type.equals(c.type)) list.add(c);
            out.add(m("id", cat.id, "title", cat.title, "type", cat.type, "courseList", matches(list, q.uid())));
        }
        return out;
    }

    private Object byCategory(Req q) {
        String type = q.str("courseType");
        long cat = q.num("courseCategoryId");
        List<Store.Course> list = new ArrayList<>();
        for (Store.Course c : db.courses) if (c.categoryId == cat && (type == null || type.equals(c.type))) list.add(c);
        return matches(StubServer.page(list, q.integer("offset", 0), q.integer("size", 10)), q.uid());
    }

    private Object byType(Req q) {
        String type = q.str("courseType");
        List<Store.Course> list = new ArrayList<>();
        for (Store.Course c : db.courses) if (type == null || type.equals(c.type)) list.add(c);
        return matches(StubServer.page(list, q.integer("offset", 0), q.integer("size", 10)), q.uid());
    }

    private Object history(Req q) {
        String type = q.str("courseType");
        List<Store.Course> list = new ArrayList<>();
        for (Store.UserCourse uc : db.userCourses) {
            Store.Course c = db.course(uc.courseId);
            if (uc.userId == q.user.id && c != null && (uc.startTime > 0 || uc.bought) && (type == null || type.equals(c.type))) list.add(c);
        }
        return matches(list, q.uid());
    }

    // ------------------------------------------------------------------ start, doing, certificates, workbook, online class

    private Object start(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        if (c.startTime > now()) throw err(400, "This course has not started yet");
        if (expired(c)) throw err(400, "This course has expired");
        if (c.preCourseId != null && !coursePassed(db.course(c.preCourseId), q.uid())) throw err(400, "Pass the prerequisite course first");
        if (!access(c, q.uid())) throw err(402, "Buy the course first");
        Store.UserCourse uc = s.courseRow(q.user.id, c.id);
        if (uc.startTime == 0) uc.startTime = now();
        return courseAdd(uc);
    }

    private Object doing(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        if (!started(c, q.uid())) throw err(400, "Start the course first");
        Store.UserCourse uc = db.userCourse(q.uid(), c.id);
        uc.doing = true;
        return courseAdd(uc);
    }

    private boolean certificateBought(Store.Course c, Store.UserCourse uc) {
        return !"CERTIFICATE".equals(c.paymentType) || uc.certificateBought;
    }

    private Object certificates(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.UserCourse uc : db.userCourses) {
            if (uc.userId != q.user.id || !uc.certificateAllowed) continue;
            Store.Course c = db.course(uc.courseId);
            out.add(m("id", uc.id, "course", match(c, q.uid()), "user", s.account.user(q.user), "time", uc.passTime,
                    "bought", certificateBought(c, uc), "url", uc.certificateMediaId == null ? null : s.fileUrl(uc.certificateMediaId, null)));
        }
        return out;
    }

    private Object buildCertificate(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        Store.UserCourse uc = db.userCourse(q.uid(), c.id);
        if (uc == null || !uc.certificateAllowed) throw err(400, "Pass the course's final quiz first");
        if (!certificateBought(c, uc)) throw err(402, "Buy the certificate first");
        Store.User u = q.user;
        String name = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
        Store.Media md = new Store.Media();
        md.id = db.nextId(); md.kind = "image"; md.mime = "IMAGE"; md.description = "Certificate " + c.title;
        md.bytes = MediaFiles.image(md.id, Arrays.asList("Certificate of completion", "Name: " + name,
                "Father's name: " + (u.fatherName == null ? "" : u.fatherName), "National code: " + (u.nationalCode == null ? "" : u.nationalCode),
                "Course: " + c.title, "Date: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(uc.passTime))), "jpg");
        md.contentType = "image/jpeg"; md.fileName = "certificate-" + uc.id + ".jpg";
        db.media.add(md);
        uc.certificateMediaId = md.id;
        return s.fileUrl(md.id, null);
    }

    private Object workbook(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        List<Object> rows = new ArrayList<>();
        double coefSum = 0, finalSum = 0;
        int rate = 0;
        List<Object[]> quizzes = new ArrayList<>();
        for (Store.Step st : steps(c)) {
            if (st.quizId != null) quizzes.add(new Object[]{st.title, db.quiz(st.quizId)});
            if (stepPassed(st, q.uid()) && (st.quizId != null || st.uploadEnabled)) rate += st.rate;
        }
        if (c.quizId != null) quizzes.add(new Object[]{"Final quiz", db.quiz(c.quizId)});
        for (Object[] row : quizzes) {
            Store.Quiz qz = (Store.Quiz) row[1];
            double point = db.progress(q.user.id, qz.id).quizPoint, fin = point * qz.coefficient;
            coefSum += qz.coefficient;
            finalSum += fin;
            rows.add(m("name", row[0], "point", point, "coefficient", (double) qz.coefficient, "finalPoint", fin, "type", "QUIZ"));
        }
        return m("name", c.title, "point", coefSum == 0 ? 0.0 : finalSum / coefSum, "coefficient", coefSum,
                "finalPoint", coefSum == 0 ? 0.0 : finalSum / coefSum, "rate", rate, "type", c.type, "workBooks", rows);
    }

    private Object onlineClass(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        Store.OnlineClass oc = c.onlineClass;
        if (oc == null || !access(c, q.uid()) || !started(c, q.uid())) return m("adobePass", "");
        return m("adobeLogin", oc.adobeLogin, "adobePass", oc.adobePass, "classUrl", s.publicBase() + "vc/" + oc.room, "cookie", oc.cookie);
    }

    /** The online-class login page: the app cuts ticket, transcript id and app instance out of this text. */
    private Object adobeLogin(Req q) throws IOException {
        Store.Course c = Store.find(db.courses, x -> x.onlineClass != null && x.onlineClass.room.equals(q.tail));
        String text;
        if (c == null) {
            text = "Room not found";
        } else if (!c.onlineClass.adobeLogin.equals(q.query.get("login")) || !c.onlineClass.adobePass.equals(q.query.get("password"))) {
            text = "Login failed";
        } else {
            text = "<html><body>launch?connect%3Dmeeting%26appInstance%3D" + c.id + "%2Fmeeting%2F%26aicc_url%3Dnone%26ticket%3D"
                    + StubServer.randomHex(8) + "%26proxy%3Dnone%26transcript-id%3D" + (1000 + c.id) + "%26protos%3Drtmp</body></html>";
        }
        StubServer.send(q.ex, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    // ------------------------------------------------------------------ quizzes

    /** The step whose quiz this is, or null for a course's final quiz; checks the caller may take it. */
    private Store.Course quizCourse(long quizId, Integer uid) {
        Store.Step st = Store.find(db.steps, x -> x.quizId != null && x.quizId == quizId);
        if (st != null) {
            if (!stepAllowed(st, uid)) throw err(403, "This step is not open to you yet");
            return db.course(st.courseId);
        }
        Store.Course c = Store.find(db.courses, x -> x.quizId != null && x.quizId == quizId);
        if (c == null) throw err(404, "Quiz not found");
        if (!access(c, uid) || !quizAllowed(c, uid)) throw err(403, "Pass every step's quiz first");
        return c;
    }

    private Store.Quiz quizOr404(long id) {
        Store.Quiz qz = db.quiz(id);
        if (qz == null) throw err(404, "Quiz not found");
        return qz;
    }

    private Object quizGet(Req q) {
        Store.Quiz qz = quizOr404(q.num("quizId"));
        Store.Course c = quizCourse(qz.id, q.uid());
        String state = quizState(qz, q.uid());
        if (!"NOTHING".equals(state)) throw err(400, "The quiz can not be taken: " + state);
        if (delayDenied(c, qz, q.uid())) throw err(400, "Wait before taking the quiz again");
        db.progress(q.user.id, qz.id).startedAt = now();
        return m("id", qz.id, "durationTime", (long) qz.durationMin, "passPoint", qz.passPoint, "questionCount", qz.questions.size(),
                "time", (long) qz.durationMin, "coefficient", qz.coefficient);
    }

    private Object questions(Req q) {
        Store.Quiz qz = quizOr404(q.num("quizId"));
        quizCourse(qz.id, q.uid());
        List<Object> out = new ArrayList<>();
        for (Store.Question qu : qz.questions) {
            List<Object> options = new ArrayList<>();
            for (Store.Option o : qu.options) options.add(m("id", o.id, "text", o.text));
            out.add(m("id", qu.id, "text", qu.text, "type", "ONE", "options", options));
        }
        return out;
    }

    private Object answers(Req q) {
        Store.Quiz qz = quizOr404(q.num("quizId"));
        long stepId = q.has("stepId") ? q.num("stepId") : 0;
        Store.Step st = stepId == 0 ? null : stepOr404(stepId);
        Store.Course c = st != null ? db.course(st.courseId) : courseOr404(q.num("courseId"));
        if (st != null ? !Long.valueOf(qz.id).equals(st.quizId) : !Long.valueOf(qz.id).equals(c.quizId)) throw err(400, "The quiz does not belong to this step");
        Store.QuizProgress p = db.progress(q.user.id, qz.id);
        if (p.startedAt == 0) throw err(400, "Start the quiz first");
        p.startedAt = 0;
        Map<Long, Long> given = new HashMap<>();
        for (JsonElement e : q.array("answerList")) {
            JsonObject a = e.getAsJsonObject();
            given.put(a.get("questionId").getAsLong(), a.get("answerId").getAsLong());
        }
        int right = 0;
        List<Object> wrong = new ArrayList<>();
        for (Store.Question qu : qz.questions) {
            if (Long.valueOf(qu.correct).equals(given.get(qu.id))) right++;
            else wrong.add(m("questionId", qu.id, "answerId", qu.correct));
        }
        int n = qz.questions.size();
        boolean pass = right >= qz.passPoint;
        p.attempts++;
        int rate = 0;
        if (pass) {
            boolean first = !p.passed;
            double point = n == 0 ? 100 : 100.0 * right / n;
            if (point >= p.quizPoint) { p.quizPoint = point; p.rightPoint = right; }
            p.passed = true;
            if (st != null) {
                rate = st.rate;
                if (first) db.addRate(q.user.id, "STEP_PASS", st.rate, "Passed " + c.title + ": " + st.title);
            } else {
                Store.UserCourse uc = s.courseRow(q.user.id, c.id);
                if (first) {
                    uc.passed = true; uc.certificateAllowed = true; uc.passTime = now();
                    Store.RateModel rm = db.rateModel("COURSE_PASS");
                    rate = rm == null ? 0 : rm.rate;
                    db.addRate(q.user.id, "COURSE_PASS", rate, "Passed " + c.title);
                }
            }
        } else {
            p.lastFailTime = now();
        }
        return m("quizResult", pass ? "PASS" : "FAIL", "rightPoint", right, "wrongPoint", n - right, "rate", rate,
                "showAnswerBook", true, "wrongPointQuestions", wrong);
    }

    // ------------------------------------------------------------------ survey

    private Store.Poll pollOfStep(long stepId) {
        Store.Poll p = Store.find(db.polls, x -> x.stepId == stepId);
        if (p == null) throw err(404, "This step has no poll");
        return p;
    }

    private Object poll(Req q) {
        Store.Poll p = pollOfStep(q.num("stepId"));
        List<Object> media = new ArrayList<>();
        for (Long id : p.mediaIds) {
            Map<String, Object> md = s.media(id);
            md.put("like", (int) db.likes.stream().filter(l -> l.mediaId == id).count());
            md.put("liked", Store.find(db.likes, l -> l.mediaId == id && l.userId == q.user.id) != null);
            media.add(md);
        }
        return m("poll", m("id", p.id, "title", p.title, "description", p.description, "startTime", p.startTime,
                "expireTime", p.expireTime, "active", p.active, "stepId", p.stepId), "multiMedias", media);
    }

    private Object like(Req q) {
        Store.Poll p = pollOfStep(q.num("stepId"));
        long mediaId = q.num("multimediaId");
        if (!p.mediaIds.contains(mediaId)) throw err(404, "This item is not in the poll");
        long now = now();
        if (!p.active || (p.startTime > 0 && now < p.startTime) || (p.expireTime > 0 && now > p.expireTime)) throw err(400, "The poll is closed");
        Store.Like like = Store.find(db.likes, l -> l.mediaId == mediaId && l.userId == q.user.id);
        if (q.bool("remove")) {
            if (like != null) db.likes.remove(like);
        } else if (like == null) {
            like = new Store.Like();
            like.id = db.nextId(); like.userId = q.user.id; like.mediaId = mediaId; like.date = now;
            db.likes.add(like);
        }
        long total = db.likes.stream().filter(l -> l.mediaId == mediaId).count();
        Object likeJson = like == null ? null : m("id", like.id, "userId", (long) like.userId, "multiMediaId", like.mediaId, "date", like.date);
        return new StubServer.Envelope("data", m("like", likeJson, "total", (int) total));
    }

    // ------------------------------------------------------------------ uploads

    private Object uploads(Req q) {
        long stepId = stepOr404(q.num("stepId")).id;
        List<Object> out = new ArrayList<>();
        for (Store.Upload u : db.uploads) if (u.userId == q.user.id && u.stepId == stepId) out.add(s.media(u.mediaId));
        return out;
    }

    /** Multipart upload with one part named "file"; success is HTTP 200. */
    private Object upload(Req q) throws IOException {
        String userId = q.query.get("userId");
        if (!String.valueOf(q.user.id).equals(userId)) throw err(401, "The token does not belong to this user");
        Store.Step st = stepOr404(Long.parseLong(q.query.getOrDefault("stepId", "0")));
        if (!st.uploadEnabled) throw err(400, "This step takes no files");
        if (!stepAllowed(st, q.uid())) throw err(403, "This step is not open to you yet");
        String type = q.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw err(400, "Expected multipart/form-data");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(q.raw, StandardCharsets.ISO_8859_1);
        byte[] data = null;
        String partType = "application/octet-stream", fileName = "upload";
        for (int at = all.indexOf(boundary); at >= 0; ) {
            int next = all.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = all.substring(at + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0 && part.substring(0, split).contains("name=\"file\"")) {
                for (String h : part.substring(0, split).split("\r\n")) {
                    if (h.toLowerCase().startsWith("content-type:")) partType = h.substring(13).trim();
                    int fn = h.indexOf("filename=\"");
                    if (fn >= 0) fileName = h.substring(fn + 10, h.indexOf('"', fn + 10));
                }
                String body = part.substring(split + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                data = body.getBytes(StandardCharsets.ISO_8859_1);
            }
            at = next;
        }
        if (data == null) throw err(400, "Missing file part");
        if (data.length / 1024 / 1024 >= st.maxFileSize) throw err(413, "The file is too large");
        Store.Media md = new Store.Media();
        md.id = db.nextId(); md.kind = "upload"; md.mime = st.uploadMime; md.description = fileName;
        md.bytes = data; md.contentType = partType; md.fileName = fileName;
        db.media.add(md);
        boolean first = Store.find(db.uploads, u -> u.userId == q.user.id && u.stepId == st.id) == null;
        Store.Upload up = new Store.Upload();
        up.id = db.nextId(); up.userId = q.user.id; up.stepId = st.id; up.mediaId = md.id; up.time = now();
        db.uploads.add(up);
        if (first && st.rate > 0) db.addRate(q.user.id, "UPLOAD", st.rate, "Sent a file for " + st.title);
        StubServer.send(q.ex, 200, "application/json; charset=utf-8",
                s.json(m("statusCode", 200, "data", m("id", String.valueOf(md.id), "url", s.fileUrl(md.id, null), "mime", md.mime))));
        return null;
    }

    // ------------------------------------------------------------------ comments

    private Map<String, Object> comment(Store.Comment c, boolean withReplies) {
        Store.User u = db.user(c.userId);
        List<Object> replies = new ArrayList<>();
        if (withReplies) for (Store.Comment r : StubServer.page(replyList(c.id), 0, 5)) replies.add(comment(r, false));
        return m("id", c.id, "text", c.text, "date", c.date, "admin", u != null && u.admin,
                "user", u == null ? m("id", c.userId) : s.account.publicUser(u), "replyComments", replies);
    }

    private List<Store.Comment> replyList(long parentId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : db.comments) if (c.parentId != null && c.parentId == parentId) out.add(c);
        out.sort(Comparator.comparingLong((Store.Comment c) -> c.date).thenComparingLong(c -> c.id));
        return out;
    }

    private Object comments(Req q) {
        Long courseId = q.optNum("courseId"), stepId = q.optNum("stepId");
        if (courseId == null && stepId == null) throw err(400, "Give a course or a step");
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : db.comments) {
            if (c.parentId != null) continue;
            if (stepId != null ? stepId.equals(c.stepId) : courseId.equals(c.courseId) && c.stepId == null) list.add(c);
        }
        list.sort(Comparator.comparingLong((Store.Comment c) -> -c.date).thenComparingLong(c -> -c.id));
        if (stepId != null) db.commentsRead.put(q.user.id + ":" + stepId, now());
        List<Object> out = new ArrayList<>();
        for (Store.Comment c : StubServer.page(list, q.integer("offset", 0), q.integer("size", 10))) out.add(comment(c, true));
        return out;
    }

    private Object replies(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Comment c : StubServer.page(replyList(q.num("commentId")), q.integer("offset", 0), q.integer("size", 5))) out.add(comment(c, false));
        return out;
    }

    private Object addComment(Req q) {
        String text = q.str("text");
        if (text == null || text.isBlank()) throw err(400, "Write a comment first");
        long parentId = q.has("parentCommentId") ? q.num("parentCommentId") : 0;
        Store.Comment c = new Store.Comment();
        if (parentId != 0) {
            Store.Comment parent = db.comment(parentId);
            if (parent == null) throw err(404, "Comment not found");
            if (parent.parentId != null) parent = db.comment(parent.parentId);
            c.parentId = parent.id; c.courseId = parent.courseId; c.stepId = parent.stepId;
        } else {
            c.courseId = q.optNum("courseId");
            c.stepId = q.optNum("stepId");
        }
        Store.Course course = c.stepId != null ? db.course(stepOr404(c.stepId).courseId) : c.courseId != null ? courseOr404(c.courseId) : null;
        if (course == null) throw err(400, "Give a course or a step");
        if (!course.chatRoomEnabled) throw err(403, "Comments are closed here");
        c.id = db.nextId(); c.userId = q.user.id; c.text = text.trim(); c.date = now();
        db.comments.add(c);
        return comment(c, false);
    }

    // ------------------------------------------------------------------ payment

    private Object payCourse(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        if (c.price == 0 || "CERTIFICATE".equals(c.paymentType)) throw err(400, "This course is free");
        if (access(c, q.uid())) throw err(400, "You already bought this course");
        Store.Payment p = s.newPayment(q.user.id, "COURSE", c.id, c.price);
        return m("id", c.id, "amount", p.amount, "course", match(c, q.uid()), "payKey", p.payKey, "payUrl", s.payUrl(p),
                "paymentState", p.state, "date", p.date);
    }

    private Object payCertificate(Req q) {
        Store.Course c = courseOr404(q.num("courseId"));
        if (!"CERTIFICATE".equals(c.paymentType)) throw err(400, "The certificate of this course needs no payment");
        Store.UserCourse uc = db.userCourse(q.uid(), c.id);
        if (uc == null || !uc.certificateAllowed) throw err(400, "Pass the course's final quiz first");
        if (uc.certificateBought) throw err(400, "You already bought this certificate");
        Store.Payment p = s.newPayment(q.user.id, "CERTIFICATE", c.id, c.price);
        return m("id", c.id, "amount", p.amount, "payKey", p.payKey, "payUrl", s.payUrl(p), "paymentState", p.state, "date", p.date);
    }
}
