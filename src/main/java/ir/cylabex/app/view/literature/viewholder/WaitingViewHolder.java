/*
 * Binds a footer row that shows either loading or an error. When the data holder reports no error,
 * the progress bar is shown and the retry button hidden; on error the two swap. The retry button
 * gets its icon on each bind, and a tap calls the optional callback's onRetry.
 */
package ir.cylabex.app.view.literature.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.callback.IWaitingItemCallback;
import ir.cylabex.app.view.literature.dataholder.WaitingDataHolder;

public final class WaitingViewHolder extends PrimeViewHolder<WaitingDataHolder> {

    private final IWaitingItemCallback callback;

    /**
     * Built this way, the row has no callback and a tap on retry does nothing.
     */
    public WaitingViewHolder(PrimeDelegate delegate) {
        this(delegate, null);
    }

    public WaitingViewHolder(PrimeDelegate delegate, IWaitingItemCallback callback) {
        super(delegate, R.layout.item_list_waiting);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(WaitingDataHolder dataHolder) {

        // INVISIBLE rather than GONE keeps each hidden view's space, so the row keeps the same
        // size in both states.
        final View itemView = this.itemView;

        ((ProgressBar) itemView.findViewById(AppViewIds.progressBar)).setVisibility(dataHolder.getError() ? View.INVISIBLE : View.VISIBLE);

        ((AppCompatButton) itemView.findViewById(AppViewIds.retryButton)).setVisibility(dataHolder.getError() ? View.VISIBLE : View.INVISIBLE);
        ((AppCompatButton) itemView.findViewById(AppViewIds.retryButton))
                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_retry_white_16dp),
                        null, null, null);
        ((AppCompatButton) itemView.findViewById(AppViewIds.retryButton)).setOnClickListener(v -> {
            // The callback is null when the one-argument constructor was used, so the check is
            // needed to avoid a crash on tap.
            if (callback != null) callback.onRetry();
        });

    }
}
