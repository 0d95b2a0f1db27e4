/*
 * Declares the actions the course-participation view holders report, such as card clicks carrying
 * a course id and an action, for the hosting screen to implement.
 */
package ir.cylabex.app.view.course.courseparticipate;

public interface CourseParticipateCallback {
    void clickAction(long courseId, CourseParticipateFragment.Action action);

    void courseStartOrDoing(long doingCourseId);

    void showDescription(String title, String text);

    void addCourseToDB();

    void onReadBookClick(int lectureId, String lectureTitle, int bookId);

    void onCommentsClick(long bookId);

    void onOnlineClassClick(long courseId);
}
