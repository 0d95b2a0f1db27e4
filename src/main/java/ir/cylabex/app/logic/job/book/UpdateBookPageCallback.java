/*
 * Handles a successful page-update reply in two steps. If the reply holds a page, its markdown
 * content plus footer is converted by MarkdownConverter and inserted through bookPageDao as a
 * BookPageEntity keyed by book id and page id. It then posts an UpdateBookPageSuccessEvent with
 * the job and response. Writing to the database first means subscribers reacting to the event can
 * already read the stored page.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.book.UpdateBookPageSuccessEvent;
import ir.cylabex.app.logic.webservice.response.book.BookPagesResponseModel;
import ir.cylabex.app.logic.webservice.response.book.UpdateBookPageResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.book.BookPageEntity;
import ir.cylabex.app.view.book.core.MarkdownConverter;

import org.greenrobot.eventbus.EventBus;

final class UpdateBookPageCallback extends Lambda implements Function1 {
	final UpdateBookPageJob job;

	UpdateBookPageCallback(UpdateBookPageJob job) {
		super(1);
		this.job = job;
	}

	// Stores the returned page in the local database, then posts the response.
	public final void onResponse(UpdateBookPageResponseModel responseModel) {
		Context context = job.getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
		AppDatabase instance = AppDatabase.Companion.getInstance(context);
		BookPagesResponseModel.BookPage page = responseModel.getResult();
		// With no page in the result, nothing is written, but the success event is still posted
		// below.
		if (page != null) {
			String content = page.getContent();
			// A null content becomes an empty string, so the converter always receives text; the
			// footer is passed as returned, possibly null.
			String html = MarkdownConverter.INSTANCE.convert(content != null ? content : "", page.getFooter());
			BaseDao table = instance.bookPageDao();
			Integer bookId = page.getBookId();
			// Book id and page id must be present; if either is null the call throws here, nothing
			// is inserted and the event is not posted.
			Intrinsics.checkNotNull(bookId);
			int bookIdValue = bookId;
			Integer pageId = page.getId();
			Intrinsics.checkNotNull(pageId);
			int pageIdValue = pageId;
			// Page number and show flag stay nullable and are stored exactly as the server sent
			// them.
			Integer pageNumber = page.getPageNumber();
			Boolean show = page.getShow();
			table.insert(new BookPageEntity(bookIdValue, pageIdValue, pageNumber, html, show));
		}
		EventBus bus = EventBus.getDefault();
		Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
		bus.post(new UpdateBookPageSuccessEvent(this.job, responseModel));
	}

	@Override
	public Object invoke(Object p1) {
		this.onResponse((UpdateBookPageResponseModel)p1);
		return Unit.INSTANCE;
	}
}
