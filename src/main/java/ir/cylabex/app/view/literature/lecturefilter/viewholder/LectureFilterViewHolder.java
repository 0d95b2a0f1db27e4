/*
 * Binds one lecture filter row. It shows the holder's title, sets the check box from the holder's
 * checked flag, and makes a touch anywhere on the row act on the check box. Each later change is
 * written back to the data holder and reported to the callback with the holder's lecture group id.
 */
package ir.cylabex.app.view.literature.lecturefilter.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.lecturefilter.callback.ItemLectureFilterCallback;
import ir.cylabex.app.view.literature.lecturefilter.dataholder.LectureFilterDataHolder;

public final class LectureFilterViewHolder extends PrimeViewHolder<LectureFilterDataHolder> {

    private final ItemLectureFilterCallback callback;

    public LectureFilterViewHolder(PrimeDelegate delegate, ItemLectureFilterCallback callback) {
        super(delegate, R.layout.list_item_lecture_filter);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(LectureFilterDataHolder dataHolder) {
        // The check listener is cleared before setChecked so that restoring a recycled row's state
        // does not fire the listener left from the previous data holder.
        final View itemView = this.itemView;

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getTitle());
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(null);
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setChecked(dataHolder.isChecked());
        // Touches anywhere on the row are forwarded to the check box
        itemView.setOnTouchListener((v, event) -> {
            // Moving the event to the box's origin makes the box treat a touch anywhere on the row
            // as a touch inside itself.
            event.setLocation(0, 0);
            ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).onTouchEvent(event);
            // Returning false leaves the event unconsumed by this listener, so the row's own touch
            // handling still runs.
            return false;
        });
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox))
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Keeps the holder's flag in step, so a rebind after scrolling shows the state
                    // the user chose.
                    dataHolder.setChecked(isChecked);
                    if (callback != null)
                        callback.onCheckChanged(dataHolder.getLectureGroupId(), isChecked);
                });

    }
}
