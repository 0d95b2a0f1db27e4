/*
 * Queues download jobs on a single-consumer job queue and tracks each item's download through two
 * static maps: item key to download id, and download id to DownloadInfo. getOrCreate finds or
 * builds the info, and download marks it QUEUED and enqueues a DownloadJob whose id is the
 * download id. The inner JobCallback receives job events, updates the matching info and forwards
 * it to the one registered listener. cancel looks the id up by item key and cancels the jobs
 * tagged with it. A single instance is reached through the companion, a SingletonHolder given
 * ManagerFactory.
 */
package ir.cylabex.app.logic.download;

import android.content.Context;

import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.birbit.android.jobqueue.config.Configuration;

import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.download.core.callback.DownloadCallback;
import ir.cylabex.app.logic.download.error.HttpRedirectException;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.tools.util.JobIdFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class that enqueues new download jobs and keeps a map of download ids and their download information
 */
public final class DownloadManager2 {

    public static final DownloadManagerCompanion companion = new DownloadManagerCompanion(null);
    /**
     * saves the download id of each item key
     */
    private static final Map<String, String> downloadIdsByKey = new ConcurrentHashMap<>();
    /**
     * save download information of each id
     */
    private static final Map<String, DownloadInfo> downloadInfos = new ConcurrentHashMap<>();
    /**
     * queue for running all download jobs
     */
    private JobManager queue;
    /**
     * callback for receiving any updated event of download job
     */
    private final JobCallback callback;
    /**
     * listener for sending any updated event of download job
     */
    private DownloadListener listener;

    public static final class DownloadManagerCompanion extends SingletonHolder<DownloadManager2, Context> {
        private DownloadManagerCompanion() {
            // ManagerFactory is the creator handed to SingletonHolder, and it calls this class's
            // constructor with a Context.
            super(ManagerFactory.INSTANCE);
        }

        /**
         * Returns the static map itself rather than a copy, so callers see and can change live
         * entries.
         */
        public final Map<String, DownloadInfo> getDownloadInfos() {
            return DownloadManager2.getDownloadInfos();
        }

        public DownloadManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static final Map getDownloadInfos() {
        return downloadInfos;
    }

    public static final DownloadListener getListener(DownloadManager2 manager) {
        return manager.listener;
    }

    /**
     * Completion handler for cancel. It marks the info CANCELED and notifies the listener whatever
     * the CancelResult reports, because result is never read.
     */
    private static final void cancelDownload(DownloadManager2 manager, String downloadId, CancelResult result) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(downloadId, "$this_apply");
        manager.callback.onCancel(downloadId);
    }

    private DownloadManager2(Context context) {
        // A minimum and maximum of one consumer means queued download jobs run one at a time.
        Configuration configuration = new Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(1)
                .loadFactor(20)
                .consumerKeepAlive(300)
                .build();
        Intrinsics.checkNotNullExpressionValue(configuration, "Builder(context)\n                .minConsumerCount(1) // always keep at least one consumer alive\n                .maxConsumerCount(1) // up to 1 consumers at a time\n                .loadFactor(20) // 20 jobs per consumer\n                .consumerKeepAlive(300) // wait 5 minute\n                .build()");
        this.queue = new JobManager(configuration);
        // This single JobCallback is handed to every DownloadJob that download creates.
        this.callback = new JobCallback();
    }

    public DownloadManager2(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public final DownloadCallback enqueueJob(BaseJob job) {
        Intrinsics.checkNotNullParameter(job, "job");
        // The job is added in the background, and the return value gives the caller the manager's
        // callback.
        this.queue.addJobInBackground(job);
        return this.callback;
    }

    public final DownloadInfo download(Context context, DownloadDataModel downloadDataModel, String downloadPath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadDataModel, "downloadDataModel");
        Intrinsics.checkNotNullParameter(downloadPath, "downloadPath");
        // Mask 8 makes extra null, so a newly created info gets its starting state from the
        // item-file check.
        DownloadInfo info = getOrCreate(this, context, downloadDataModel.getItemId(), downloadDataModel.getItemType(), null, 8, null);
        info.setDownloadUrl(downloadDataModel.getDownloadUrl());
        info.setDownloadPath(downloadPath);
        // QUEUED replaces whatever state the info had, including FINISHED from the file check, so
        // calling download again queues the item again.
        info.setDownloadState(DownloadState.QUEUED);
        // The job id is the info's download id, the same id that keys downloadInfos and that
        // cancel uses as the tag.
        enqueueJob(new DownloadJob(info.getDownloadId(), downloadDataModel, downloadPath, this.callback));
        DownloadListener listener = this.listener;
        if (listener != null) {
            // The listener gets the QUEUED info at once, without waiting for the queue to run the
            // job.
            listener.onUpdate(info);
        }
        return info;
    }

    public final void cancel(String itemId, String itemType) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // Items never passed through getOrCreate have no id here and are ignored. The key layout
        // must match the one getOrCreate builds.
        String downloadId = downloadIdsByKey.get(itemType + '_' + itemId);
        if (downloadId != null) {
            // Cancellation runs in the background, and its completion handler marks the info
            // CANCELED.
            this.queue.cancelJobsInBackground(result -> cancelDownload(this, downloadId, result), TagConstraint.ANY, downloadId);
        }
    }

    /**
     * instantiate {@link DownloadInfo} for new input item or gets old instance if exists in {@link #downloadInfos}
     * @param context the context for creating new instance of {@link DownloadInfo}
     * @param itemId the id of downloadable item
     * @param itemType the type of downloadable item
     * @param extra additional information about downloadable item
     * @return new or old instance of {@link DownloadInfo} for input
     */
    public final DownloadInfo getOrCreate(
            Context context,
            String itemId,
            String itemType,
            String extra
    ) {
        DownloadInfo existInfo;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");

        // try to find a download info exist for item
        String existKey = downloadIdsByKey.get(itemType + '_' + itemId);
        // A key whose id has no info falls through and is remapped to a fresh id. On the found
        // path extra is ignored and the stored state is returned unchanged.
        if (existKey != null && downloadInfos.containsKey(existKey)) {
            existInfo = downloadInfos.get(existKey);
            Intrinsics.checkNotNull(existInfo);
            return existInfo;
        }

        // there is not any download info associates to item, so create new one
        String createdId = JobIdFactory.generate(this);
        // The new id overwrites any older mapping for this key. For the state, a null extra checks
        // itemFileExists by item id and type; otherwise downloadFileExists is asked about extra.
        // Either match gives FINISHED, and no match gives NOT_STARTED.
        downloadIdsByKey.put(itemType + '_' + itemId, createdId);
        // check for existing download: if found passed directly to finished state
        DownloadState state = (extra == null
                ? FileUtils.helper.itemFileExists(context, itemId, FileTypeEnum.valueOf(itemType))
                : FileUtils.helper.downloadFileExists(context, extra))
                ? DownloadState.FINISHED : DownloadState.NOT_STARTED;
        // valueOf throws IllegalArgumentException for an itemType naming no constant. URL and path
        // start empty until download sets them, and mask 1984 zeroes sizes and progress and nulls
        // exception and extra while keeping the chosen state.
        existInfo = new DownloadInfo(itemId, FileTypeEnum.valueOf(itemType), createdId, "", "", state,
                0L, 0L, 0, null, null,
                1984, null);
        downloadInfos.put(createdId, existInfo);
        return existInfo;
    }

    public static DownloadInfo getOrCreate(
            DownloadManager2 downloadManager2,
            Context context,
            String itemId,
            String itemType,
            String extra,
            int mask,
            Object marker
    ) {
        // Bit 8 drops the given extra, and download passes mask 8.
        if ((mask & 8) != 0) {
            extra = null;
        }
        return downloadManager2.getOrCreate(context, itemId, itemType, extra);
    }

    /**
     * Replaces any earlier listener, since only one is kept, and while none is set updates are
     * dropped.
     */
    public final void setListener(DownloadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Updates the download information on every event of a download job and passes it to the listener
     */
    private final class JobCallback implements DownloadCallback {

        @Override
        public void onProgress(String downloadId, long downloadedSize, long fileSize) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            // An event whose id has no info is ignored, and every handler below does the same.
            DownloadInfo info = DownloadManager2.companion.getDownloadInfos().get(downloadId);
            if (info != null) {
                DownloadManager2 manager = DownloadManager2.this;
                info.setDownloadState(DownloadState.DOWNLOADING);
                info.setDownloadedSize(downloadedSize);
                double downloaded = downloadedSize;
                double total = fileSize;
                info.setDownloadProgress((int) (downloaded * 100 / total));
                DownloadListener listener = getListener(manager);
                if (listener != null) {
                    listener.onUpdate(info);
                }
            }
        }

        @Override
        public void onComplete(String downloadId, String filePath) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            DownloadInfo info = DownloadManager2.companion.getDownloadInfos().get(downloadId);
            if (info != null) {
                DownloadManager2 manager = DownloadManager2.this;
                info.setDownloadState(DownloadState.FINISHED);
                info.setDownloadProgress(100);
                DownloadListener listener = getListener(manager);
                if (listener != null) {
                    listener.onUpdate(info);
                }
            }
        }

        @Override
        public void onReady(String downloadId, long fileSize) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            DownloadInfo info = DownloadManager2.companion.getDownloadInfos().get(downloadId);
            if (info != null) {
                DownloadManager2 manager = DownloadManager2.this;
                info.setDownloadState(DownloadState.READY);
                info.setFileSize(fileSize);
                DownloadListener listener = getListener(manager);
                if (listener != null) {
                    listener.onUpdate(info);
                }
            }
        }

        @Override
        public void onFailure(String downloadId, int code, String errMsg) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            Intrinsics.checkNotNullParameter(errMsg, "errMsg");
            DownloadInfo info = DownloadManager2.companion.getDownloadInfos().get(downloadId);
            if (info != null) {
                DownloadManager2 manager = DownloadManager2.this;
                info.setDownloadState(DownloadState.FAILED);
                info.setException(new HttpRedirectException(code, errMsg));
                DownloadListener listener = getListener(manager);
                if (listener != null) {
                    listener.onUpdate(info);
                }
            }
        }

        @Override
        public void onStopped(String downloadId) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        }

        /**
         * Reached from cancel's completion handler; it sets CANCELED and notifies the listener.
         */
        public void onCancel(String downloadId) {
            Intrinsics.checkNotNullParameter(downloadId, "downloadId");
            DownloadInfo info = DownloadManager2.companion.getDownloadInfos().get(downloadId);
            if (info != null) {
                DownloadManager2 manager = DownloadManager2.this;
                info.setDownloadState(DownloadState.CANCELED);
                DownloadListener listener = getListener(manager);
                if (listener != null) {
                    listener.onUpdate(info);
                }
            }
        }
    }
}
