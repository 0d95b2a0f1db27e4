package ir.cylabex.app.view.literature.details.callback;

import com.aminography.primeadapter.PrimeDataHolder;

/**
 * Told when the button of a details row is tapped; gets that row's data holder.
 */
public interface ItemButtonClickCallback {
    void onButtonClicked(PrimeDataHolder dataHolder);
}
