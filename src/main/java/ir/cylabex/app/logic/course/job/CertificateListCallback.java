/*
 * Turns a parsed certificate-list response into a GetCertificateListSuccessEvent on the default
 * EventBus. The event is tagged with the originating CertificateListJob so subscribers can match
 * it to their request.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.GetCertificateListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.GetCertificateListResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the certificate list result back through the event bus.
 */
final class CertificateListCallback extends Lambda implements Function1 {

    final CertificateListJob job;

    CertificateListCallback(CertificateListJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Posts one new event per call, passing the response model through unchanged.
     */
    public final void postResult(GetCertificateListResponseModel responseModel) {
        EventBus.getDefault()
                .post(new GetCertificateListSuccessEvent(
                        job, responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than a GetCertificateListResponseModel fails the cast, and
        // Unit.INSTANCE satisfies the Function1 return.
        postResult((GetCertificateListResponseModel) obj);
        return Unit.INSTANCE;
    }

}
