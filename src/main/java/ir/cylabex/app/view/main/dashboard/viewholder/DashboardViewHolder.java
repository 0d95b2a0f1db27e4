/*
 * Fills one list_item_dashboard row from a DashboardDataHolder. PrimeViewHolder inflates the
 * layout, using the delegate the adapter passes in. Each bind puts the holder's image and title
 * into the row and passes card touches on to the row view.
 */
package ir.cylabex.app.view.main.dashboard.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.main.dashboard.dataholder.DashboardDataHolder;

public final class DashboardViewHolder extends PrimeViewHolder<DashboardDataHolder> {

    public DashboardViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_dashboard);
    }

    @Override
    protected void bindDataToView(DashboardDataHolder dataHolder) {
        View itemView = this.itemView;
        // Views are looked up on every bind rather than kept in fields, so the row layout must
        // contain all three ids.
        AppCompatImageView imageView = (AppCompatImageView) itemView.findViewById(AppViewIds.imageView);
        ImageLoaderKt.loadImageWithDefaults(imageView, dataHolder.getImageResId(), false, 0, 6, null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(dataHolder.getTitle());
        // Forward card touches to the item view without consuming them
        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((view, motionEvent) -> {
            this.itemView.onTouchEvent(motionEvent);
            return false;
        });
    }
}
