/*
 * Wraps the user profile returned by the server: the JSON "result" object maps onto the shared
 * base User type and is exposed through getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.User;

public final class GetUserInfoResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final User result;

    public GetUserInfoResponseModel() {
        this((User) null, 1, (DefaultConstructorMarker) null);
    }

    public GetUserInfoResponseModel(User user) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = user;
    }

    public final User getResult() {
        return this.result;
    }

    /**
     * Mask 1 substitutes null for the user. The no-argument constructor relies on this to start
     * empty.
     */
    public GetUserInfoResponseModel(User user, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : user);
    }
}
