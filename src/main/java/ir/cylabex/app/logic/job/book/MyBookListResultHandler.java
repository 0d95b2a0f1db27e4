/*
 * Stores the books returned for the user's list and announces them. onResponse inserts each
 * BookInfo of the result as a MyBookEntity inside one runInTransaction call. It then posts
 * MyBookHistoryListSuccessEvent with the job and the full model, whether or not a result was
 * present. invoke casts the untyped argument and returns Unit.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.MyBookHistoryListSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.logic.webservice.response.book.MyBookListResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.db.mybook.MyBookEntity;

import org.greenrobot.eventbus.EventBus;

 final class MyBookListResultHandler extends Lambda implements Function1 {
    final MyBookListJob job;

    MyBookListResultHandler(MyBookListJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Called only from the runInTransaction lambda in onResponse, and it inserts one row per book
     * in array order. Example: an array of two books gives two insert calls.
     */
    private static final void insertMyBooks(BookInfo[] books, AppDatabase database) {
        Intrinsics.checkNotNullParameter(books, "$it");
        Intrinsics.checkNotNullParameter(database, "$this_apply");
        BookInfo[] bookArray = books;
        int count = books.length;

        for (int index = 0; index < count; ++index) {
            BookInfo it = bookArray[index];
            // The first entity argument is null for every row, the thumbnail URL is null when a
            // book has no thumbnail, and the whole book is stored serialized by toJson.
            database.myBookDao().insert(new MyBookEntity(null, it.getId(), it.getTitle(), it.getThumbnail() == null ? null : it.getThumbnail().getUrl(), it.getPageCount(), it.getPrice(), it.getStartPage(), it.getDownload(), it.toJson()));
        }

    }

    public final void onResponse(final MyBookListResponseModel responseModel) {
        final BookInfo[] it = responseModel.getResult();
        // A null result skips the database, while an empty array still makes the transaction call
        // but inserts nothing.
        if (it != null) {
            BaseJob baseJob = this.job;
            DatabaseInstanceBuilder builder = AppDatabase.Companion;
            Context context = baseJob.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            final AppDatabase database = builder.getInstance(context);
            database.runInTransaction(() -> insertMyBooks(it, database));
        }

        // Posted in every case, and only after the transaction call has returned when one was
        // made.
        EventBus.getDefault().post(new MyBookHistoryListSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        this.onResponse((MyBookListResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
