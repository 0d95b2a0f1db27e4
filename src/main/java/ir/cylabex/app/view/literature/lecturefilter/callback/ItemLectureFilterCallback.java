/*
 * Callback told when a lecture row's check state changes, with its id and new state.
 */
package ir.cylabex.app.view.literature.lecturefilter.callback;

public interface ItemLectureFilterCallback {
    void onCheckChanged(int lectureId, boolean checked);
}
