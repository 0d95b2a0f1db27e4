package ir.cylabex.app.logic.note;

import d.s;
import d.z.c.l;
import d.z.d.j_2;

import ir.cylabex.app.logic.event.success2.DeleteNoteSuccessEvent;
import ir.cylabex.app.logic.webservice.response.note.DeleteNoteResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Handler passed to handleResponse; posts DeleteNoteSuccessEvent carrying the job, so its noteId
 * reaches subscribers.
 */
final class DeleteNoteCallback2 extends j_2 implements l {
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
        // Other argument types throw ClassCastException.
        this.postResult((DeleteNoteResponseModel) responseModel);
        return s.a;
    }
}
