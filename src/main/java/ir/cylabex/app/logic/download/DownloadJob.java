/*
 * Runs one download as a queued job, keeping the request data model, the target path and the
 * callback. When the queue calls doWork, the job builds a DownloadRequest, a new OkHttp-based
 * source and a DownloadExecutor, then starts the executor. The job passes itself to the executor
 * as its CancelCheck. Scheduling goes through the DownloadManager2 singleton, which queues a fresh
 * copy rather than this instance.
 */
package ir.cylabex.app.logic.download;

import android.content.Context;

import ir.cylabex.app.logic.download2.DownloadExecutor;
import ir.cylabex.app.logic.download2.DownloadRequest;
import ir.cylabex.app.logic.download.callback.CancelCheck;
import ir.cylabex.app.logic.download.core.callback.DownloadCallback;
import ir.cylabex.app.logic.download.source.OkHttpDownloadSource;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.job.JobPriority;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class DownloadJob extends BaseJob implements CancelCheck {

    private final DownloadDataModel dataModel;
    /**
     * Null until StartDownload runs; each run replaces it with a new executor.
     */
    private DownloadExecutor executor;
    private final String downloadPath;
    private final DownloadCallback downloadCallback;

    public DownloadJob(String jobId, DownloadDataModel dataModel, String downloadPath, DownloadCallback downloadCallback) {
        super(jobId, JobPriority.NORMAL, false, 4, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(dataModel, "downloadDataModel");
        Intrinsics.checkNotNullParameter(downloadPath, "downloadPath");
        Intrinsics.checkNotNullParameter(downloadCallback, "downloadCallback");
        this.dataModel = dataModel;
        this.downloadPath = downloadPath;
        this.downloadCallback = downloadCallback;
    }

    /**
     * These static accessors let the inner StartDownload class read and set the job's private
     * fields.
     */
    public static final DownloadCallback getDownloadCallback(DownloadJob job) {
        return job.downloadCallback;
    }

    public static final DownloadDataModel getDataModel(DownloadJob job) {
        return job.dataModel;
    }

    public static final DownloadExecutor getExecutor(DownloadJob job) {
        return job.executor;
    }

    public static final String getDownloadPath(DownloadJob job) {
        return job.downloadPath;
    }

    public static final void setExecutor(DownloadJob job, DownloadExecutor executor) {
        job.executor = executor;
    }

    @Override
    public void doWork() {
        // The download itself is started by StartDownload, handed here as the work block.
        withNetworkDefaults(this, false, new StartDownload(), 1, null);
    }

    @Override
    protected void onCancel(int code, Throwable error) {
    }

    @Override
    public void schedule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Queues copy() rather than this, so the queued job starts with no executor; the returned
        // callback is ignored.
        DownloadManager2.companion.getInstance(context).enqueueJob(copy());
    }

    @Override
    public BaseJob copy() {
        // The copy shares the same data model and callback objects and keeps the job id, which
        // DownloadManager2.download sets to the info's download id.
        return new DownloadJob(getJobId(), this.dataModel, this.downloadPath, this.downloadCallback);
    }

    /**
     * Builds the download request and starts a new executor for it.
     */
    private final class StartDownload extends Lambda implements Function0 {
        StartDownload() {
            super(0);
        }

        @Override
        public Object invoke() {
            invoke2();
            return Unit.INSTANCE;
        }

        public void invoke2() {
            // The request takes the job id, which for jobs made by DownloadManager2.download is
            // the DownloadInfo's download id.
            DownloadRequest request = new DownloadRequest(DownloadJob.this.getJobId(), 0, 0L, 0L, null, null, null, null, 0L, 510, null);
            DownloadJob job = DownloadJob.this;
            // getDownloadUrl throws UninitializedPropertyAccessException if the data model's URL
            // was never set.
            request.setUrl(getDataModel(job).getDownloadUrl());
            request.setDestinationFilePath(getDownloadPath(job));
            OkHttpDownloadSource.Factory factory = OkHttpDownloadSource.FACTORY;
            // A new OkHttpClient is built on every run, so jobs share no connection pool.
            OkHttpClient client = new OkHttpClient.Builder().build();
            Intrinsics.checkNotNullExpressionValue(client, "Builder().build()");
            OkHttpDownloadSource okHttpDownloadSource = factory.create(client);
            // The job itself is passed as the CancelCheck, and the callback is the one given at
            // construction.
            setExecutor(DownloadJob.this, new DownloadExecutor(okHttpDownloadSource, request, getDownloadCallback(DownloadJob.this), DownloadJob.this));
            DownloadExecutor executor = getExecutor(DownloadJob.this);
            if (executor != null) {
                executor.start();
            }
        }
    }
}
