/*
 * Handles an audiobook-history response. Each book is stored as a MyAudioBookEntity inside one
 * database transaction, and then a MyAudioBookHistoryListSuccessEvent goes out on the default
 * EventBus. The event is posted even when the result array is null and nothing was stored.
 */
package ir.cylabex.app.logic.job.audiobook;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.audiobook.MyAudioBookHistoryListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.audiobook.MyAudioBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity;

import org.greenrobot.eventbus.EventBus;

final class MyAudioBookListSaver extends Lambda implements Function1 {
    final MyAudioBookHistoryJob job;

    MyAudioBookListSaver(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        super(1);
        this.job = myAudioBookHistoryJob;
    }

    @Override
    public Object invoke(Object p1) {
        onResponse((MyAudioBookListResponseModel) p1);
        return Unit.INSTANCE;
    }

    public final void onResponse(MyAudioBookListResponseModel myAudioBookListResponseModel) {
        BookInfo[] result = myAudioBookListResponseModel.getResult();
        if (result != null) {
            AppDatabase.Companion companion = AppDatabase.Companion;
            Context context = this.job.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            AppDatabase instance = companion.getInstance(context);
            // The lambda captures the non-null result. An empty array still opens a transaction
            // but inserts nothing, and an exception inside it rolls back the whole page.
            instance.runInTransaction(() -> saveBooks(result, instance));
        }
        EventBus.getDefault().post(new MyAudioBookHistoryListSuccessEvent(this.job, myAudioBookListResponseModel));
    }

    private static void saveBooks(BookInfo[] bookInfoArr, AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(bookInfoArr, "$it");
        Intrinsics.checkNotNullParameter(appDatabase, "$this_apply");
        for (BookInfo bookInfo : bookInfoArr) {
            BaseDao myAudioBookDao = appDatabase.myAudioBookDao();
            Multimedia thumbnail = bookInfo.getThumbnail();
            // The first constructor argument is null for every row. The book id, title, thumbnail
            // URL (null when there is no thumbnail), price, download value and full JSON fill the
            // rest.
            myAudioBookDao.insert(new MyAudioBookEntity(null, bookInfo.getId(), bookInfo.getTitle(), thumbnail == null ? null : thumbnail.getUrl(), bookInfo.getPrice(), bookInfo.getDownload(), bookInfo.toJson()));
        }
    }
}
