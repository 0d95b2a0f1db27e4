/*
 * Singleton client for the second base URL, WEB_SERVICE_END_POINT2. The base class builds its
 * Retrofit service during construction.
 */
package ir.cylabex.app.logic.webservice;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import ir.cylabex.app.logic.webservice.base.BaseWebServiceManager;

public final class WebServiceManager2 extends BaseWebServiceManager {

    public static final WebServiceManager2 INSTANCE = new WebServiceManager2();

    private WebServiceManager2() {
        super(WebServiceManagerKt.WEB_SERVICE_END_POINT2);
    }

    /**
     * Rejects null arguments through Kotlin's parameter checks, then returns a Call that has not
     * been executed. The caller must enqueue or execute it.
     */
    public final Call<String> adobeConnectLogin(String className, String login, String password) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        return getIWebService().adobeConnectLogin(className, login, password);
    }

}
