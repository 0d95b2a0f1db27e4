/*
 * Value-style event that stores a BaseJob and the GetOrganizationListResponseModel it yielded,
 * after first handing both to ResponseEvent; equality, hashing and the string form all depend only
 * on that pair.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;

public final class GetOrganizationListSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    /**
     * The payload returned by getResponseModel, also passed to ResponseEvent.
     */
    @NotNull
    private final GetOrganizationListResponseModel responseModel;

    public GetOrganizationListSuccessEvent(@NotNull BaseJob job,
                                           @NotNull GetOrganizationListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final GetOrganizationListResponseModel getResponseModel() {
        return this.responseModel;
    }

    /**
     * Equality does not call super.equals and looks only at the two fields declared here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetOrganizationListSuccessEvent)) {
            return false;
        }
        GetOrganizationListSuccessEvent other = (GetOrganizationListSuccessEvent) o;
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
        // With job hash 10 and model hash 1 the result is 311; swapping them gives 41, so the
        // order of the fields matters.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "GetOrganizationListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
