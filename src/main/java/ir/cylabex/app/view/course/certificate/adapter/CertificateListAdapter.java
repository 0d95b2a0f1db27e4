/*
 * Creates the row views for a certificate list and hands each one the two callbacks stored here.
 * The callbacks are read only when a view holder is created, and the holder keeps them in final
 * fields. They must therefore be set before rows are made, because changing them later does not
 * reach rows that already exist.
 */
package ir.cylabex.app.view.course.certificate.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.course.CourseCallback;
import ir.cylabex.app.view.course.certificate.IDownloadItemCertificateCallback;
import ir.cylabex.app.view.course.certificate.dataholder.CertificateDataHolder;
import ir.cylabex.app.view.course.certificate.viewholder.CertificateViewHolder;

public final class CertificateListAdapter extends PrimeAdapter {

    private CourseCallback courseCallback;
    /**
     * Either callback may stay null, since the view holder checks each one before use.
     */
    private IDownloadItemCertificateCallback iDownloadItemCertificateCallback;

    /**
     * @param clazz The class related to the item in dataset.
     * @return Proper [PrimeViewHolder] for the clazz.
     */
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> clazz) {
        // Only CertificateDataHolder items are supported, and any other class yields null.
        if (Intrinsics.areEqual(clazz, CertificateDataHolder.class)) {
            return new CertificateViewHolder(this, courseCallback, iDownloadItemCertificateCallback);
        }
        return null;
    }

    public final CourseCallback getCourseCallback() {
        return courseCallback;
    }

    public final void setCourseCallback(CourseCallback courseCallback) {
        this.courseCallback = courseCallback;
    }

    public final IDownloadItemCertificateCallback getIDownloadItemCertificateCallback() {
        return iDownloadItemCertificateCallback;
    }

    public final void setIDownloadItemCertificateCallback(IDownloadItemCertificateCallback iDownloadItemCertificateCallback) {
        this.iDownloadItemCertificateCallback = iDownloadItemCertificateCallback;
    }
}
