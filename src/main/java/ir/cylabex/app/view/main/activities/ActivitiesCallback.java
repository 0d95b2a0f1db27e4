/*
 * Receives the data holder of a clicked item so the listener can act on it.
 */
package ir.cylabex.app.view.main.activities;

import com.aminography.primeadapter.PrimeDataHolder;

public interface ActivitiesCallback {

    public void clickActivity( PrimeDataHolder activityDataHolder);

}
