/*
 * Helpers for request metadata: a random request ID, a fixed client-version tag and a device
 * description string.
 */
package ir.cylabex.app.logic.webservice.base;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class WebServiceUtilsKt {
    public static final String requestId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return uuid;
    }

    public static final String clientVersion() {
        return "Android_152";
    }

    public static final String refreshFirebaseTokenMetaData() {
        // Joins model, device, display build, hardware and version codename with single spaces,
        // then appends the client version.
        return "" + Build.MODEL + " " + Build.DEVICE + " " + Build.DISPLAY + " " + Build.HARDWARE + " " + Build.VERSION.CODENAME + " " + WebServiceUtilsKt.clientVersion();
    }
}
