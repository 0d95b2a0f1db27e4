/*
 * Wraps one DownloadInfo as a JobEvent keyed by that download's key, so subscribers can tell which
 * download an update is about; equality and hashing depend only on the wrapped DownloadInfo.
 */
package ir.cylabex.app.logic;

import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.event.base.JobEvent;

import kotlin.jvm.internal.Intrinsics;

public final class AppFileManagerEvent extends JobEvent {
    private final DownloadInfo downloadInfo;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFileManagerEvent)) {
            return false;
        }
        // Two events are equal when their DownloadInfo values are equal; the JobEvent key is not
        // compared.
        return !(!Intrinsics.areEqual(this.downloadInfo, ((AppFileManagerEvent) obj).downloadInfo));
    }

    public final DownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    @Override
    public int hashCode() {
        // Taken from downloadInfo alone, which keeps it consistent with equals.
        return this.downloadInfo.hashCode();
    }

    @Override
    public String toString() {
        return "AppFileManagerEvent(downloadInfo=" + this.downloadInfo + ')';
    }

    public AppFileManagerEvent(DownloadInfo downloadInfo) {
        super(downloadInfo.getKey());
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        this.downloadInfo = downloadInfo;
    }
}
