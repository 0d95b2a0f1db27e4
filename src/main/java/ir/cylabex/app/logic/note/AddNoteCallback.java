/*
 * Posts an AddNoteSuccessEvent carrying the add-note job and its parsed response on the default
 * EventBus; AddNoteRequest passes a new one to handleResponse for each reply.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success2.AddNoteSuccessEvent;
import ir.cylabex.app.logic.webservice.response.note.AddNoteResponseModel;

import org.greenrobot.eventbus.EventBus;

final class AddNoteCallback extends Lambda implements Function1 {
    final AddNoteJob job;

    AddNoteCallback(AddNoteJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(AddNoteResponseModel responseModel) {
        EventBus.getDefault().post(new AddNoteSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // An argument that is not an AddNoteResponseModel throws ClassCastException here.
        this.postResult((AddNoteResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
