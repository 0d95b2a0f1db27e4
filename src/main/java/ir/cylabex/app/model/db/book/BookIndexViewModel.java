/*
 * Holds, for one book id fixed at construction, the LiveData of that book's index row from the
 * shared app database, so observers get the row again after it changes.
 */
package ir.cylabex.app.model.db.book;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.cylabex.app.model.db.AppDatabase;

public final class BookIndexViewModel extends ViewModel {
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Context context;
        private final int bookId;
        public Factory(Context context, int bookId) {
            super();
            this.context = context;
            this.bookId = bookId;
        }
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; this always builds a BookIndexViewModel for the stored
            // context and book id.
            return (T) new BookIndexViewModel(context,bookId);
        }
    }

    private final LiveData<BookIndexEntity> liveData;

    public LiveData<BookIndexEntity> getLiveData() {
        return liveData;
    }

    public BookIndexViewModel(Context context,int bookId) {
        super();
        liveData = AppDatabase.Companion.getInstance(context).bookIndexDao().load(bookId);
    }
}
