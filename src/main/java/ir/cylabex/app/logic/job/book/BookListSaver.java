/*
 * Stores a fetched page of books in the local database and then posts an AllBookListSuccessEvent
 * with the full response.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.AllBookListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;

import org.greenrobot.eventbus.EventBus;

final class BookListSaver extends Lambda<Unit> implements Function1<AllBookListResponseModel, Unit> {
    final AllBooksJob job;

    /**
     * Inserts each book as its own row. A missing thumbnail stores a null URL, and toJson keeps
     * the full record. A page of 20 books gives 20 inserts.
     */
    private static final void saveBooks(BookInfo[] bookInfoArr, AppDatabase db) {
        Intrinsics.checkNotNullParameter(bookInfoArr, "$it");
        Intrinsics.checkNotNullParameter(db, "$this_apply");
        int length = bookInfoArr.length;
        int i = 0;
        while (i < length) {
            BookInfo bookInfo = bookInfoArr[i];
            i++;
            Multimedia thumbnail = bookInfo.getThumbnail();
            db.bookDao().insert(new BookEntity(
                    bookInfo.getId(),
                    bookInfo.getTitle(),
                    thumbnail == null ? null : thumbnail.getUrl(),
                    bookInfo.getPageCount(),
                    bookInfo.getPrice(),
                    bookInfo.getStartPage(),
                    bookInfo.getDownload(),
                    bookInfo.toJson()
                    ));
        }
    }

    BookListSaver(AllBooksJob allBooksJob) {
        super(1);
        this.job = allBooksJob;
    }

    public final void accept(AllBookListResponseModel responseModel) {
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        final BookInfo[] it = responseModel.getResult();
        // A null result skips storage, but the success event is still posted.
        if (it != null) {
           final AppDatabase db = AppDatabase.Companion.getInstance(job.getApplicationContext());
            // Running all inserts in one transaction commits the page together. An insert that
            // throws rolls the page back, and the exception reaches BaseJob.onRun.
            db.runInTransaction(() -> saveBooks(it, db));

        }
        // Posted after the transaction returns, so subscribers can read the stored rows.
        EventBus.getDefault().post(new AllBookListSuccessEvent(job, responseModel));
    }

    @Override
    public Unit invoke(AllBookListResponseModel responseModel) {
        accept(responseModel);
        return Unit.INSTANCE;
    }
}
