/*
 * Builds, for each subclass instance, an OkHttp client and a Retrofit implementation of
 * IWebService bound to the base URL the subclass passes in. The order inside the constructor
 * matters: httpClient must be assigned before createAdapter runs, because the Retrofit builder
 * reads that field. Each createHttpClient call yields a fresh client with its own in-memory
 * CookieManager, so cookies are not shared between managers.
 */
package ir.cylabex.app.logic.webservice.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import ir.cylabex.app.logic.webservice.IWebService;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

public abstract class BaseWebServiceManager {

    public static final Companion Companion = new Companion(null);

    // Static form for Kotlin callers that write BaseWebServiceManager.createHttpClient().
    public static OkHttpClient createHttpClient() {
        // Delegates to the Companion, so both forms return a new, independent client.
        return Companion.createHttpClient();
    }
    private final IWebService iWebService;
    private final OkHttpClient httpClient;

    public BaseWebServiceManager(String webServiceEndPoint) {
        Intrinsics.checkNotNullParameter(webServiceEndPoint, "webServiceEndPoint");

        httpClient = Companion.createHttpClient();

        // Retrofit generates the IWebService implementation here. If the base URL is malformed or
        // lacks a trailing slash, Retrofit throws at this point.
        Object service = createAdapter(webServiceEndPoint).create(IWebService.class);
        Intrinsics.checkNotNullExpressionValue(service, "createAdapter(webServiceEndPoint).create(IWebService::class.java)");
        iWebService = (IWebService) service;
    }

    private Retrofit createAdapter(String baseUrl) {
        // Scalars is registered before Gson, and Retrofit tries converters in order. A
        // Call<String> such as adobeConnectLogin's therefore gets the raw body text rather than a
        // JSON parse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n                .baseUrl(choice)\n                .client(httpClient)\n                .addConverterFactory(ScalarsConverterFactory.create())\n                .addConverterFactory(GsonConverterFactory.create())\n                .build()");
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
         * Each call creates a new CookieManager. Sessions set by cookies live only as long as the
         * returned client.
         */
        public final OkHttpClient createHttpClient() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            CookieManager cookieManager = new CookieManager();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE keeps the interceptor in the chain but logs nothing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClient.interceptors().add(loggingInterceptor);
            // cookieJar returns the same builder, so clientBuilder and httpClient name one object,
            // and the timeouts below apply to the built client.
            OkHttpClient.Builder clientBuilder = httpClient.cookieJar(new JavaNetCookieJar(cookieManager));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Ten seconds to connect, and thirty seconds each for reads and writes.
            clientBuilder.connectTimeout(10L, timeUnit).readTimeout(30L, timeUnit).writeTimeout(30L, timeUnit);
            OkHttpClient client = httpClient.build();
            Intrinsics.checkNotNullExpressionValue(client, "httpClient.build()");
            return client;
        }
    }
}
