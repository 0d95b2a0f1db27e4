/*
 * Creates step rows for a match list and gives each MatchStepViewHolder the adapter's matchId,
 * step callback and match callback. These values are passed when a view holder is built, so the
 * setters must run before rows are created. Later changes do not reach holders that already exist.
 * Any data holder class other than MatchStepDataHolder gets null, so only step rows may be added.
 */
package ir.cylabex.app.view.match.matchsteps.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.match.MatchCallback;
import ir.cylabex.app.view.match.matchsteps.StepCallback;
import ir.cylabex.app.view.match.matchsteps.dataholder.MatchStepDataHolder;
import ir.cylabex.app.view.match.matchsteps.viewholder.MatchStepViewHolder;

public final class MatchStepListAdapter extends PrimeAdapter {
    private Long matchId;
    private MatchCallback matchCallback;
    private StepCallback stepCallback;

    public final MatchCallback getMatchCallback() {
        return this.matchCallback;
    }

    public final Long getMatchId() {
        return this.matchId;
    }

    public final StepCallback getStepCallback() {
        return this.stepCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        if (Intrinsics.areEqual(cls, MatchStepDataHolder.class)) {
            // Passes the current field values, which stay null until the setters are called.
            return new MatchStepViewHolder(this.matchId, this.stepCallback, this.matchCallback, this);
        }
        return null;
    }

    public final void setMatchCallback(MatchCallback matchCallback) {
        this.matchCallback = matchCallback;
    }

    public final void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public final void setStepCallback(StepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }
}
