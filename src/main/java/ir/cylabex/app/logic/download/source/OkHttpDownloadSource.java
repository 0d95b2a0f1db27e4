/*
 * Fetches a URI over OkHttp and follows up to five redirects per call, either to work out a file
 * name from the final URL and the Content-Disposition header, or to open a ranged connection whose
 * body is exposed as a stream. connectAt stores its response in a field, and getContentLength,
 * openStream and close all read that stored response, so connectAt must come first; before it they
 * return -1, return null or do nothing. Both fetchFileName and connectAt reset the shared redirect
 * counter before calling fetch, which recurses once per redirect.
 */
package ir.cylabex.app.logic.download.source;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.cylabex.app.logic.download2.FileNameUtils;
import ir.cylabex.app.logic.download.error.HttpRedirectException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class OkHttpDownloadSource implements DownloadSource {
    /**
     * Factory.create rejects a null client, while passing null to the public marker constructor
     * builds a default client instead.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * Number of redirects still allowed in the current call; each entry point sets it to 5, and
     * fetch decrements it once per redirect.
     */
    private final AtomicInteger redirectsLeft = new AtomicInteger();
    private final OkHttpClient client;

    /**
     * Response from the last connectAt, read by getContentLength, openStream and close.
     */
    private Response response;

    private OkHttpDownloadSource(OkHttpClient client) {
        // A null client is replaced by a default one with a 20 s connect timeout and 25 s read and
        // write timeouts.
        this.client = client == null ? createClient() : client;
    }

    public OkHttpDownloadSource(OkHttpClient client, DefaultConstructorMarker marker) {
        this(client);
    }

    private OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(25000L, TimeUnit.MILLISECONDS)
                .writeTimeout(25000L, TimeUnit.MILLISECONDS)
                .build();
        Intrinsics.checkNotNullExpressionValue(client, "Builder()\n                .connectTimeout(DownloadUtils.DEFAULT_CONNECT_TIMEOUT.toLong(), MILLISECONDS)\n                .readTimeout(DownloadUtils.DEFAULT_READ_TIMEOUT.toLong(), MILLISECONDS)\n                .writeTimeout(DownloadUtils.DEFAULT_WRITE_TIMEOUT.toLong(), MILLISECONDS)\n                .build()");
        return client;
    }


    // Follows 301/302/303/307 redirects until the redirect budget is used up.
    private Response fetch(OkHttpClient okHttpClient, Uri uri, long offset) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
        // Only a positive offset adds a Range header for the bytes from offset to the end, so
        // offset 1000 sends bytes=1000-. Identity encoding keeps the server from compressing the
        // body, so the offset counts raw file bytes.
        if (offset > 0) {
            requestBuilder
                    .header("Accept-Encoding", "identity")
                    .header("Range", "bytes=" + offset + "-")
                    .build();
        }
        Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestBuilder.build()));
        int code = response.code();
        // Only these four statuses are followed; any other code, including errors, goes back to
        // the caller unchanged.
        if (code == 307 || code == 301 || code == 302 || code == 303) {
            // The body of a redirect is never used, so it is closed before the call moves on.
            response.close();
            // Starting from 5, redirects one to five bring the budget down to 0 and are followed;
            // a sixth takes it to -1 and throws.
            if (this.redirectsLeft.decrementAndGet() < 0) {
                throw new HttpRedirectException(code, "redirects too many times");
            }
            String location = response.header("Location");
            // A relative Location is resolved against the URL of the request that was redirected;
            // a missing or unusable one gives null.
            HttpUrl redirectUrl = location == null ? null : response.request().url().resolve(location);
            if (redirectUrl == null) {
                throw new HttpRedirectException(code, "redirect without a usable location");
            }
            Uri redirectUri = Uri.parse(redirectUrl.toString());
            Intrinsics.checkNotNullExpressionValue(redirectUri, "parse(redirectUrl)");
            // The same offset is passed on, so the Range header is sent again to the new location.
            return fetch(okHttpClient, redirectUri, offset);
        }
        Intrinsics.checkNotNullExpressionValue(response, "response");

        //noinspection ConstantConditions
        return response;
    }

    @Override
    public String fetchFileName(Uri uri) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // A fresh budget keeps earlier calls from using up this call's redirects.
        this.redirectsLeft.set(5);

        //noinspection ConstantConditions
        Response response = fetch(this.client, uri, 0);
        // This is the URL after any redirects, so the name comes from the final location.
        String urlStr = response.request().url().toString();

        Intrinsics.checkNotNullExpressionValue(urlStr, "response.request().url().toString()");
        String contentDisposition = response.header("Content-Disposition");

        //noinspection ConstantConditions
        response.close();

        // Without a Content-Disposition header the name is derived from the URL.
        return FileNameUtils.INSTANCE.resolveFileName(urlStr, contentDisposition == null ? "" : contentDisposition);
    }

    @Override
    public long getContentLength() {
        // Before connectAt there is no response, so the method returns -1 for an unknown length,
        // which is also what OkHttp returns when the server sends no length. For a ranged response
        // the value covers only the remaining bytes.
        if (this.response == null) {
            return -1;
        }
        Response response = this.response;
        Intrinsics.checkNotNull(response);
        ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);

        //noinspection ConstantConditions
        return body.contentLength();
    }

    @Override
    public InputStream openStream() {
        // Returns null before connectAt; otherwise the stream reads the stored response body,
        // which close releases.
        if (this.response == null) {
            return null;
        }
        Response response = this.response;
        Intrinsics.checkNotNull(response);
        ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);
        return body.byteStream();
    }

    @Override
    public void close() {
        if (this.response != null) {

            //noinspection ConstantConditions
            this.response.close();
        }
    }

    @Override
    public int connectAt(Uri uri, long offset) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.redirectsLeft.set(5);
        // Replaces the stored response that the stream and length accessors read. The status, such
        // as 206 for an honoured range or 200 for the whole file, tells the caller which one it
        // got.
        this.response = fetch(this.client, uri, offset);
        Response response = this.response;

        //noinspection ConstantConditions
        return response.code();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the given client; a null client is rejected here rather than replaced by a
         * default.
         */
        public final OkHttpDownloadSource create(OkHttpClient client) {
            Intrinsics.checkNotNullParameter(client, "client");
            return new OkHttpDownloadSource(client, null);
        }
    }
}
