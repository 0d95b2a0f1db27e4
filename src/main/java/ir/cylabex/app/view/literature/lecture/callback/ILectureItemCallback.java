package ir.cylabex.app.view.literature.lecture.callback;

import ir.cylabex.app.view.literature.lecture.dataholder.LectureGroupDataHolder;

/**
 * Receives taps on a lecture group header.
 */
public interface ILectureItemCallback {

    void onExpandClick(LectureGroupDataHolder dataHolder);
}
