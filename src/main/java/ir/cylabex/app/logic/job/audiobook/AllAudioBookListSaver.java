/*
 * Handles a full-audiobook-list response. The books in the result become AudioBookEntity rows
 * inside one database transaction, and then an AllAudioBookListSuccessEvent goes out on the
 * default EventBus. The event is posted every time onResponse runs, even when the result array is
 * null and nothing is stored. saveBooks derives per-book totals from the audio's multimedia
 * entries before it builds each row.
 */
package ir.cylabex.app.logic.job.audiobook;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.audiobook.AllAudioBookListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.audiobook.AudioBookEntity;

import org.greenrobot.eventbus.EventBus;

final class AllAudioBookListSaver extends Lambda implements Function1 {
    final AllAudioBookListJob job;

    AllAudioBookListSaver(AllAudioBookListJob allAudioBookListJob) {
        super(1);
        this.job = allAudioBookListJob;
    }

    @Override
    public Object invoke(Object p1) {
        onResponse((AllAudioBookListResponseModel) p1);
        return Unit.INSTANCE;
    }

    public final void onResponse(AllAudioBookListResponseModel allAudioBookListResponseModel) {
        Intrinsics.checkNotNullParameter(allAudioBookListResponseModel, "responseModel");
        BookInfo[] result = allAudioBookListResponseModel.getResult();
        if (result != null) {
            AppDatabase.Companion companion = AppDatabase.Companion;
            Context context = this.job.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            AppDatabase instance = companion.getInstance(context);
            // Running every insert in one Room transaction means an exception part way rolls back
            // all of this page's rows.
            instance.runInTransaction(() -> saveBooks(result, instance));
        }
        EventBus.getDefault().post(new AllAudioBookListSuccessEvent(this.job, allAudioBookListResponseModel));
    }

    private static void saveBooks(BookInfo[] bookInfoArr, AppDatabase appDatabase) {
        float size;
        int duration;
        int count;
        Intrinsics.checkNotNullParameter(bookInfoArr, "$it");
        Intrinsics.checkNotNullParameter(appDatabase, "$this_apply");
        for (BookInfo bookInfo : bookInfoArr) {
            Multimedia[] multimediaList;
            BookInfo.Audio audio = bookInfo.getAudio();
            // A book with no audio, or with audio but no multimedia list, is still stored, with
            // zero duration, size and file count.
            if (audio == null || (multimediaList = audio.getMultimediaList()) == null) {
                duration = 0;
                size = 0.0f;
                count = 0;
            } else {
                int totalDuration = 0;
                int multimediaCount = 0;
                float totalSize = 0.0f;
                // A missing size or duration on an entry counts as zero, but the entry is still
                // counted. Sizes 1.5 and null with durations 60 and 30 give size 1.5, duration 90
                // and count 2.
                for (Multimedia multimedia : multimediaList) {
                    Float multimediaSize = multimedia.getSize();
                    totalSize += multimediaSize == null ? 0.0f : multimediaSize.floatValue();
                    Integer multimediaDuration = multimedia.getDuration();
                    totalDuration += multimediaDuration == null ? 0 : multimediaDuration.intValue();
                    multimediaCount++;
                }
                duration = totalDuration;
                size = totalSize;
                count = multimediaCount;
            }
            BookInfo.Audio audio2 = bookInfo.getAudio();
            Integer id = audio2 != null ? audio2.getId() : null;
            String title = bookInfo.getTitle();
            BookInfo.Audio audio3 = bookInfo.getAudio();
            String description = audio3 != null ? audio3.getDescription() : null;
            BookInfo.Audio audio4 = bookInfo.getAudio();
            String announcer = audio4 != null ? audio4.getAnnouncer() : null;
            Multimedia thumbnail = bookInfo.getThumbnail();
            String thumbnailUrl = thumbnail != null ? thumbnail.getUrl() : null;
            // The summed durations are multiplied by 1000 and then widened to long, so a total of
            // 90 gives 90000.
            long durationMillis = (long) (duration * 1000);
            BookInfo.Audio audio5 = bookInfo.getAudio();
            BookInfo.Audio audio6 = bookInfo.getAudio();
            // Size is scaled by 1024*1024 and truncated to long, so 1.5 becomes 1572864. The
            // book's full JSON is kept alongside the extracted columns.
            AudioBookEntity audioBookEntity = new AudioBookEntity(id, title, description, announcer, thumbnailUrl, durationMillis, (long) (size * 1024 * 1024), audio5 != null ? audio5.getPrice() : null, count, audio6 != null ? audio6.getBuy() : null, bookInfo.getDownload(), bookInfo.toJson());
            appDatabase.audioBookDao().insert(audioBookEntity);
        }
    }
}
