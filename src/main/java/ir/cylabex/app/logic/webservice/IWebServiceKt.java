/*
 * Private constants for a JSON content-type header, a client-version header and a token name.
 */
package ir.cylabex.app.logic.webservice;

public final class IWebServiceKt {
    private static final String CONTENT_TYPE = "Content-Type: application/json";
    private static final String CLIENT_VERSION = "X-Client-Version: Android_152";
    private static final String TOKEN = "token";
}
