/*
 * Lets a certificate row report a download tap with its course id.
 */
package ir.cylabex.app.view.course.certificate;

import ir.cylabex.app.logic.download.DownloadDataModel;

public interface IDownloadItemCertificateCallback {

    void onDownloadClicked(DownloadDataModel downloadDataModel, long courseId);
}
