/*
 * Holds the BaseJob and the SendProprietaryCodeResponseModel it produced as one event with fixed
 * references; both go to ResponseEvent and are also kept here, where they set equality, hashing
 * and the text form.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.SendProprietaryCodeResponseModel;

public final class SendProprietaryCodeSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final SendProprietaryCodeResponseModel responseModel;

    /**
     * Both arguments are stored as given; nothing is validated or copied.
     */
    public SendProprietaryCodeSuccessEvent(@NotNull BaseJob job,
                                           @NotNull SendProprietaryCodeResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    /**
     * Hands back the model reference stored by the constructor.
     */
    @NotNull
    public final SendProprietaryCodeResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendProprietaryCodeSuccessEvent)) {
            return false;
        }
        // Two events built from equal jobs and equal models compare equal even if they are
        // different objects.
        SendProprietaryCodeSuccessEvent other = (SendProprietaryCodeSuccessEvent) o;
        if (!Intrinsics.areEqual(this.job, other.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, other.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Job hash 5 and model hash 6 give 5 * 31 + 6 = 161.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "SendProprietaryCodeSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
