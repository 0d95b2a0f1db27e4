/*
 * IOException thrown when an HTTP redirect cannot be followed, carrying the status code of the
 * response that asked for the redirect.
 */
package ir.cylabex.app.logic.download.error;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class HttpRedirectException extends IOException {
    /**
     * HTTP status supplied by the thrower, such as 301 or 307.
     */
    private final int code;

    public HttpRedirectException(int code, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
