/*
 * Saves the server's latest-version details into PreferenceManager, then announces them with a
 * GetClientVersionSuccessEvent on the default EventBus. ClientVersionJob passes it to
 * handleResponse, which invokes it with the parsed model.
 */
package ir.cylabex.app.logic.clientversion;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.version.GetClientVersionSuccessEvent;
import ir.cylabex.app.logic.webservice.response.version.GetClientVersionResponseModel;
import ir.cylabex.app.model.pref.PreferenceManager;

import org.greenrobot.eventbus.EventBus;

final class ClientVersionResultHandler extends Lambda implements Function1 {

    final ClientVersionJob job;

    ClientVersionResultHandler(ClientVersionJob job) {
        super(1);

        this.job = job;
    }

    public final void handleResponse(GetClientVersionResponseModel responseModel) {

        Context context = job.getApplicationContext();
        PreferenceManager manager = PreferenceManager.Companion.getInstance(context);
        // The link, version name and message are written even when the model or its result is
        // null, so a missing result clears stored values to null.
        manager.setLatestVersionUpdateLink(responseModel == null || (responseModel.getResult()) == null ? null : responseModel.getResult().getUpdateLink());
        manager.setLatestVersionName(responseModel == null || (responseModel.getResult()) == null ? null : responseModel.getResult().getLatestVersionName());
        manager.setVersionMessage(responseModel == null || (responseModel.getResult()) == null ? null : responseModel.getResult().getMessage());
        // The version type comes from the model itself, not its result, and keeps its old value
        // when the model is null.
        if (responseModel != null) {
            manager.setClientVersionType(responseModel.getClientVersionType());
        }

        // The event is posted even for a null model.
        EventBus.getDefault().post(new GetClientVersionSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        handleResponse((GetClientVersionResponseModel) p1);

        return Unit.INSTANCE;
    }

}
