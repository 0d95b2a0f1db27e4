/*
 * Supplies the "statusCode" and "message" keys shared by the response models that extend it.
 * Subclasses pass mask 3 so both values start null, and Gson then fills them by reflection from
 * the JSON.
 */
package ir.cylabex.app.logic.webservice.response.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public abstract class BaseResponseModel {
    @SerializedName("message")
    @Nullable
    private final String message;
    @SerializedName("statusCode")
    @Nullable
    private final Integer statusCode;

    public BaseResponseModel() {
        this(null, null, 3, null);
    }

    public BaseResponseModel(Integer statusCode, String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls statusCode and bit 2 nulls message; mask 3 nulls both, and mask 2 keeps only
        // the given statusCode.
        this((mask & 1) != 0 ? null : statusCode, (mask & 2) != 0 ? null : message);
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public BaseResponseModel(@Nullable Integer statusCode, @Nullable String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
