/*
 * Fills one score card with a ScoreDataHolder's title, subtitle and score. It also passes touches
 * on the card through to the whole row.
 */
package ir.cylabex.app.view.userscore.viewholder;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.MotionEvent;
import android.view.View;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.R;
import ir.cylabex.app.view.userscore.scores.dataholder.ScoreDataHolder;

public final class ScoreViewHolder extends PrimeViewHolder<ScoreDataHolder> {
    public ScoreViewHolder(PrimeDelegate delegate) {
        // PrimeViewHolder receives list_item_score as this row's layout and the adapter as its
        // delegate.
        super(delegate, R.layout.list_item_score);
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
    }

    @Override
    protected void bindDataToView(ScoreDataHolder dataHolder) {
        Intrinsics.checkParameterIsNotNull(dataHolder, "dataHolder");

        View view = this.itemView;
        AppCompatTextView titleTextView = (AppCompatTextView) view.findViewById(R.id.titleTextView);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "titleTextView");
        titleTextView.setText(dataHolder.getTitle());
        AppCompatTextView subtitleTextView = (AppCompatTextView) view.findViewById(R.id.subtitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(subtitleTextView, "subtitleTextView");
        subtitleTextView.setText(dataHolder.getSubtitle());
        AppCompatTextView scoreTextView = (AppCompatTextView) view.findViewById(R.id.scoreTextView);
        Intrinsics.checkExpressionValueIsNotNull(scoreTextView, "scoreTextView");
        // The score is turned into a string before it is shown, rather than passed to setText as
        // it is.
        scoreTextView.setText(String.valueOf(dataHolder.getScore()));
        ((CardView) view.findViewById(R.id.cardView)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Forward the touch to the item view without consuming it
                ScoreViewHolder.this.itemView.onTouchEvent(event);
                // Because false is returned, the CardView still runs its own touch handling after
                // the row has received the event.
                return false;
            }
        });
    }
}
