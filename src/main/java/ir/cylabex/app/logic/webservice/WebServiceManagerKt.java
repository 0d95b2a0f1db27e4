/*
 * Base URLs, and the HTTP status treated as an invalid token.
 */
package ir.cylabex.app.logic.webservice;

public final class WebServiceManagerKt {
    public static final String WEB_SERVICE_END_POINT = "https://lms.example/";
    /**
     * Read once at class load, and the system property overrides the default.
     */
    public static final String WEB_SERVICE_END_POINT2 = System.getProperty("cylabex.api.baseUrl2", "https://vc.example/");
    public static final int STATUS_CODE_INVALID_TOKEN = 401;
}
