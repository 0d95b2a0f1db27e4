/*
 * Binds one match step to a row of the step list and decides whether the row looks locked. The row
 * shows the step's title as the level number and its description as the title. The constructor
 * records the inflated layout's default lock visibility and text colours. Each bind first restores
 * those defaults and only then applies the lock rules, because a recycled row may still carry the
 * locked look of an earlier step. A locked row greys both texts, and a tap on its lock shows a
 * short toast asking the user to pass the earlier steps.
 */
package ir.cylabex.app.view.match.matchsteps.viewholder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.R;
import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.logic.webservice.response.match.Step;
import ir.cylabex.app.tools.RoundedCornerLayout;
import ir.cylabex.app.view.match.MatchCallback;
import ir.cylabex.app.view.match.matchsteps.StepCallback;
import ir.cylabex.app.view.match.matchsteps.dataholder.MatchStepDataHolder;

public final class MatchStepViewHolder extends PrimeViewHolder<MatchStepDataHolder> {

    private final Long matchId;
    private final StepCallback stepCallback;
    private final MatchCallback matchCallback;
    /**
     * These three are read once from the freshly inflated layout, before any bind has changed it,
     * so they hold the unlocked look that every bind restores.
     */
    private final int defaultLockVisibility;
    private final ColorStateList defaultLevelNumberColors;
    private final ColorStateList defaultTitleColors;

    public MatchStepViewHolder(Long matchId, StepCallback stepCallback, MatchCallback matchCallback, PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_match_levels);
        this.matchId = matchId;
        this.stepCallback = stepCallback;
        this.matchCallback = matchCallback;
        this.defaultLockVisibility = itemView.findViewById(AppViewIds.lockView).getVisibility();
        this.defaultLevelNumberColors = ((AppCompatTextView) itemView.findViewById(AppViewIds.levelNumberTextView)).getTextColors();
        this.defaultTitleColors = ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).getTextColors();
    }

    private void goToBook(Step step) {
        if (stepCallback != null) {
            stepCallback.clickStep("BOOK", step);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindDataToView(MatchStepDataHolder dataHolder) {
        View itemView = this.itemView;
        Step step = dataHolder.getStep();

        // A holder with no step leaves the row exactly as the previous bind left it.
        if (step != null) {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.levelNumberTextView)).setText(String.valueOf(step.getTitle()));
            ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(step.getDescription());
            ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setVisibility(defaultLockVisibility);
            ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setOnClickListener(null);
            ((AppCompatTextView) itemView.findViewById(AppViewIds.levelNumberTextView)).setTextColor(defaultLevelNumberColors);
            ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setTextColor(defaultTitleColors);

            // Steps that cannot be opened are shown locked and tell the user to pass the earlier
            // steps. A match with no expiry flag counts as not expired.
            if (Boolean.TRUE.equals(dataHolder.getMatchExpired())) {
                // In an expired match, a passed or allowed step returns early and keeps the
                // defaults set above, so only a step that is neither gets the lock.
                if (step.getPassed()) return;

                if (step.getAllowed()) return;

                ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) itemView.findViewById(AppViewIds.levelNumberTextView)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorSecondary));
                ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorSecondary));

                ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setOnClickListener(view -> {
                    // Only the lock view gets this listener, and the next bind clears it, so a row
                    // that becomes unlocked no longer shows the toast.
                    Toast toast = Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.pass_before_steps), Toast.LENGTH_SHORT);
                    toast.show();
                });
            } else {
                if (step.getPassed()) return;
                // Together with the next check, any step whose quiz delay is denied returns
                // unlocked, so the lock appears only when the step is not passed, not allowed and
                // not quiz-delay denied. For example, allowed true with denied true skips this
                // return but hits the next one.
                if (step.getAllowed() && !step.getQuizDelayDenied()) return;

                if (step.getQuizDelayDenied()) return;

                ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) itemView.findViewById(AppViewIds.levelNumberTextView)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorSecondary));
                ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorSecondary));

                ((RoundedCornerLayout) itemView.findViewById(AppViewIds.lockView)).setOnClickListener(view -> {
                    Toast toast = Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.pass_before_steps), Toast.LENGTH_SHORT);
                    toast.show();
                });
            }
        }
    }
}
