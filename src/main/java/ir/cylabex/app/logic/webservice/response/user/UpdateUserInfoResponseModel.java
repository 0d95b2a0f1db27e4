/*
 * Wraps the user profile the server returns after an update: the JSON "result" object maps onto
 * the shared base User type, read through getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.User;

public final class UpdateUserInfoResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final User result;

    public UpdateUserInfoResponseModel() {
        this((User) null, 1, (DefaultConstructorMarker) null);
    }

    public UpdateUserInfoResponseModel(User user) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = user;
    }

    public final User getResult() {
        return this.result;
    }

    public UpdateUserInfoResponseModel(User user, int mask, DefaultConstructorMarker marker) {
        // Mask 1 substitutes null for the user. The no-argument constructor relies on this to
        // start empty.
        this((mask & 1) != 0 ? null : user);
    }
}
