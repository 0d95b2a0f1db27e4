/*
 * Runs with the parsed book info response. When a result is present it saves the book to the local
 * database as a BookEntity. In every case it then posts a BookInfoSuccessEvent carrying the job
 * and the full model on the default EventBus. invoke is the Function1 entry, which casts the
 * untyped argument and returns Unit.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.BookInfoSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.logic.webservice.response.book.BookInfoResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.db.book.BookEntity;

import org.greenrobot.eventbus.EventBus;

 final class BookInfoResponseHandler extends Lambda implements Function1 {
    final BookInfoJob job;

    BookInfoResponseHandler(BookInfoJob job) {
        super(1);
        this.job = job;
    }

    /**
     * A null result skips the database write, but the success event is still posted, so
     * subscribers must check the model themselves.
     */
    public final void onResponse(final BookInfoResponseModel responseModel) {
        BookInfo it = responseModel.getResult();
        if (it != null) {
            BaseJob baseJob = this.job;
            DatabaseInstanceBuilder builder = AppDatabase.Companion;
            Context context = baseJob.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // The entity is built from the result's fields. The thumbnail URL is used only when a
            // thumbnail exists and is null otherwise, and the whole result is stored serialized by
            // toJson.
            AppDatabase database = builder.getInstance(context);
            ((BaseDao) database.bookDao()).insert(new BookEntity(it.getId(), it.getTitle(), it.getThumbnail() == null ? null : it.getThumbnail().getUrl(), it.getPageCount(), it.getPrice(), it.getStartPage(), it.getDownload(), it.toJson()));
        }

        // Posted only after the insert call has returned.
        EventBus.getDefault().post(new BookInfoSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        this.onResponse((BookInfoResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
