/*
 * Gives a screen the pages of one book as LiveData. The constructor calls the DAO's
 * loadAll(bookId) once, so the list refreshes on every page-table change but stays tied to that
 * book. Factory carries the context and bookId so ViewModelProvider can build it.
 */
package ir.cylabex.app.model.db.book;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.cylabex.app.model.db.AppDatabase;

import java.util.List;

public final class BookPagesViewModel extends ViewModel {
    private final LiveData<List<BookPageEntity>> pagesLiveData;

    public BookPagesViewModel(Context context, int bookId) {
        this.pagesLiveData = AppDatabase.Companion.getInstance(context).bookPageDao().loadAll(bookId);
    }

    public final LiveData<List<BookPageEntity>> getPagesLiveData() {
        return this.pagesLiveData;
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final int bookId;
        private final Context context;

        public Factory(Context context, int bookId) {
            this.context = context;
            this.bookId = bookId;
        }

        @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory
        public <T extends ViewModel> T create(Class<T> cls) {
            // Builds a BookPagesViewModel whatever class is requested; the cast to T is unchecked.
            return (T) new BookPagesViewModel(this.context, this.bookId);
        }
    }
}
