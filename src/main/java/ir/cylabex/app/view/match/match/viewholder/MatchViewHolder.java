/*
 * Fills one match card in the match list from the Match held by a MatchDataHolder. It formats the
 * start and expiry times through a single PersianCalendar, loads the match image, sets the title
 * and the two labeled dates, and shows a finished overlay for expired matches. Touches on the card
 * are passed on to the row view as well. Most fields tolerate a null match or null fields, but the
 * expired flag must be present.
 */
package ir.cylabex.app.view.match.match.viewholder;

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
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.match.match.dataholder.MatchDataHolder;

public final class MatchViewHolder extends PrimeViewHolder<MatchDataHolder> {
    public MatchViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_match);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(MatchDataHolder matchDataHolder) {
        Intrinsics.checkNotNullParameter(matchDataHolder, "dataHolder");
        View view = this.itemView;
        // One calendar serves both dates; each format call reads the time set just before it.
        PersianCalendar persianCalendar = new PersianCalendar();
        Match match = matchDataHolder.getMatch();
        long expireTime = 0;
        Long startTime = match == null ? null : match.getStartTime();
        // A null match or start time formats epoch 0 rather than failing.
        persianCalendar.setTimeInMillis(startTime == null ? 0 : startTime);
        String startDate = persianCalendar.format();
        if (match != null) {
            Long matchExpireTime = match.getExpireTime();
            if (matchExpireTime != null) {
                expireTime = matchExpireTime;
            }
        }
        // The expiry time also defaults to 0 when the match or its value is null.
        persianCalendar.setTimeInMillis(expireTime);
        String endDate = persianCalendar.format();
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(AppViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imageView");
        Multimedia multimedia = match == null ? null : match.getMultimedia();
        // A null match or multimedia passes a null url to the loader.
        ImageLoaderKt.loadImageFromUrlWithDefaults$default(appCompatImageView, multimedia == null ? null : multimedia.getUrl(), false, 0, 6, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView)).setText(match == null ? null : match.getTitle());
        ((AppCompatTextView) view.findViewById(AppViewIds.startDateTextView)).setText(view.getContext().getString(R.string.start_date) + ' ' + startDate);
        ((AppCompatTextView) view.findViewById(AppViewIds.endDateTextView)).setText(view.getContext().getString(R.string.end_date) + ' ' + endDate);
        Boolean expired = match == null ? null : match.getExpired();
        // Throws if the match or its expired flag is null, even though the earlier steps accept a
        // null match.
        Intrinsics.checkNotNull(expired);
        // The overlay is set in both branches because recycled rows may still show it from an
        // earlier match.
        if (expired) {
            ((RelativeLayout) view.findViewById(AppViewIds.finishedLayout)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) view.findViewById(AppViewIds.finishedLayout)).setVisibility(View.GONE);
        }
        // Forward card touches to the item view so it still reacts to them
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnTouchListener((touchedView, event) -> {
            // Returning false leaves the event unconsumed, so the card keeps its own touch
            // handling too.
            this.itemView.onTouchEvent(event);
            return false;
        });
    }
}
