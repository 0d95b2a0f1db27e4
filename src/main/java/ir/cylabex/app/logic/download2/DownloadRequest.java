/*
 * Holds the settings and mutable state of one download: its id, retry count and intervals, target
 * directory and file path, source URI, state and creation time. A static initializer fixes the
 * public Downloads directory as the default target, and the mask constructor fills defaults for
 * any arguments it is told to skip. The setters check their input: a URI must be http or https, a
 * file path may not be an existing directory, and a file name is joined to the directory with
 * parent folders created. Equality and hashing cover all nine instance fields.
 */
package ir.cylabex.app.logic.download2;

import android.net.Uri;
import android.os.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class DownloadRequest {

    public static final Companion Companion = new Companion(null);
    /**
     * Resolved once when the class loads and used as the destinationDirectory default when mask
     * bit 16 is set.
     */
    private static final String downloadDirectory;
    private final String downloadId;
    /**
     * Remaining retries, lowered by decrementRetryTime; the mask constructor defaults it to 5.
     */
    private int retryTime;
    private long retryInterval;
    private long progressInterval;
    private final String destinationDirectory;
    private DownloadState downloadState;
    private Uri uri;
    /**
     * May stay null until setDestinationFileName or setDestinationFilePath assigns it; mask bit
     * 128 forces null.
     */
    private String destinationFilePath;
    /**
     * With mask bit 256 set it takes System.currentTimeMillis() at construction.
     */
    private final long timestamp;

    static {
        String absolutePath = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // If the Downloads path is null, this throws during class loading, so no instance can be
        // created.
        Intrinsics.checkNotNull(absolutePath);
        downloadDirectory = absolutePath;
    }

    public DownloadRequest(String downloadId, int retryTime, long retryInterval,
                           long progressInterval, String destinationDirectory, DownloadState downloadState,
                           Uri uri, String destinationFilePath, long timestamp) {
        // uri and destinationFilePath may be null; the other three reference arguments throw if
        // null.
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        Intrinsics.checkNotNullParameter(destinationDirectory, "destinationDirectory");
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        this.downloadId = downloadId;
        this.retryTime = retryTime;
        this.retryInterval = retryInterval;
        this.progressInterval = progressInterval;
        this.destinationDirectory = destinationDirectory;
        this.downloadState = downloadState;
        this.uri = uri;
        this.destinationFilePath = destinationFilePath;
        this.timestamp = timestamp;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public DownloadRequest(String downloadId, int retryTime, long retryInterval, long progressInterval, String destinationDirectory, DownloadState downloadState, Uri uri, String destinationFilePath, long timestamp, int mask, DefaultConstructorMarker marker) {
        // downloadId has no default because bit 1 is never tested. Example: mask 6 (bits 2 and 4)
        // gives retryTime 5 and retryInterval 2000, while every other field comes from the
        // arguments.
        this(downloadId, (mask & 2) != 0 ? 5 : retryTime, (mask & 4) != 0 ? 2000L : retryInterval, (mask & 8) != 0 ? 500L : progressInterval, (mask & 16) != 0 ? downloadDirectory : destinationDirectory, (mask & 32) != 0 ? DownloadState.PENDING : downloadState, (mask & 64) != 0 ? null : uri, (mask & 128) == 0 ? destinationFilePath : null, (mask & 256) != 0 ? System.currentTimeMillis() : timestamp);
    }

    public final void setDestinationFilePath(String destinationFilePath) {
        Intrinsics.checkNotNullParameter(destinationFilePath, "destinationFilePath");
        // Only an existing directory is rejected; a path that does not exist yet passes, because
        // isDirectory returns false for it.
        if (new File(destinationFilePath).isDirectory()) {
            throw new IllegalArgumentException("destinationFilePath cannot be a directory");
        }
        this.destinationFilePath = destinationFilePath;
    }

    public final String getDestinationFilePath() {
        return this.destinationFilePath;
    }

    public final String getDownloadId() {
        return this.downloadId;
    }

    public final DownloadState getDownloadState() {
        return this.downloadState;
    }

    public final long getProgressInterval() {
        return this.progressInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadRequest)) {
            return false;
        }
        DownloadRequest downloadRequest = (DownloadRequest) other;
        // All nine fields must match; areEqual treats two nulls as equal for uri and
        // destinationFilePath.
        if (!Intrinsics.areEqual(this.downloadId, downloadRequest.downloadId) || this.retryTime != downloadRequest.retryTime || this.retryInterval != downloadRequest.retryInterval || this.progressInterval != downloadRequest.progressInterval || !Intrinsics.areEqual(this.destinationDirectory, downloadRequest.destinationDirectory) || this.downloadState != downloadRequest.downloadState || !Intrinsics.areEqual(this.uri, downloadRequest.uri) || !Intrinsics.areEqual(this.destinationFilePath, downloadRequest.destinationFilePath) || this.timestamp != downloadRequest.timestamp) {
            return false;
        }
        return true;
    }

    public final long getRetryInterval() {
        return this.retryInterval;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final int decrementRetryTime() {
        // There is no lower bound: starting from 0 the call returns -1, so callers decide when
        // retries are used up.
        int remaining = this.retryTime - 1;
        this.retryTime = remaining;
        return remaining;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the same fields as equals, with a null uri or
        // path adding 0. Because retryTime, state, uri and path can change, the hash changes after
        // a setter or decrementRetryTime runs.
        int result = ((((((((this.downloadId.hashCode() * 31) + this.retryTime) * 31) + Long.hashCode(this.retryInterval)) * 31) + Long.hashCode(this.progressInterval)) * 31) + this.destinationDirectory.hashCode()) * 31;
        int stateHash = this.downloadState.hashCode();
        int withState = (result + stateHash) * 31;
        Uri uri = this.uri;
        int pathHash = 0;
        int withUri = (withState + (uri == null ? 0 : uri.hashCode())) * 31;
        String path = this.destinationFilePath;
        if (path != null) {
            pathHash = path.hashCode();
        }
        return (withUri + pathHash) * 31 + Long.hashCode(this.timestamp);
    }

    public final void setDownloadState(DownloadState downloadState) {
        Intrinsics.checkNotNullParameter(downloadState, "<set-?>");
        this.downloadState = downloadState;
    }

    public final String getTempFilePath() {
        // If no path has been set, string concatenation gives "null.tmp".
        return this.destinationFilePath + ".tmp";
    }

    public final void setDestinationFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Prevents a doubled separator: a directory ending in "/" gets none added, otherwise
        // File.separator is inserted, so directory "d" and name "a.bin" give "d/a.bin".
        String sep = StringsKt.endsWith(this.destinationDirectory, "/", false) ? "" : File.separator;
        this.destinationFilePath = this.destinationDirectory + sep + fileName;
        Intrinsics.checkNotNull(this.destinationFilePath);
        File file = new File(this.destinationFilePath);
        // Any missing parent folders of the joined path are created, including intermediate ones,
        // through mkdirs.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    public final void setUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String scheme = uri.getScheme();
        // The comparison is case-sensitive, so "HTTP" is rejected, and a URI with a null scheme
        // also fails.
        if (!Intrinsics.areEqual("http", scheme) && !Intrinsics.areEqual("https", scheme)) {
            throw new IllegalArgumentException("url should start with http or https");
        }
        this.uri = uri;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        // Delegating means a parsed string goes through the same http/https check as a Uri.
        setUri(uri);
    }

    @Override
    public String toString() {
        return "DownloadRequest(downloadId=" + this.downloadId + ", retryTime=" + this.retryTime + ", retryInterval=" + this.retryInterval + ", progressInterval=" + this.progressInterval + ", destinationDirectory=" + this.destinationDirectory + ", downloadState=" + this.downloadState + ", uri=" + this.uri + ", destinationFilePath=" + this.destinationFilePath + ", timestamp=" + this.timestamp + ')';
    }

    /**
     * Has no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
