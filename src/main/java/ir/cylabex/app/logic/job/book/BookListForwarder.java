/*
 * Passes the book list body from the untokened request on to the shared saver.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;

final class BookListForwarder extends Lambda<Unit> implements Function1<AllBookListResponseModel, Unit> {
    final Function1<AllBookListResponseModel, Unit> saveBooks;

    BookListForwarder(Function1<? super AllBookListResponseModel, Unit> function1) {
        super(1);
        this.saveBooks = (Function1<AllBookListResponseModel, Unit>) function1;
    }

    public final void accept(AllBookListResponseModel responseModel) {
        // handleResponse calls back only with a non-null body, so this check does not fail on that
        // path.
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        saveBooks.invoke(responseModel);
    }

    @Override
    public Unit invoke(AllBookListResponseModel responseModel) {
        accept(responseModel);
        return Unit.INSTANCE;
    }
}
