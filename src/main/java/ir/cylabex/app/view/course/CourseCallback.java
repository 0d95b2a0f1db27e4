package ir.cylabex.app.view.course;

import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment;

/**
 * Navigation and purchase events raised by the course screens. CourseActivity implements it and
 * changes the shown fragment, or starts a payment, for each one.
 */
public interface CourseCallback {
    void clickCoursesParticipate(Match course);

    void clickSeeAll(long categoryId, String title);

    void onBuyCertificate(Long courseId);

    void onComment(long courseId);

    void onBuyCourse(long courseId);

    void showPage(long courseId, CourseParticipateFragment.Action action);
}
