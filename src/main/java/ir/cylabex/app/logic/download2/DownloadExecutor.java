package ir.cylabex.app.logic.download2;

import android.net.Uri;

import ir.cylabex.app.logic.download.callback.CancelCheck;
import ir.cylabex.app.logic.download.core.callback.DownloadCallback;
import ir.cylabex.app.logic.download.error.HttpRedirectException;
import ir.cylabex.app.logic.download.source.DownloadSource;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs one DownloadRequest on the calling thread. The body is written to the request's temp file,
 * which a later run resumes with a Range request, and is renamed to the destination at the end.
 * The CancelCheck is polled between buffers.
 */
public final class DownloadExecutor {
    private final DownloadSource source;
    private final DownloadRequest request;
    private final DownloadCallback callback;
    private final CancelCheck cancelCheck;

    public DownloadExecutor(DownloadSource source, DownloadRequest request, DownloadCallback callback, CancelCheck cancelCheck) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(cancelCheck, "cancelCheck");
        this.source = source;
        this.request = request;
        this.callback = callback;
        this.cancelCheck = cancelCheck;
    }

    /**
     * I/O errors are retried after the request's retry interval while decrementRetryTime stays at
     * or above 0. An HTTP status other than 200 or 206 fails at once with that status as the code.
     */
    public final void start() {
        String downloadId = request.getDownloadId();
        request.setDownloadState(DownloadState.RUNNING);
        while (true) {
            try {
                download(downloadId);
                return;
            } catch (IOException e) {
                source.close();
                if (cancelCheck.isCancelled()) {
                    callback.onStopped(downloadId);
                    return;
                }
                if (request.decrementRetryTime() >= 0) {
                    try {
                        Thread.sleep(request.getRetryInterval());
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    continue;
                }
                int code = e instanceof HttpRedirectException ? ((HttpRedirectException) e).getCode() : 0;
                fail(downloadId, code, e.getMessage() != null ? e.getMessage() : e.toString());
                return;
            }
        }
    }

    private void download(String downloadId) throws IOException {
        Uri uri = request.getUri();
        Intrinsics.checkNotNull(uri);
        if (request.getDestinationFilePath() == null) {
            request.setDestinationFileName(source.fetchFileName(uri));
        }
        File tempFile = new File(request.getTempFilePath());
        // What an earlier run left in the temp file is kept, and only the rest is asked for.
        long offset = tempFile.exists() ? tempFile.length() : 0L;
        int code = source.connectAt(uri, offset);
        if (code == 416 && offset > 0) {
            // The range starts past the end of the file, so the temp file is dropped.
            source.close();
            tempFile.delete();
            offset = 0L;
            code = source.connectAt(uri, offset);
        }
        if (code != 200 && code != 206) {
            source.close();
            fail(downloadId, code, "HTTP " + code);
            return;
        }
        // A 200 carries the whole file even when a range was asked for, so writing starts over.
        boolean append = code == 206 && offset > 0;
        long downloaded = append ? offset : 0L;
        long contentLength = source.getContentLength();
        long fileSize = contentLength < 0 ? -1L : contentLength + downloaded;
        callback.onReady(downloadId, fileSize);

        File parent = tempFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long lastProgressTime = 0L;
        InputStream input = source.openStream();
        Intrinsics.checkNotNull(input);
        FileOutputStream output = new FileOutputStream(tempFile, append);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (cancelCheck.isCancelled()) {
                    callback.onStopped(downloadId);
                    return;
                }
                output.write(buffer, 0, read);
                downloaded += read;
                long now = System.currentTimeMillis();
                if (now - lastProgressTime >= request.getProgressInterval()) {
                    lastProgressTime = now;
                    callback.onProgress(downloadId, downloaded, fileSize);
                }
            }
            output.flush();
        } finally {
            output.close();
            source.close();
        }

        File destination = new File(request.getDestinationFilePath());
        if (destination.exists()) {
            destination.delete();
        }
        if (!tempFile.renameTo(destination)) {
            throw new IOException("Cannot rename " + tempFile + " to " + destination);
        }
        request.setDownloadState(DownloadState.SUCCESSFUL);
        callback.onComplete(downloadId, destination.getAbsolutePath());
    }

    private void fail(String downloadId, int code, String message) {
        request.setDownloadState(DownloadState.FAILURE);
        callback.onFailure(downloadId, code, message);
    }
}
