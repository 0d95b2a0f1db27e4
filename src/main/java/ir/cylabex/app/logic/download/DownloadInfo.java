/*
 * Tracks the state of one item's download: fixed identity fields (item id, item type, download id
 * and a derived key) plus a mutable URL, path, state, sizes, progress, error and extra text.
 * DownloadManager2 creates one per item and keeps it in its static map. Its job callback then
 * updates state, sizes, progress and exception through the setters and hands the same object to
 * the listener. equals, hashCode and toString cover every field except the derived key.
 */
package ir.cylabex.app.logic.download;

import ir.cylabex.app.model.db.download.FileTypeEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadInfo {

    private final String itemId;
    private final FileTypeEnum itemType;
    /**
     * Id generated by DownloadManager2.getOrCreate; it keys that manager's downloadInfos map and
     * becomes the job id of the DownloadJob that download creates.
     */
    private final String downloadId;
    private String downloadUrl;
    private String downloadPath;
    private DownloadState downloadState;
    private long fileSize;
    private long downloadedSize;
    /**
     * Whole percent written by the manager's callback, from downloaded and total bytes, and set to
     * 100 on completion.
     */
    private int downloadProgress;
    /**
     * Stays null until the manager's onFailure stores an exception.
     */
    private Exception exception;
    private String extra;
    /**
     * Computed once in the constructor from item type and item id, so no setter changes it, and it
     * is left out of equals and hashCode.
     */
    private final String key;

    public DownloadInfo(String itemId, FileTypeEnum itemType, String downloadId, String downloadUrl, String downloadPath, DownloadState downloadState, long fileSize, long downloadedSize, int downloadProgress, Exception exception, String extra) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(downloadPath, "downloadPath");
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        this.itemId = itemId;
        this.itemType = itemType;
        this.downloadId = downloadId;
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        this.downloadState = downloadState;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.downloadProgress = downloadProgress;
        this.exception = exception;
        this.extra = extra;
        // Concatenation uses the enum's toString, so for item id 42 the key is the type text
        // followed by _42, the same layout DownloadManager2 builds for downloadIdsByKey.
        this.key = itemType + "_" + itemId;
    }

    /**
     * Each set bit of mask replaces the matching trailing argument with its default value.
     */
    public DownloadInfo(String itemId, FileTypeEnum itemType, String downloadId, String downloadUrl, String downloadPath, DownloadState downloadState, long fileSize, long downloadedSize, int downloadProgress, Exception exception, String extra, int mask, DefaultConstructorMarker marker) {
        // DownloadManager2.getOrCreate passes mask 1984, which is 0x400+0x200+0x100+0x80+0x40.
        // That zeroes both sizes and the progress and nulls the exception and extra, while 0x20 is
        // clear, so the given state is kept.
        this(itemId, itemType, downloadId, downloadUrl, downloadPath,
                (mask & 0x20) != 0 ? DownloadState.NOT_STARTED : downloadState,
                (mask & 0x40) != 0 ? 0L : fileSize,
                (mask & 0x80) != 0 ? 0L : downloadedSize,
                (mask & 0x100) != 0 ? 0 : downloadProgress,
                (mask & 0x200) != 0 ? null : exception,
                (mask & 0x400) != 0 ? null : extra);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getDownloadId() {
        return this.downloadId;
    }

    public final int getDownloadProgress() {
        return this.downloadProgress;
    }

    public final DownloadState getDownloadState() {
        return this.downloadState;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final FileTypeEnum getItemType() {
        return this.itemType;
    }

    // Names the view code reads: getId is the item id, getFileType the item type.
    public final String getId() {
        return this.itemId;
    }

    public final FileTypeEnum getFileType() {
        return this.itemType;
    }

    public final DownloadState getState() {
        return this.downloadState;
    }

    public final int getProgress() {
        return this.downloadProgress;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    /**
     * Compares all eleven constructor fields; key is skipped because it follows from itemId and
     * itemType.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        return Intrinsics.areEqual(this.itemId, downloadInfo.itemId) && this.itemType == downloadInfo.itemType && Intrinsics.areEqual(this.downloadId, downloadInfo.downloadId) && Intrinsics.areEqual(this.downloadUrl, downloadInfo.downloadUrl) && Intrinsics.areEqual(this.downloadPath, downloadInfo.downloadPath) && this.downloadState == downloadInfo.downloadState && this.fileSize == downloadInfo.fileSize && this.downloadedSize == downloadInfo.downloadedSize && this.downloadProgress == downloadInfo.downloadProgress && Intrinsics.areEqual(this.exception, downloadInfo.exception) && Intrinsics.areEqual(this.extra, downloadInfo.extra);
    }

    /**
     * Combines the same fields as equals with factor 31 and treats a null exception or extra as 0.
     * Because most of these fields have setters, the hash changes after a setter call, and a
     * hash-based set that held the object before the change no longer finds it.
     */
    public int hashCode() {
        return (((((((((((((((((((this.itemId.hashCode() * 31) + this.itemType.hashCode()) * 31) + this.downloadId.hashCode()) * 31) + this.downloadUrl.hashCode()) * 31) + this.downloadPath.hashCode()) * 31) + this.downloadState.hashCode()) * 31) + Long.hashCode(this.fileSize)) * 31) + Long.hashCode(this.downloadedSize)) * 31) + this.downloadProgress) * 31) + (this.exception == null ? 0 : this.exception.hashCode())) * 31) + (this.extra != null ? this.extra.hashCode() : 0);
    }

    public final void setDownloadPath(String downloadPath) {
        Intrinsics.checkNotNullParameter(downloadPath, "<set-?>");
        this.downloadPath = downloadPath;
    }

    public final void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public final void setDownloadState(DownloadState downloadState) {
        Intrinsics.checkNotNullParameter(downloadState, "<set-?>");
        this.downloadState = downloadState;
    }

    public final void setDownloadUrl(String downloadUrl) {
        Intrinsics.checkNotNullParameter(downloadUrl, "<set-?>");
        this.downloadUrl = downloadUrl;
    }

    public final void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public final void setException(Exception exception) {
        this.exception = exception;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String toString() {
        return "DownloadInfo(itemId=" + this.itemId + ", itemType=" + this.itemType + ", downloadId=" + this.downloadId + ", downloadUrl=" + this.downloadUrl + ", downloadPath=" + this.downloadPath + ", downloadState=" + this.downloadState + ", fileSize=" + this.fileSize + ", downloadedSize=" + this.downloadedSize + ", downloadProgress=" + this.downloadProgress + ", exception=" + this.exception + ", extra=" + this.extra + ')';
    }
}
