/*
 * Turns a parsed certificate-build response into a CertificateBuildSuccessEvent on the default
 * EventBus. The event carries the job that made the request, so subscribers can tell which request
 * it answers.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.CertificateBuildSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.CertificateBuildResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the certificate build result back through the event bus.
 */
final class CertificateBuildCallback extends Lambda implements Function1 {

    final CertificateBuildJob job;

    CertificateBuildCallback(CertificateBuildJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Each call posts a new event with the response model passed through exactly as received.
     */
    public final void postResult(CertificateBuildResponseModel responseModel) {
        EventBus.getDefault()
                .post(new CertificateBuildSuccessEvent(job,
                        responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for any other argument type, and Unit.INSTANCE fills
        // the Function1 return slot.
        postResult((CertificateBuildResponseModel) obj);
        return Unit.INSTANCE;
    }

}
