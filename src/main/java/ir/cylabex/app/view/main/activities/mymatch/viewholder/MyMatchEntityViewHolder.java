/*
 * Fills one row of the saved-match list each time the adapter binds it. The start and expiry times
 * are rendered through one PersianCalendar, the thumbnail goes through the shared image loader,
 * and the expire flag decides whether the finished overlay shows. A null match still binds: the
 * text fields get null, both dates show epoch zero and the overlay is hidden. The card's touch
 * listener hands each event to the row view too, and leaves the card's own handling in place.
 */
package ir.cylabex.app.view.main.activities.mymatch.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.match.MyMatchEntity;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.main.activities.mymatch.dataholder.MyMatchEntityDataHolder;

/**
 * Binds one saved match card like MatchViewHolder: image, title, start and end dates in the Persian
 * calendar, and the finished overlay.
 */
public final class MyMatchEntityViewHolder extends PrimeViewHolder<MyMatchEntityDataHolder> {
    public MyMatchEntityViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_match);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(MyMatchEntityDataHolder dataHolder) {
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        View view = this.itemView;
        MyMatchEntity match = dataHolder.getMatch();
        // One calendar serves both dates, so each format() must run before the next
        // setTimeInMillis replaces its time.
        PersianCalendar persianCalendar = new PersianCalendar();
        Long startTime = match == null ? null : match.getStartTime();
        // A missing start time formats as epoch zero instead of failing; the expiry time below is
        // handled the same way.
        persianCalendar.setTimeInMillis(startTime == null ? 0 : startTime);
        String format = persianCalendar.format();
        Long expireTime = match == null ? null : match.getExpireTime();
        persianCalendar.setTimeInMillis(expireTime == null ? 0 : expireTime);
        String format2 = persianCalendar.format();
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(AppViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imageView");
        ImageLoaderKt.loadImageFromUrlWithDefaults$default(appCompatImageView, match == null ? null : match.getThumbnail(), false, 0, 6, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView)).setText(match == null ? null : match.getTitle());
        ((AppCompatTextView) view.findViewById(AppViewIds.startDateTextView)).setText(view.getContext().getString(R.string.start_date) + ' ' + format);
        ((AppCompatTextView) view.findViewById(AppViewIds.endDateTextView)).setText(view.getContext().getString(R.string.end_date) + ' ' + format2);
        // Only an expire flag that is exactly true shows the overlay; false or null hide it with
        // GONE, so it takes no space.
        Boolean expired = match == null ? null : match.getExpire();
        ((RelativeLayout) view.findViewById(AppViewIds.finishedLayout)).setVisibility(Boolean.TRUE.equals(expired) ? View.VISIBLE : View.GONE);
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnTouchListener((touchedView, event) -> {
            // Returning false leaves the event to the card's own touch handling after the row has
            // seen it.
            this.itemView.onTouchEvent(event);
            return false;
        });
    }
}
