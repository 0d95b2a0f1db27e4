/*
 * Success callback for BookIndexJob. It stores the returned index in the local database and then
 * posts a BookIndexSuccessEvent.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.BookIndexSuccessEvent;
import ir.cylabex.app.logic.webservice.response.book.BookIndexResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookIndexEntity;

import org.greenrobot.eventbus.EventBus;

final class BookIndexSaver extends Lambda<Unit> implements Function1<BookIndexResponseModel, Unit> {
    final BookIndexJob job;

    BookIndexSaver(BookIndexJob bookIndexJob) {
        super(1);
        this.job = bookIndexJob;
    }

    public final void accept(BookIndexResponseModel responseModel) {
        // Nothing is stored when the result is null, but the success event below is still posted.
        if (responseModel.getResult() != null) {

            // The row is built from null, the job's bookId and the index serialized as JSON.
            AppDatabase.Companion.getInstance(job.getApplicationContext())
                    .bookIndexDao()
                    .insert(new BookIndexEntity(null,
                    BookIndexJob.getBookId(job),
                    responseModel.bookIndexToJson()));
        }
        EventBus.getDefault().post(new BookIndexSuccessEvent(job, responseModel));
    }

    @Override
    public Unit invoke(BookIndexResponseModel responseModel) {
        accept(responseModel);
        return Unit.INSTANCE;
    }
}
