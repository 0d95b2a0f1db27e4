/*
 * Runs with the book pages response. It converts each page's content and footer with
 * MarkdownConverter and stores all pages as BookPageEntity rows inside one runInTransaction call.
 * It then posts BookPagesSuccessEvent and schedules a BookIndexJob, plus a MyBookAddJob when the
 * job's addToMyBooks flag is set. The follow-up jobs get ids from JobIdFactory based on this job.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.BookPagesSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookPagesResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.db.book.BookPageEntity;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.book.core.MarkdownConverter;

import org.greenrobot.eventbus.EventBus;

 final class BookPagesResponseHandler extends Lambda implements Function1 {
    final BookPagesJob job;

    BookPagesResponseHandler(BookPagesJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Called only from the runInTransaction lambda in onResponse, with the response array, the
     * database and the job whose bookId tags every row.
     */
    private static final void insertPages(BookPagesResponseModel.BookPage[] pages, AppDatabase database, BookPagesJob pagesJob) {
        // Null arguments fail here, before any insert is made.
        Intrinsics.checkNotNullParameter(pages, "$it");
        Intrinsics.checkNotNullParameter(database, "$this_apply");
        Intrinsics.checkNotNullParameter(pagesJob, "this$0");
        BookPagesResponseModel.BookPage[] pageArray = pages;
        int count = pages.length;

        for (int index = 0; index < count; ++index) {
            BookPagesResponseModel.BookPage page = pageArray[index];
            // A null content becomes an empty string before conversion, while the footer is passed
            // as given.
            String content = MarkdownConverter.INSTANCE.convert(page.getContent() == null ? "" : page.getContent(), page.getFooter());
            BaseDao dao = (BaseDao) database.bookPageDao();
            int bookId = pagesJob.getBookId();
            Integer pageId = page.getId();
            // A page without an id throws here, and the pages after it in the array are then not
            // inserted.
            Intrinsics.checkNotNull(pageId);
            // Each row takes its book id from the job, not from the response, and keeps the page's
            // own id, number and show flag.
            dao.insert(new BookPageEntity(bookId, pageId, page.getPageNumber(), content, page.getShow()));
        }

    }

    public final void onResponse(final BookPagesResponseModel responseModel) {
        final BookPagesResponseModel.BookPage[] it = responseModel.getResult();
        // A null result skips the database, but the event and the follow-up jobs below still
        // happen.
        if (it != null) {
            final BookPagesJob pagesJob = (BookPagesJob) this.job;
            DatabaseInstanceBuilder builder = AppDatabase.Companion;
            Context context = pagesJob.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            final AppDatabase database = builder.getInstance(context);
            // All pages are written through a single runInTransaction call rather than one
            // transaction per insert.
            database.runInTransaction(() -> insertPages(it, database, pagesJob));
        }

        // The event is posted before either follow-up job is scheduled.
        EventBus.getDefault().post(new BookPagesSuccessEvent(this.job, responseModel));
        // A BookIndexJob is scheduled whenever this handler runs, whether or not pages were
        // returned.
        BaseJob nextJob = new BookIndexJob(JobIdFactory.create(this.job), this.job.getBookId());
        Context appContext = this.job.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
        nextJob.schedule(appContext);
        // The one-argument-shorter constructors leave this flag true, so by default the book is
        // also added to the user's list.
        if (BookPagesJob.isAddToMyBooks(this.job)) {
            nextJob = new MyBookAddJob(JobIdFactory.create(this.job), this.job.getBookId());
            appContext = this.job.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
            nextJob.schedule(appContext);
        }

    }

    @Override
    public Object invoke(Object responseModel) {
        this.onResponse((BookPagesResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
