/*
 * Single-method callback through which a list of integers is delivered to its implementer.
 */
package ir.cylabex.app.view.literature.lecturefilter;

import java.util.List;

public interface ILectureFilterBottomSheetCallback {
    void onResultDelivered(List<Integer> result);
}
