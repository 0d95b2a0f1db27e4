package ir.cylabex.app.logic.webservice.base;

import d.z.d.DefaultConstructorMarker;
import d.z.d.Intrinsics;

import f.JavaNetCookieJar;
import f.OkHttpClient;
import f.i0.HttpLoggingInterceptor;

import i.Retrofit;
import i.o.a.GsonConverterFactory;
import i.o.b.ScalarsConverterFactory;

import ir.cylabex.app.logic.webservice.IWebService;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

/**
 * Each manager builds its own OkHttpClient and cookie store, so cookies are never shared between
 * endpoints.
 */
public abstract class BaseWebServiceManager {

    public static final Companion Companion = new Companion(null);
    private final IWebService iWebService;
    private final OkHttpClient httpClient;

    public BaseWebServiceManager(String webServiceEndPoint) {
        Intrinsics.e(webServiceEndPoint, "webServiceEndPoint");

        // createAdapter reads httpClient, so it must be assigned first. Reordering would hand over
        // a null client.
        httpClient = Companion.createHttpClient();

        // One IWebService proxy per manager, bound to that manager's base URL.
        Object service = createAdapter(webServiceEndPoint).d(IWebService.class);
        Intrinsics.d(service, "createAdapter(webServiceEndPoint).create(IWebService::class.java)");
        iWebService = (IWebService) service;
    }

    private Retrofit createAdapter(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .b(baseUrl)
                .f(httpClient)
                .a(ScalarsConverterFactory.d())
                .a(GsonConverterFactory.d())
                .d();
        Intrinsics.d(retrofit, "Builder()\n                .baseUrl(choice)\n                .client(httpClient)\n                .addConverterFactory(ScalarsConverterFactory.create())\n                .addConverterFactory(GsonConverterFactory.create())\n                .build()");
        return retrofit;
    }

    public final IWebService getIWebService() {
        return iWebService;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a fresh client on every call, with a new in-memory CookieManager.
         */
        public final OkHttpClient createHttpClient() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            CookieManager cookieManager = new CookieManager();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE, so the interceptor logs nothing.
            loggingInterceptor.d(HttpLoggingInterceptor.Level.NONE);
            httpClient.e().add(loggingInterceptor);
            OkHttpClient.Builder clientBuilder = httpClient.c(new JavaNetCookieJar(cookieManager));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Timeouts are given in seconds: one of 10 s and two of 30 s.
            clientBuilder.b(10L, timeUnit).f(30L, timeUnit).h(30L, timeUnit);
            OkHttpClient client = httpClient.a();
            Intrinsics.d(client, "httpClient.build()");
            return client;
        }
    }
}
