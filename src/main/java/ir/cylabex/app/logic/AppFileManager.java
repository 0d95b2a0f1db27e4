/*
 * Acts as the app-wide owner of downloaded item files: it registers itself as DownloadManager2's
 * listener, reposts each download update on the default EventBus and, when an audio book or
 * lecture finishes, renames the file to the name stored in the database (a lecture also schedules
 * a LectureAddJob). startDownload stores the item's file name in the background, while on the
 * calling thread it prepares the target file and hands the download to DownloadManager2.
 * loadFileNameCache fills an in-memory map from the same table, and getDownloadInfo reads that map
 * under a lock to pass the cached name to getOrCreate. openItem reads the stored name on a
 * background thread. It opens audio-like items in the floating player, videos in
 * VideoPlayerActivity, and PDFs and images in an outside viewer. When no name exists but the
 * download has finished, it stores a generated name and tries again.
 */
package ir.cylabex.app.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.download.DownloadListener;
import ir.cylabex.app.logic.download.DownloadManager2;
import ir.cylabex.app.logic.download.DownloadState;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.db.filename.FileNameEntity;
import ir.cylabex.app.logic.remote.sync.LectureAddJob;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.player.FloatViewManager;
import ir.cylabex.app.view.player.VideoPlayerActivity;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Starts downloads, caches the stored file names of items and opens downloaded items.
 * Posts every download state change as [AppFileManagerEvent].
 */
public final class AppFileManager implements DownloadListener {
    /**
     * The one holder that builds the shared AppFileManager; the Context passed on its first
     * getInstance call is the one the instance keeps.
     */
    public static final Companion companion = new Companion(null);
    // The same holder under the names Java (Companion) and Kotlin (getInstance) callers use.
    public static final Companion Companion = companion;

    /**
     * Builds the instance on the first call; while an instance exists, the Context of later calls
     * is ignored.
     */
    public static AppFileManager getInstance(Context context) {
        return companion.getInstance(context);
    }

    private final Context context;
    /**
     * Built on first use only, so creating AppFileManager creates no FloatViewManager; openItem
     * reads it on the UI thread for audio-like items.
     */
    private final Lazy<FloatViewManager> floatViewLazy;
    // key is "<itemType>_<itemId>", value is the stored file name
    private final HashMap<String, String> fileNames;

    private final FloatViewManager getFloatViewManager() {
        return floatViewLazy.getValue();
    }

    /**
     * Private so that instances come only through Companion, which makes the listener registration
     * below happen once per held instance.
     */
    private AppFileManager(Context context) {
        this.context = context;
        this.fileNames = new HashMap<>();
        this.floatViewLazy = LazyKt.lazy(new Function0<FloatViewManager>() {
            @Override
            public final FloatViewManager invoke() {
                return new FloatViewManager(getContext());
            }
        });
        // This registration is what routes DownloadManager2's DownloadInfo changes into onUpdate.
        DownloadManager2.companion.getInstance(context).setListener(this);
    }

    /**
     * Entry point for Companion's factory; it only delegates to the private constructor.
     */
    public AppFileManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    @Override
    public void onUpdate(final DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        // Each of the six listed states posts one AppFileManagerEvent carrying the same
        // DownloadInfo; a state not listed posts nothing.
        switch (downloadInfo.getDownloadState()) {
            case READY:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                break;
            case QUEUED:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                break;
            case DOWNLOADING:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                break;
            case FAILED:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                break;
            case CANCELED:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                break;
            case FINISHED:
                EventBus.getDefault().post(new AppFileManagerEvent(downloadInfo));
                // give the downloaded file its stored name
                switch (downloadInfo.getItemType()) {
                    case AUDIO_BOOK:
                        // The work runs off the calling thread because loadSync queries the
                        // database synchronously; extra serves as the item id for the name lookup.
                        AsyncKt.doAsync(downloadInfo, null, new Function1<AnkoAsyncContext<DownloadInfo>, Unit>() {
                            @Override
                            public Unit invoke(AnkoAsyncContext<DownloadInfo> asyncContext) {
                                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                                String extra = downloadInfo.getExtra();
                                // With no extra, or no stored name below, no rename is attempted.
                                if (extra == null) {
                                    return Unit.INSTANCE;
                                }
                                FileNameEntity nameEntity = AppDatabase.Companion.getInstance(AppFileManager.this.getContext()).fileNameDao().loadSync(extra, FileTypeEnum.AUDIO_BOOK.name());
                                if (nameEntity == null) {
                                    return Unit.INSTANCE;
                                }
                                String filename = nameEntity.getFileName();
                                FileUtils.helper.renameItemFile(AppFileManager.this.getContext(), extra, FileTypeEnum.AUDIO_BOOK, filename);
                                return Unit.INSTANCE;
                            }
                        });
                        // Returning here ends onUpdate, so FINISHED never reaches the outer
                        // default.
                        return;
                    case LECTURE:
                        AsyncKt.doAsync(downloadInfo, null, new Function1<AnkoAsyncContext<DownloadInfo>, Unit>() {
                            @Override
                            public Unit invoke(AnkoAsyncContext<DownloadInfo> asyncContext) {
                                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                                String extra = downloadInfo.getExtra();
                                if (extra == null) {
                                    return Unit.INSTANCE;
                                }
                                // The job is scheduled before the name lookup, so a lecture with
                                // no stored name still gets it; extra must parse as an int, or
                                // parseInt throws inside the background task and neither the job
                                // nor the rename happens.
                                new LectureAddJob(JobIdFactory.createJobId(asyncContext), Integer.parseInt(extra)).schedule(AppFileManager.this.getContext());
                                FileNameEntity nameEntity = AppDatabase.Companion.getInstance(AppFileManager.this.getContext()).fileNameDao().loadSync(extra, FileTypeEnum.LECTURE.name());
                                if (nameEntity == null) {
                                    return Unit.INSTANCE;
                                }
                                String filename = nameEntity.getFileName();
                                FileUtils.helper.renameItemFile(AppFileManager.this.getContext(), extra, FileTypeEnum.LECTURE, filename);
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    public final void cancelDownload(String itemId, FileTypeEnum itemType) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // The item is named by its id and the enum's name(), the same pair getDownloadInfo passes
        // to getOrCreate.
        DownloadManager2.companion.getInstance(context).cancel(itemId, itemType.name());
    }

    /**
     * The name insert runs in the background while the download starts on the calling thread, so a
     * FINISHED update that arrives first can find no row and skip the rename.
     */
    public final DownloadInfo startDownload(final DownloadDataModel downloadDataModel) {
        Intrinsics.checkNotNullParameter(downloadDataModel, "downloadDataModel");
        final FileTypeEnum fileType = downloadDataModel.getFileType();
        AsyncKt.doAsync(this, null, new Function1<AnkoAsyncContext<AppFileManager>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<AppFileManager> asyncContext) {
                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                FileTypeEnum fileTypeEnum = fileType;
                // Only these six types get a name row, and a null file name stores nothing; the
                // row's type column takes getItemType(), while file preparation below uses
                // getFileType().
                if (fileTypeEnum == FileTypeEnum.AUDIO_BOOK || fileTypeEnum == FileTypeEnum.LECTURE || fileTypeEnum == FileTypeEnum.COURSE || fileTypeEnum == FileTypeEnum.PDF || fileTypeEnum == FileTypeEnum.VIDEO || fileTypeEnum == FileTypeEnum.IMAGE) {
                    String fileName = downloadDataModel.getFileName();
                    if (fileName != null) {
                        AppDatabase.Companion.getInstance(getContext()).fileNameDao().insert(new FileNameEntity(null, downloadDataModel.getItemId(), downloadDataModel.getItemType(), fileName, 0L));
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // The path string built here is passed to DownloadManager2 as the download target.
        String prepareItemFile = FileUtils.helper.prepareItemFile(context, downloadDataModel.getItemId(), fileType);
        return DownloadManager2.companion.getInstance(context).download(context, downloadDataModel, prepareItemFile);
    }

    public final DownloadInfo getDownloadInfo(String itemId, FileTypeEnum itemType) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        String cachedName;
        synchronized (fileNames) {
            // Example: type VIDEO and id "42" give the key "VIDEO_42"; a miss passes null as the
            // name to getOrCreate. The lock covers only the map read.
            cachedName = fileNames.get(itemType.name() + '_' + itemId);
        }
        return DownloadManager2.companion.getInstance(context).getOrCreate(context, itemId, itemType.name(), cachedName);
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Replaces the whole cache from the database on a background thread; lookups made before it
     * finishes see the previous map, which is empty at first.
     */
    public final void loadFileNameCache() {
        AsyncKt.doAsync(this, null, new Function1<AnkoAsyncContext<AppFileManager>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<AppFileManager> asyncContext) {
                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                // Filling a local map first keeps the lock held only for the swap, so readers
                // never see a half-filled cache.
                HashMap<String, String> loaded = new HashMap<>();
                for (FileNameEntity fileNameEntity : AppDatabase.Companion.getInstance(getContext()).fileNameDao().loadAllSync()) {
                    // Matches the key getDownloadInfo builds only when the stored type equals the
                    // enum's name(), as the insert in openItem writes it.
                    loaded.put(fileNameEntity.getFileType() + '_' + fileNameEntity.getItemId(), fileNameEntity.getFileName());
                }
                synchronized (fileNames) {
                    fileNames.clear();
                    fileNames.putAll(loaded);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Everything runs on a background thread. The floating player and the video player are reached
     * through uiThread, while the PDF and image intents start directly from the background thread.
     * If there is no name row and the download is not FINISHED, nothing happens.
     */
    public final void openItem(final String itemId, final FileTypeEnum itemType, final String itemName) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        AsyncKt.doAsync(this, null, new Function1<AnkoAsyncContext<AppFileManager>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<AppFileManager> asyncContext) {
                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                // The row is loaded twice, once to test that it exists and again to use it.
                if (AppDatabase.Companion.getInstance(getContext()).fileNameDao().loadSync(itemId, itemType.name()) != null) {
                    final FileNameEntity entity = AppDatabase.Companion.getInstance(getContext()).fileNameDao().loadSync(itemId, itemType.name());
                    String filename = entity.getFileName();
                    // AUDIO_BOOK, LECTURE and COURSE all open in the floating player, which gets
                    // the whole entity rather than a path.
                    if (itemType == FileTypeEnum.AUDIO_BOOK || itemType == FileTypeEnum.LECTURE || itemType == FileTypeEnum.COURSE) {
                        AsyncKt.uiThread(asyncContext, new Function1<AppFileManager, Unit>() {
                            @Override
                            public Unit invoke(AppFileManager appFileManager) {
                                Intrinsics.checkNotNullParameter(appFileManager, "it");
                                getFloatViewManager().showFloatView(itemName, entity);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    } else if (itemType == FileTypeEnum.PDF) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The stored name is resolved to a path in the download folder and turned
                        // into a Uri that another app can be granted to read.
                        Uri fileUri = FileUtils.helper.toShareableUri(getContext(), new File(FileUtils.helper.buildDownloadFilePath(getContext(), filename)));
                        intent.setDataAndType(fileUri, "application/pdf");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the stored
                        // Context need not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer app read the shareable Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Context activityContext = getContext();
                        activityContext.startActivity(intent);
                        return Unit.INSTANCE;
                    } else if (itemType == FileTypeEnum.VIDEO) {
                        AsyncKt.uiThread(asyncContext, new Function1<AppFileManager, Unit>() {
                            @Override
                            public Unit invoke(AppFileManager appFileManager) {
                                Intrinsics.checkNotNullParameter(appFileManager, "it");
                                // Runs on the UI thread, and the player gets the entity and the
                                // display name.
                                VideoPlayerActivity.Companion.start(getContext(), entity, itemName);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    } else if (itemType != FileTypeEnum.IMAGE) {
                        return Unit.INSTANCE;
                    } else {
                        Intent imageIntent = new Intent();
                        imageIntent.setAction(Intent.ACTION_VIEW);
                        Uri imageUri = FileUtils.helper.toShareableUri(getContext(), new File(FileUtils.helper.buildDownloadFilePath(getContext(), filename)));
                        imageIntent.setDataAndType(imageUri, "image/jpg");
                        // Same flags as the PDF branch, for the same reasons.
                        imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Context activityContext = getContext();
                        activityContext.startActivity(imageIntent);
                        return Unit.INSTANCE;
                    }
                } else if (getDownloadInfo(itemId, itemType).getDownloadState() == DownloadState.FINISHED) {
                    // the file is downloaded but has no stored name yet: store one and open again
                    AsyncKt.doAsync(asyncContext, null, new Function1<AnkoAsyncContext<AnkoAsyncContext<AppFileManager>>, Unit>() {
                        @Override
                        public Unit invoke(AnkoAsyncContext<AnkoAsyncContext<AppFileManager>> innerContext) {
                            Intrinsics.checkNotNullParameter(innerContext, "$this$doAsync");
                            FileTypeEnum type = itemType;
                            if (type == FileTypeEnum.AUDIO_BOOK || type == FileTypeEnum.LECTURE || type == FileTypeEnum.COURSE || type == FileTypeEnum.PDF || type == FileTypeEnum.VIDEO || type == FileTypeEnum.IMAGE) {
                                // The generated name comes from the id and a numeric type from
                                // JobIdFactory.typeFromName; after the insert, the repeated
                                // openItem call finds the row and takes the opening branches
                                // above.
                                String createFileName2 = FileUtils.helper.createFileName2(itemId, JobIdFactory.typeFromName(type.name()));
                                AppDatabase.Companion.getInstance(getContext()).fileNameDao().insert(new FileNameEntity(null, itemId, type.name(), createFileName2, 0L));
                                openItem(itemId, type, itemName);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * openItem with its default argument: bit 4 of mask leaves itemName empty.
     */
    public static void openItem(AppFileManager manager, String itemId, FileTypeEnum itemType, String itemName, int mask, Object marker) {
        // Example: mask 4 or 5 has the value 4 set, so itemName becomes ""; mask 0 or 1 keeps the
        // name passed in.
        if ((mask & 4) != 0) {
            itemName = "";
        }
        manager.openItem(itemId, itemType, itemName);
    }

    /**
     * Supplies the factory that SingletonHolder runs once under its lock to build the instance.
     */
    public static final class Companion extends SingletonHolder<AppFileManager, Context> {
        private Companion() {
            super(new Function1<Context, AppFileManager>() {
                @Override
                public AppFileManager invoke(Context context) {
                    return new AppFileManager(context, (DefaultConstructorMarker) null);
                }
            });
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
