/*
 * Posts a GetAllNoteSuccessEvent carrying the fetch job and its parsed response on the default
 * EventBus; GetAllNoteRequest passes a new one to handleResponse for each reply.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success2.GetAllNoteSuccessEvent;
import ir.cylabex.app.logic.webservice.response.note.GetAllNoteResponseModel;

import org.greenrobot.eventbus.EventBus;

final class GetAllNoteCallback extends Lambda implements Function1 {
    final GetAllNoteJob job;

    GetAllNoteCallback(GetAllNoteJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(GetAllNoteResponseModel responseModel) {
        EventBus.getDefault().post(new GetAllNoteSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // An argument that is not a GetAllNoteResponseModel throws ClassCastException here.
        this.postResult((GetAllNoteResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
