/*
 * Posts an UpdateNoteSuccessEvent carrying the update job and its parsed response on the default
 * EventBus; UpdateNoteRequest passes a new one to handleResponse for each reply.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success2.UpdateNoteSuccessEvent;
import ir.cylabex.app.logic.webservice.response.note.UpdateNoteResponseModel;

import org.greenrobot.eventbus.EventBus;

final class UpdateNoteCallback extends Lambda implements Function1 {
    final UpdateNoteJob job;

    UpdateNoteCallback(UpdateNoteJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(UpdateNoteResponseModel responseModel) {
        EventBus.getDefault().post(new UpdateNoteSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // An argument that is not an UpdateNoteResponseModel throws ClassCastException here.
        this.postResult((UpdateNoteResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
