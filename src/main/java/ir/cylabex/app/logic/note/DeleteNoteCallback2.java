/*
 * Posts a DeleteNoteSuccessEvent carrying the delete job and its parsed response on the default
 * EventBus; DeleteNoteRequest passes a new one to handleResponse for each reply.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success2.DeleteNoteSuccessEvent;
import ir.cylabex.app.logic.webservice.response.note.DeleteNoteResponseModel;

import org.greenrobot.eventbus.EventBus;

final class DeleteNoteCallback2 extends Lambda implements Function1 {
    final DeleteNoteJob job;

    DeleteNoteCallback2(DeleteNoteJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(DeleteNoteResponseModel responseModel) {
        EventBus.getDefault().post(new DeleteNoteSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // An argument that is not a DeleteNoteResponseModel throws ClassCastException here.
        this.postResult((DeleteNoteResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
