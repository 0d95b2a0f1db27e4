/*
 * Delivers the model's latest processedList to the observer registered through init, and does
 * nothing while none is set. BookListViewModel runs it on the UI thread after each rebuild.
 */
package ir.cylabex.app.model.db.book;

import androidx.lifecycle.Observer;

import com.aminography.primeadapter.PrimeDataHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ProcessResultNotifier extends Lambda implements Function1 {
    final BookListViewModel model;

    ProcessResultNotifier(BookListViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object bookListViewModel) {
        invoke((BookListViewModel) bookListViewModel);
        return Unit.INSTANCE;
    }

    /**
     * The argument is not read; the model given at construction is used.
     */
    public final void invoke(BookListViewModel it) {
        Observer<List<PrimeDataHolder>> observer = this.model.observer;
        if (null != observer) {
            // The observer gets the model's list object itself, not a copy, so a later rebuild
            // changes the contents it holds.
            observer.onChanged(this.model.processedList);
        }
    }
}
